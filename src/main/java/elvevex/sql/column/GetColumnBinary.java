/*
 * Base for binary column readers. An instance made with a size limit fetches at most that many
 * bytes, and the instance it returns records in fullData whether the whole value fitted.
 */
package elvevex.sql.column;

/**
 * テーブルの1カラムの値を表示する際に使う.
 * 取得サイズを制限したバイナリデータを保持するクラス.
 */
public abstract class GetColumnBinary extends Binary
		implements GetColumnResultSet {

	/** 取得サイズ(0なら全体) */
	protected int binaryDataSize = 0;
	/** 取得データが全体か */
	private boolean fullData = true;

	protected GetColumnBinary() {
		super();
	}

	protected GetColumnBinary(int binaryDataSize) {
		super();
		this.binaryDataSize = binaryDataSize;
	}

	protected GetColumnBinary(byte[] bytes, boolean fullData) {
		super(bytes);
		this.fullData = fullData;
	}

	public GetColumnBinary(String data) {
		super(data);
	}

	/**
	 * 取得データが全体か
	 */
	public boolean isFullData() {
		return fullData;
	}
}
