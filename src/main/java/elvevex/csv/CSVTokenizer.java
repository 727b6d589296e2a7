package elvevex.csv;

/**
 * CSVの1レコードを項目に分割する<br>
 * 囲みの"を外し、""は"にする。"内の区切り文字・改行は値のまま
 */
public class CSVTokenizer {
	private String record;
	private char token = ',';
	private int pos = 0;
	private boolean more = true;

	/**
	 * コンストラクタ
	 * @param record 1レコード
	 */
	public CSVTokenizer(String record) {
		this.record = record;
	}

	/**
	 * 区切り文字を設定
	 */
	public void setToken(char token) {
		this.token = token;
	}

	public boolean hasMoreTokens() {
		return more;
	}

	/**
	 * 次の項目
	 * @return 項目の値
	 */
	public String nextToken() {
		StringBuilder item = new StringBuilder();
		boolean quote = false;
		while (pos < record.length()) {
			char c = record.charAt(pos++);
			if (c == '"') {
				// "" inside quotes is one quote; any other quote opens or closes the quoted part.
				if (quote && pos < record.length() && record.charAt(pos) == '"') {
					item.append(c);
					pos++;
				} else {
					quote = !quote;
				}
			} else if (c == token && !quote) {
				return item.toString();
			} else {
				item.append(c);
			}
		}
		// The last item ends at the end of the record; an empty record gives one empty item.
		more = false;
		return item.toString();
	}
}
