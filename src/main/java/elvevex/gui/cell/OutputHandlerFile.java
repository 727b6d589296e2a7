/*
 * Copies cell data, supplied as a Reader or an InputStream, into the given file and overwrites it.
 */
package elvevex.gui.cell;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

import elvevex.gui.JFrameSetting;

/**
 * セルのデータをファイルへ出力する<br>
 * 文字データは設定のエンコーディングで書込む
 */
public class OutputHandlerFile implements OutputHandler {

	private File file;
	private InputStream is;
	private Reader r;

	public OutputHandlerFile(File file) {
		this.file = file;
	}

	public void output() throws IOException {
		// A Reader takes precedence and is encoded with the configured column encoding; otherwise
		// the stream is copied byte for byte. try-with-resources closes both the source and the
		// file, so one output() uses up its source.
		if (r != null) {
			try (Reader in = r; Writer out = new OutputStreamWriter(new FileOutputStream(file), JFrameSetting.getColumnInOutEncodeing().getValue())) {
				in.transferTo(out);
			}
		} else {
			try (InputStream in = is; OutputStream out = new FileOutputStream(file)) {
				in.transferTo(out);
			}
		}
	}

	public void setInputStream(InputStream is) {
		this.is = is;
	}

	public void setReader(Reader r) {
		this.r = r;
	}

	/**
	 * Not needed, because transferTo copies until the end of the source.
	 */
	public void setDataSize(long l) {
		//使わない
	}

	public void setDataSource(String sqlStatement) {
		//使わない
	}
}
