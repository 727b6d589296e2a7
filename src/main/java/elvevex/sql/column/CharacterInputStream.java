/*
 * Pairs a Reader with a size for a cell value that is marked as not editable in the table.
 */
package elvevex.sql.column;

import java.io.Reader;

/**
 * Reader維持する
 */
public class CharacterInputStream implements DenyEditInCell {

	private Reader reader;
	private int size;

	public CharacterInputStream(Reader reader, int size) {
		this.reader = reader;
		this.size = size;
	}

	public Reader getReader() {
		return reader;
	}

	public int getSize() {
		return size;
	}
}
