/*
 * Character type over the 16 hexadecimal digits, 0 to 9 followed by uppercase A to F, so array
 * index 10 is A and index 15 is F.
 */
package elvevex.createdata.chararctor;

/**
 * 16進数と表記できる数字を表す文字種のクラスです。
 *
 */
public class NumberHalfHexType extends CharType {
	
	private static final long serialVersionUID = -937105418732449509L;
	//実際の必要数の文字列
	private final String[] strs = {"0","1","2","3","4","5","6","7","8","9"
								,"A","B","C","D","E","F"
								};
	
	/**
	 * コンストラクタです。
	 */
	public NumberHalfHexType() {
		super();
	}
	
	public String toString() {
		return "16進数値[0-9,A-F]";
	}
	

	public String[] getStrings() {
		// Returns the field itself, not a copy, so callers must not write into it.
		return strs;
	}
}
