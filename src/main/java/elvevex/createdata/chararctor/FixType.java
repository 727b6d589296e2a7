/*
 * Character type with no characters; because the array is empty, CharType.getStringAtIndex returns
 * before building any digits, and fullKeta adds no padding.
 */
package elvevex.createdata.chararctor;

/**
 * 固定値のクラスです。
 */
public class FixType extends CharType {
	private static final long serialVersionUID = -1361825942022235066L;
	//実際の必要数の文字列
	private final String[] strs = new String[0];
	
	/**
	 * コンストラクタです。
	 */
	public FixType() {
		super();
	}
	
	public String toString() {
		return "固定値";
	}
	

	public String[] getStrings() {
		return strs;
	}

}
