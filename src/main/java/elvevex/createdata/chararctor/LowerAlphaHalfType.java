/*
 * Character type whose alphabet is the 26 ASCII lowercase letters, a to z.
 */
package elvevex.createdata.chararctor;

/**
 * 半角英小文字を表す文字種のクラスです。
 *
 */
public class LowerAlphaHalfType extends CharType {
	
	private static final long serialVersionUID = 4105243526844191897L;
	//実際の必要数の文字列
	private final String[] strs = {"a","b","c","d","e","f","g","h","i","j"
								,"k","l","m","n","o","p","q","r","s","t"
								,"u","v","w","x","y","z"
								};
	
	/**
	 * コンストラクタです。
	 */
	public LowerAlphaHalfType() {
		super();
	}
	
	public String toString() {
		return "半角英小文字[a-z]";
	}
	

	public String[] getStrings() {
		// Returns the field itself, not a copy, so callers must not write into it.
		return strs;
	}
}
