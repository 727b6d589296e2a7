/*
 * A character kind with an empty string array, so the base class getStringAtIndex skips
 * index-to-string conversion; toString supplies the display label.
 */
package elvevex.createdata;

/**
 * 文字種類。固定値。
 */
public class ChraractersTypeFix extends ChraractersType {

	/** 文字列のシリアルVer */
	private static final long serialVersionUID = -1361825942022235066L;

	/**
	 * 空の文字列。
	 */
	private final String [] strs = new String[]{};

	/**
	 * コンストラクタ。
	 */
	public ChraractersTypeFix() {
	}

	public String toString() {
		return "固定値";
	}

	/* (非 Javadoc)
	 * @see elvevex.createdata.ChraractersType#getStrings()
	 */
	@Override
	public String[] getStrings() {
		return strs;
	}
}
