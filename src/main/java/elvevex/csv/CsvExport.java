/*
 * Query listener that writes a query's result rows to a CSV file. init must run first: it opens
 * the file in the configured encoding. setResultHeader writes the column row, only when item
 * headers are on, through the same path as the data rows that follow. completeQuery closes the
 * writer and reports the row count. When a single table was exported, it also saves the current
 * settings to the CSV input history.
 */
package elvevex.csv;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import elvevex.gui.JFrameSetting;
import elvevex.gui.common.ConstItemHeader;
import elvevex.gui.common.JDialogMessage;
import elvevex.sql.ColumnInfoResult;
import elvevex.sql.QueryExecuteListener;
import elvevex.sql.QueryExecuteStatus;
import elvevex.sql.SchemaTableName;
import elvevex.sql.SqlAnalyze;

public class CsvExport implements QueryExecuteListener{

	private CsvInfo csvInfo;
	/**
	 * Stays null until init succeeds; completeQuery checks for that before closing.
	 */
	private BufferedWriter ot;

	public CsvExport(CsvInfo info) {
		super();
		this.csvInfo = info;
	}
	
	/* (非 Javadoc)
	 * @see elvevex.sql.QueryExecuteListener#init()
	 */
	public void init() throws IOException, FileNotFoundException {

		FileOutputStream fos;
		fos = new FileOutputStream(csvInfo.getFileName());
		// FileOutputStream without an append flag replaces any existing file with this name.
		ot = new BufferedWriter(new OutputStreamWriter(fos, csvInfo.getEncoding().getValue()));

	}


	/* (非 Javadoc)
	 * @see elvevex.sql.QueryExecuteListener#setResultHeader(java.util.ArrayList, elvevex.sql.SqlAnalyze, boolean)
	 */
	public void setResultHeader(ArrayList<ColumnInfoResult> rowData, SqlAnalyze sqlAnalyze, boolean flg) throws IOException {
		if(csvInfo.getItemHeader()==ConstItemHeader.TRUE) {
			// Header names go through setResultDetail, so they get the same delimiter, null text
			// and line separator as data rows.
			setResultDetail(rowData);
		}	
	}

	/**
	 * 出力する行ごとのデータです。
	 * @param rowData 行ごとのデータ
	 */
	public void setResultDetail(ArrayList rowData) throws IOException {

		CSVLine csvline = new CSVLine();
		
		csvline.setToken(csvInfo.getColumnDelimiter().getValue());
		String nullValue = JFrameSetting.getColumnOutNullValue();
		
		for (int i=0;i<rowData.size();i++) {
			
			Object o = rowData.get(i);
			// Null column values are written as the configured null text, not left empty.
			if ( o != null) {
				csvline.addItem(o.toString());
			} else {
				csvline.addItem(nullValue);
			}
		}
		
		// Each row ends with the separator chosen in csvInfo rather than the platform default.
		String str = csvline.getLine() + csvInfo.getLineSeparator().getValue();
		this.ot.write(str,0,str.length());

	}

	/* (非 Javadoc)
	 * @see elvevex.sql.QueryExecuteListener#completeQuery(elvevex.sql.QueryExecuteStatus)
	 */
	public void completeQuery(QueryExecuteStatus breakStatus) {
		
		try {
			// The writer is closed before the error check, so a partly written file is still
			// flushed and released when the query failed.
			if(this.ot!=null){
				this.ot.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (breakStatus.isErr()) {
			//例外エラーの場合は終了
			return;
		}
		
		SchemaTableName stn = csvInfo.getPropTableName();
		// An empty complete table name stands for a multi-table result, which is not saved to the
		// input history.
		if (!stn.getCompleteTableName().equals("")) {
			csvInfo.currentDataSave();
    		JDialogMessage.infoDialog(
    				breakStatus.getCnt()+"件出力しました\n今回の出力条件をCSV入力履歴に載せました。",
    				"CSV出力終了しました " + csvInfo.getPropTableName());
			
		} else {
    		JDialogMessage.infoDialog(
    				breakStatus.getCnt()+"件出力しました\n複数テーブルの出力結果なので、\n"+
					"今回の出力条件はCSV入力履歴に載せません",
					"CSV出力終了しました");
		}

	}

	/* (非 Javadoc)
	 * @see elvevex.sql.QueryExecuteListener#status(elvevex.sql.QueryExecuteStatus)
	 */
	public void status(QueryExecuteStatus breakStatus) {
		
	}

	@Override
	public void errorException(Exception ex) {
		JDialogMessage.errorDialog(ex);
	}

}
