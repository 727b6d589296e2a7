/*
 * Joins items with a separator and puts the prefix before the first item only; for example, prefix
 * " WHERE " and separator " AND " with items a and b give " WHERE a AND b".
 */
package elvevex;

/**
 * 接頭辞付きの区切り文字列<br>
 * 項目が無ければ空文字列（接頭辞も付かない）
 */
public class PrefixStringBuffer {
	private final String prefix;
	private final String separator;
	private final StringBuffer items = new StringBuffer();
	private int count = 0;

	public PrefixStringBuffer(String prefix, String separator) {
		this.prefix = prefix;
		this.separator = separator;
	}

	/**
	 * 項目追加
	 */
	public void appendItem(String item) {
		// The post-increment gives item zero the prefix and every later item the separator.
		items.append(count++ == 0 ? prefix : separator).append(item);
	}

	public StringBuffer getStringBuffer() {
		// Returns a new buffer, so a caller's edits do not reach the accumulated items.
		return new StringBuffer(items);
	}

	public String getString() {
		return items.toString();
	}
}
