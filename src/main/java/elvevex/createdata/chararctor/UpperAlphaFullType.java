/*
 * Character type whose alphabet is the 26 full-width uppercase Latin letters, Ａ to Ｚ.
 */
package elvevex.createdata.chararctor;

/**
 * 全角英大文字を表す文字種のクラスです。
 *
 */
public class UpperAlphaFullType extends CharType {
	
	private static final long serialVersionUID = 5016915707482860870L;
	//実際の必要数の文字列
	private final String[] strs = {"Ａ","Ｂ","Ｃ","Ｄ","Ｅ","Ｆ","Ｇ","Ｈ","Ｉ","Ｊ"
								,"Ｋ","Ｌ","Ｍ","Ｎ","Ｏ","Ｐ","Ｑ","Ｒ","Ｓ","Ｔ"
								,"Ｕ","Ｖ","Ｗ","Ｘ","Ｙ","Ｚ"
								};
	
	/**
	 * コンストラクタです。
	 */
	public UpperAlphaFullType() {
		super();
	}
	
	public String toString() {
		return "全角英大文字[Ａ-Ｚ]";
	}
	

	public String[] getStrings() {
		// Returns the field itself, not a copy, so callers must not write into it.
		return strs;
	}
}
