/*
 * Pairs an input stream with a size for a cell that cannot be edited, and offers readBytes to read
 * a bounded number of bytes.
 */
package elvevex.sql.column;

import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream維持する
 */
public class BinaryInputStream implements DenyEditInCell {

	private InputStream inputStream;
	private int size;

	public BinaryInputStream(InputStream inputStream, int size) {
		this.inputStream = inputStream;
		this.size = size;
	}

	public InputStream getInputStream() {
		return inputStream;
	}

	public int getSize() {
		return size;
	}

	/**
	 * Reads one byte at a time up to size. An exhausted stream gives null, early end gives a
	 * shorter copy (size 4 with three bytes left gives three), and size 0 gives an empty array.
	 */
	public static byte[] readBytes(InputStream in, int size) throws IOException {
		int len = 0;
		byte[] rowBuf = new byte[size];
		for (int i = 0; i < rowBuf.length; i++) {
			len = in.read();
			if (len == -1) {
				if (i == 0) {
					return null;
				} else {
					byte[] rowBufTemp = new byte[i];
					System.arraycopy(rowBuf, 0, rowBufTemp, 0, i);
					return rowBufTemp;
				}
			} else {
				rowBuf[i] = (byte) len;
			}
		}
		return rowBuf;
	}
}
