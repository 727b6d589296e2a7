/*
 * Reads a binary column whole with getBytes when no limit is set, or through getBinaryStream up to
 * binaryDataSize bytes otherwise. It returns a new instance holding the bytes and whether they are
 * complete.
 */
package elvevex.sql.column;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.ResultSet;

/**
 * binary ( getBytes() ) または Binary Stream ( getBinaryStream() ) <br>
 * に対応する型<br>
 * */
public class GetColumnBytesOrBinaryStream extends GetColumnBinary {
	public GetColumnBytesOrBinaryStream() {
		super();
	}

	public GetColumnBytesOrBinaryStream(String data) {
		super(data);
	}

	public GetColumnBytesOrBinaryStream(int binaryDataSize) {
		super(binaryDataSize);
	}

	private GetColumnBytesOrBinaryStream(byte[] bytes, boolean fullData) {
		super(bytes, fullData);
	}

	public GetColumnBytesOrBinaryStream getData(ResultSet resultSet,
			int columnIndex) throws Exception {
		byte[] b = null;
		boolean fullData = true;
		if (this.binaryDataSize == 0) {
			b = resultSet.getBytes(columnIndex);
			if (resultSet.wasNull() || b == null)
				return null;
		} else {
			InputStream is = resultSet.getBinaryStream(columnIndex);
			if (resultSet.wasNull() || is == null)
				return null;
			BufferedInputStream bis = new BufferedInputStream(is);
			try {
				// An empty stream gives null here, so the result then wraps a null array, which
				// toString shows as empty text.
				b = BinaryInputStream.readBytes(bis, this.binaryDataSize);
				// One extra read tells a cut value from one of exactly the limit. With limit 4,
				// four bytes give -1 and full data, while five bytes give fullData false.
				int nextByte = bis.read();
				if (nextByte != -1) {
					fullData = false; // 次のbyteが取得できたので、途中までの取得

				}
			} catch (IOException e) {
				throw e;
			} finally {
				try {
					bis.close();
				} catch (IOException e) {
					throw e;
				}
			}
		}
		return new GetColumnBytesOrBinaryStream(b, fullData);

	}

}
