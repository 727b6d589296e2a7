/*
 * Character type whose alphabet is the 46 basic katakana in gojūon order from ア to ン, with no
 * voiced or small kana.
 */
package elvevex.createdata.chararctor;

/**
 * カタカナ（五十音順）を表す文字種のクラスです。
 *
 */
public class KatakanaType extends CharType {
	
	private static final long serialVersionUID = 1634567935075877970L;
	//実際の必要数の文字列
	private final String[] strs = {"ア","イ","ウ","エ","オ","カ","キ","ク","ケ","コ"
								,"サ","シ","ス","セ","ソ","タ","チ","ツ","テ","ト"
								,"ナ","ニ","ヌ","ネ","ノ","ハ","ヒ","フ","ヘ","ホ"
								,"マ","ミ","ム","メ","モ","ヤ","ユ","ヨ","ラ","リ"
								,"ル","レ","ロ","ワ","ヲ","ン"
								};
	
	/**
	 * コンストラクタです。
	 */
	public KatakanaType() {
		super();
	}
	
	public String toString() {
		return "カタカナ[ア-ン]";
	}
	

	public String[] getStrings() {
		// Returns the field itself, not a copy, so callers must not write into it.
		return strs;
	}
}
