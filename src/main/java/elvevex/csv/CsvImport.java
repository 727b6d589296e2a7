package elvevex.csv;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.ProgressMonitorInputStream;

import elvevex.gui.JDialogMessage;

/**
 * CSVファイルからDBテーブルへのImport
 *
 */
public class CsvImport {
	protected CsvInfo csvInfo;
	protected BufferedReader in;			// ファイルreader
	protected int	inputCnt;				// read件数

	/**
	 * コンストラクタ
	 * @param info	csv設定情報
	 */
	public CsvImport(CsvInfo info) {
		csvInfo = info;
	}

	/**
	 * Carries no message: every throw site has already shown the cause in a dialog, so callers
	 * only abort.
	 */
	class CsvImportException extends Exception {
		private static final long serialVersionUID = 99816268936681456L;
	}

	/**
	 * csvファイルオープン
	 * @throws CsvImportException
	 */
	protected void openInputFile() throws CsvImportException {
		try {
			// Reading through a progress monitor lets the user cancel the read, and a cancel
			// surfaces as InterruptedIOException in readFile.
			InputStream inputStream = new ProgressMonitorInputStream(
					new JDialog()
					, csvInfo.getPropTableName().getCompleteTableName() + "  import... "
					, new FileInputStream(csvInfo.getFileName()));
			in = new BufferedReader(new InputStreamReader(inputStream, csvInfo.getEncoding()));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			JDialogMessage.errorDialog(e);
			throw new CsvImportException();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			JDialogMessage.errorDialog(e);
			throw new CsvImportException();
		}
	}

	/**
	 * csvファイルクローズ
	 */
	protected void closeInputFile() {
		if (in == null) return;

		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			JDialogMessage.errorDialog(e);
		}
	}

	/**
	 * csvファイル読み込み
	 * @return	読み込んだデータ
	 * @throws IOException
	 */
	protected Vector<String> readFile() throws IOException {

		// Returns null both at end of file and after a monitor cancel, so callers treat a cancel
		// as end of input. A header line also counts in inputCnt.
		Vector<String>	values = new Vector<String>();

		String record  = null;
		try {
			record = in.readLine();
		} catch (InterruptedIOException e) {
			// MONITOR Cancel
			return null;
		}

		if (record == null) return null;
		inputCnt++;

		CSVTokenizer	tokenizer = new CSVTokenizer(record);
		tokenizer.setToken(csvInfo.getColumnDelimiter());

		while (tokenizer.hasMoreTokens()) {
			values.add(this.enquoteJdbc(tokenizer.nextToken()));
		}

		return values;
	}



	/**
	 * パラメータ変換 単独の'⇒''、''はそのまま
	 * @param str
	 * @return
	 */
	private String enquoteJdbc(String str) {
		// A lone quote is doubled and an existing pair is kept, so it's becomes it''s while it''s
		// stays as it is.
		boolean prevEscapChar = false;
		StringBuffer result = new StringBuffer();

		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c == '\'') {
				if (prevEscapChar) {
					prevEscapChar = false;
				} else {
					prevEscapChar = true;
				}
			} else {
				if (prevEscapChar) {
					result.append('\'');
					prevEscapChar = false;
				}
			}
			result.append(c);
		}
		return result.toString();
	}

}
