/*
 * Reads a BLOB column, cutting it to binaryDataSize bytes when that limit is nonzero and smaller
 * than the value.
 */
package elvevex.sql.column;

import java.sql.Blob;
import java.sql.ResultSet;

public class GetColumnBlob extends GetColumnBinary {

	public GetColumnBlob() {
		super();
	}

	public GetColumnBlob(String data) {
		super(data);
	}

	public GetColumnBlob(int binaryDataSize) {
		super(binaryDataSize);
	}

	private GetColumnBlob(byte[] bytes, boolean fullData) {
		super(bytes, fullData);
	}

	public GetColumnBinary getData(ResultSet resultSet, int columnIndex)
			throws Exception {
		Blob blob = resultSet.getBlob(columnIndex);
		if (resultSet.wasNull() || blob == null)
			return null;
		boolean fullData = true;
		int size;
		if (this.binaryDataSize == 0) {
			size = (int) blob.length();
		} else {
			// With a limit of 100 and a 250-byte BLOB, 100 bytes are read and fullData is false;
			// an 80-byte BLOB is read whole.
			if (this.binaryDataSize < blob.length()) {
				size = this.binaryDataSize;
				fullData = false;
			} else {
				size = (int) blob.length();
			}
		}
		// Blob positions start at 1, so this takes the first size bytes.
		return new GetColumnBlob(blob.getBytes(1, size), fullData);

	}

}
