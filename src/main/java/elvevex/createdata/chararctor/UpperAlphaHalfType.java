/*
 * Character type whose alphabet is the 26 ASCII uppercase letters, A to Z.
 */
package elvevex.createdata.chararctor;

/**
 * 半角英大文字を表す文字種のクラスです。
 *
 */
public class UpperAlphaHalfType extends CharType {
	
	private static final long serialVersionUID = 2938030736319151347L;
	//実際の必要数の文字列
	private final String[] strs = {"A","B","C","D","E","F","G","H","I","J"
								,"K","L","M","N","O","P","Q","R","S","T"
								,"U","V","W","X","Y","Z"
								};
	
	/**
	 * コンストラクタです。
	 */
	public UpperAlphaHalfType() {
		super();
	}
	
	public String toString() {
		return "半角英大文字[A-Z]";
	}
	

	public String[] getStrings() {
		// Returns the field itself, not a copy, so callers must not write into it.
		return strs;
	}
}
