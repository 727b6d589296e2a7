/*
 * Character type whose alphabet is the ten full-width digits, ０ to ９.
 */
package elvevex.createdata.chararctor;

/**
 * 全角数字を表す文字種のクラスです。
 *
 */
public class NumberFullType extends CharType {
	
	private static final long serialVersionUID = -7719683578459031499L;
	//実際の必要数の文字列
	private final String[] strs = {"０","１","２","３","４","５","６","７","８","９"
								};
	
	/**
	 * コンストラクタです。
	 */
	public NumberFullType() {
		super();
	}
	
	public String toString() {
		return "全角数値[０-９]";
	}
	

	public String[] getStrings() {
		// Returns the field itself, not a copy, so callers must not write into it.
		return strs;
	}
}
