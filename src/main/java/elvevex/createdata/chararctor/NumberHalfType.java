/*
 * Character type over the ten ASCII digits 0 to 9; a new SequenceParm starts with this type.
 */
package elvevex.createdata.chararctor;

/**
 * 半角数字を表す文字種のクラスです。
 *
 */
public class NumberHalfType extends CharType {
	
	private static final long serialVersionUID = 2525519397678518355L;
	//実際の必要数の文字列
	private final String[] strs = {"0","1","2","3","4","5","6","7","8","9"
								};
	
	/**
	 * コンストラクタです。
	 */
	public NumberHalfType() {
		super();
	}
	
	public String toString() {
		return "半角数値[0-9]";
	}
	

	public String[] getStrings() {
		// Returns the field itself, not a copy, so callers must not write into it.
		return strs;
	}
}
