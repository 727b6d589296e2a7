/*
 * Builds one record in a StringBuilder, where the first flag keeps a delimiter from being written
 * before the first item.
 */
package elvevex.csv;

/**
 * 項目を区切り文字でつないでCSVの1行を作成する<br>
 * 区切り文字・"・改行を含む項目は"で囲み、"は""にする
 */
public class CSVLine {
	private StringBuilder line = new StringBuilder();
	private char token = ',';
	private boolean first = true;

	/**
	 * 区切り文字を設定
	 */
	public void setToken(char token) {
		// Set this before adding items, because items already added were joined and checked for
		// quoting with the old delimiter.
		this.token = token;
	}

	/**
	 * 項目を追加
	 * @param item 項目の値
	 */
	public void addItem(String item) {
		if (first) {
			first = false;
		} else {
			line.append(token);
		}
		// With ',' as the delimiter, the item a,"b is written as "a,""b", while abc is appended
		// unchanged.
		if (item.indexOf(token) != -1 || item.indexOf('"') != -1
				|| item.indexOf('\r') != -1 || item.indexOf('\n') != -1) {
			line.append('"').append(item.replace("\"", "\"\"")).append('"');
		} else {
			line.append(item);
		}
	}

	/**
	 * @return 1行（改行なし）
	 */
	public String getLine() {
		return line.toString();
	}
}
