/*
 * Opens a CSV file behind a Swing progress monitor, decodes it with the configured encoding, and
 * on each readFile call reads one record and splits it into items with CSVTokenizer using the
 * configured column delimiter. openInputFile must run before readFile, and closeInputFile also
 * copes with a file that never opened.
 */
package elvevex.csv;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.ProgressMonitorInputStream;

import elvevex.ElvevexException;
import elvevex.gui.common.JDialogMessage;

/**
 * CSVファイルからDBテーブルへのImport
 *
 */
public class CsvInput {
	protected CsvInfo csvInfo;
	protected CsvBufferedReader in;			// ファイルreader
	protected int	inputCnt;				// read件数

	/**
	 * コンストラクタ
	 * @param info	csv設定情報
	 */
	public CsvInput(CsvInfo info) {
		csvInfo = info;
	}

	/**
	 * csvファイルオープン
	 * @throws ElvevexException
	 */
	protected void openInputFile() throws ElvevexException {
		try {
			// The monitor wraps the raw file stream, so reading bytes advances its progress; the
			// title shows the table name.
			InputStream inputStream = new ProgressMonitorInputStream(
					new JDialog()
					, csvInfo.getPropTableName().getCompleteTableName() + "  import... "
					, new FileInputStream(csvInfo.getFileName()));
			in = new CsvBufferedReader(new InputStreamReader(inputStream, csvInfo.getEncoding().getValue()));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			JDialogMessage.errorDialog(e);
			throw new ElvevexException(e);
		}
	}

	/**
	 * csvファイルクローズ
	 */
	protected void closeInputFile() {
		// in stays null when opening failed.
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
	 * @throws IOException	モニターのキャンセルはInterruptedIOException
	 */
	protected Vector<String> readFile() throws IOException {

		// Returns null at end of file. A monitor cancel passes through as InterruptedIOException.
		// A header line also counts in inputCnt.
		Vector<String>	values = new Vector<String>();

		String record = in.readCsvLine();

		if (record == null) return null;
		inputCnt++;

		CSVTokenizer	tokenizer = new CSVTokenizer(record);
		tokenizer.setToken(csvInfo.getColumnDelimiter().getValue());

		// A record always yields at least one item: an empty line gives one empty string, and
		// "a,b," gives "a", "b" and "".
		while (tokenizer.hasMoreTokens()) {
			values.add(tokenizer.nextToken());
		}

		return values;
	}

}
