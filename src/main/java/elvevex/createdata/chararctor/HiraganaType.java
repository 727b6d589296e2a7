/*
 * Character type whose alphabet is the 46 basic hiragana in gojūon order from あ to ん, with no
 * voiced or small kana.
 */
package elvevex.createdata.chararctor;

/**
 * ひらがな（五十音順）を表す文字種のクラスです。
 *
 */
public class HiraganaType extends CharType {
	
	private static final long serialVersionUID = -3442625147844390270L;
	//実際の必要数の文字列
	private final String[] strs = {"あ","い","う","え","お","か","き","く","け","こ"
								,"さ","し","す","せ","そ","た","ち","つ","て","と"
								,"な","に","ぬ","ね","の","は","ひ","ふ","へ","ほ"
								,"ま","み","む","め","も","や","ゆ","よ","ら","り"
								,"る","れ","ろ","わ","を","ん"
								};
	
	/**
	 * コンストラクタです。
	 */
	public HiraganaType() {
		super();
	}
	
	public String toString() {
		return "ひらがな[あ-ん]";
	}
	

	public String[] getStrings() {
		// Returns the field itself, not a copy, so callers must not write into it.
		return strs;
	}
}
