package elvevex.gui.cell;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * Callers set the stream, size and source, then call output.
 */
public interface OutputHandler {

	/**
	 *　Dataを出力する
	 * @throws IOException
	 */
	public abstract void output() throws IOException;

	/**
	 * 入力データのinputstreamをセットする
	 * @param is
	 */
	public abstract void setInputStream(InputStream is);
	/**
	 * 入力データのReaderをセットする
	 * @param r
	 */
	public abstract void setReader(Reader r);

	/**
	 * Length in bytes. ViewerGetBinaryStream passes -1 because it does not know the length.
	 */
	public abstract void setDataSize(long l);

	/**
	 * データのソース
	 * @param sqlStatement
	 */
	public abstract void setDataSource(String sqlStatement);

}
