/*
 * Base-2 character type: CharType.getStringAtIndex(5, 5) yields "00101" (5→1,2→0,1→1, reversed,
 * padded with "0"), and getMaxIndex(3) gives 2^3-1 = 7.
 */
package elvevex.createdata.chararctor;

/**
 * 2進数と表記できる数字を表す文字種のクラスです。
 *
 */
public class NumberHalfBitType extends CharType {
	
	private static final long serialVersionUID = -8330040927918010031L;
	//実際の必要数の文字列
	private final String[] strs = {"0"
								,"1"
								};
	
	/**
	 * コンストラクタです。
	 */
	public NumberHalfBitType() {
		super();
	}
	
	public String toString() {
		return "2進数値[0,1]";
	}
	

	public String[] getStrings() {
		return strs;
	}
}
