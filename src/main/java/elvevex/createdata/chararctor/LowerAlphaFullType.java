/*
 * Character type whose alphabet is the 26 full-width lowercase Latin letters, ａ to ｚ.
 */
package elvevex.createdata.chararctor;

/**
 * 全角英小文字を表す文字種のクラスです。
 *
 */
public class LowerAlphaFullType extends CharType {
	
	private static final long serialVersionUID = 1129949297111389354L;
	//実際の必要数の文字列
	private final String[] strs = {"ａ","ｂ","ｃ","ｄ","ｅ","ｆ","ｇ","ｈ","ｉ","ｊ"
								,"ｋ","ｌ","ｍ","ｎ","ｏ","ｐ","ｑ","ｒ","ｓ","ｔ"
								,"ｕ","ｖ","ｗ","ｘ","ｙ","ｚ"
								};
	
	/**
	 * コンストラクタです。
	 */
	public LowerAlphaFullType() {
		super();
	}
	
	public String toString() {
		return "全角英小文字[ａ-ｚ]";
	}
	

	public String[] getStrings() {
		// Returns the field itself, not a copy, so callers must not write into it.
		return strs;
	}
}
