/*
 * Imports a CSV file into a database table on a worker thread and ends with a dialog that shows
 * the row counts. run keeps a fixed order: open the input, connect, empty the table when the mode
 * asks for it, check the header, then apply each data row according to the duplicate-key mode.
 * Every failure shows a dialog and is rethrown as CsvImportException, which makes run roll back.
 * The finally block closes the file and disconnects.
 */
package elvevex.csv;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import elvevex.gui.common.JDialogMessage;
import elvevex.sql.PrepareExecUpdate;
import elvevex.sql.SqlExec;

/**
 * CSVファイルを読取りDBにImport
 *
 */
public class CsvImportDB extends CsvImport implements Runnable {

	/**
	 * Set by connectDataBase and used by every later step; it stays null if connecting failed, so
	 * run rolls back only when a connection exists.
	 */
	private Connection	con;					// connection
	/**
	 * Reset at the start of each run and reported by msg, which every dialog appends.
	 */
	private int		resultCntUpdate;			// 更新件数
	private int		resultCntInsert;			// 登録件数
	private int		resultCntDelete;			// 削除件数

	/**
	 * コンストラクタ
	 * @param info	csv設定情報
	 */
	public CsvImportDB(CsvInfo info) {
		super(info);
	}

	/**
	 * inputファイルを読み、DBにデータimport
	 */
	public void run() {

		inputCnt = 0;
		resultCntUpdate = 0;
		resultCntInsert = 0;
		resultCntDelete = 0;
		in = null;
		con = null;


		try {
			openInputFile();
			connectDataBase();
			// The table is emptied before the header is checked; with a nonzero commit count the
			// delete shares the import's transaction and is undone on failure, but under
			// autocommit it is already permanent.
			if (csvInfo.getDuplicateKeyAction() == DupliKeyActionMode.ALLDELETE) {
				allDelete();
			}
			CsvImportSqlExecute cise = headerCheck();
			fileImport(cise);
			JDialogMessage.infoDialog(msg(), "Import成功");

		} catch (CsvImportException cie) {
			if (con != null) {
				try {
					// Only uncommitted work is undone; batches already committed by fileImport
					// stay in the table.
					con.rollback();
				} catch (SQLException e) {
					e.printStackTrace();
					JDialogMessage.sqlErrorDialog(e, "RollBackに失敗" + msg());
				}
			}

		} finally {
			closeInputFile();

			SqlExec.disconnect(con);

		}

	}

	private String msg () {
		return 	"\n" + csvInfo.getPropTableName().getCompleteTableName() + " のImport終了"
		+ "\n  INFILE: "  + this.inputCnt + " レコード"
		+ "\n  UPDATE: "  + this.resultCntUpdate + " 行"
		+ "\n  INSERT: "  + this.resultCntInsert + " 行"
		+ "\n  DELETE: "  + this.resultCntDelete + " 行"
		+ "\n";
	}

	/**
	 * DB接続
	 * @throws CsvImportException
	 */
	private void connectDataBase() throws CsvImport.CsvImportException {
		try {
			con = SqlExec.getNewConnection();
			// A commit count of 0 means each statement commits by itself; any other value leaves
			// commits to fileImport.
			if (csvInfo.getCommitCnt() == 0) {
				con.setAutoCommit(true);
			} else {
				con.setAutoCommit(false);
			}

		} catch (SQLException ex) {
			ex.printStackTrace();
			JDialogMessage.sqlErrorDialog(ex, "DB接続でエラー" + msg());
			throw new CsvImport.CsvImportException();
		}
	}

	/**
	 * DB全件削除
	 * @throws CsvImportException
	 */
	private void allDelete() throws CsvImport.CsvImportException {

		PrepareExecUpdate peu = new PrepareExecUpdate();

		peu.addStm("DELETE FROM " + csvInfo.getPropTableName().getCompleteTableName());

		try {
			resultCntDelete = peu.prepareExecuteUpdate(con);
		} catch (SQLException ex) {
			ex.printStackTrace();
			JDialogMessage.sqlErrorDialog(ex, "全件削除でエラー" + peu.getStm() + msg());
			throw new CsvImport.CsvImportException();
		}
	}

	/**
	 * ファイルヘッダーチェック<br>
	 * 見出しの読み込みと、column・主キーチェック
	 * @return
	 * @throws CsvImportException
	 */
	private CsvImportSqlExecute headerCheck() throws CsvImport.CsvImportException {

		// Stays empty when the file has no header line.
		Vector<String> header = new Vector<String>();

		// columnヘッダーがあるとき、csvのheader読み込み
		if (csvInfo.hasItemHeader()) {
			try {
				header = readFile();
			} catch (IOException e) {
				e.printStackTrace();
				JDialogMessage.errorDialog(e);
				throw new CsvImport.CsvImportException();
			}
			if (header == null) {
				Exception e = new Exception("見出しありなのに、空ファイルです" + msg());
				e.printStackTrace();
				JDialogMessage.errorDialog(e);
				throw new CsvImport.CsvImportException();
			}
		}

		CsvImportSqlExecute cise;
		try {
			cise = new CsvImportSqlExecute(con, csvInfo.getPropTableName(), header);
		} catch (SQLException e) {
			e.printStackTrace();
			JDialogMessage.sqlErrorDialog(e, "DB定義確認中にエラー" + msg());
			throw new CsvImport.CsvImportException();
		}


		if (csvInfo.hasItemHeader()) {
			String str = cise.hasAllColumn();
			// Both checks return an empty string when nothing is missing, and otherwise the
			// missing names.
			if (!str.equals("")) {
				Exception e = new Exception("CSVの見出しカラムがテーブル定義に無い\n" + str + msg());
				e.printStackTrace();
				JDialogMessage.errorDialog(e);
				throw new CsvImport.CsvImportException();
			}
			// The key check runs only for UPDATE and NONE, the modes that call execUpdate or
			// querySelectCount per row.
			if (csvInfo.getDuplicateKeyAction() == DupliKeyActionMode.UPDATE
				|| csvInfo.getDuplicateKeyAction() == DupliKeyActionMode.NONE ) {
				str = cise.hasPrimeKey();
				if (!str.equals("")) {
					Exception e = new Exception("主キー定義カラムがCSVの見出しに無い\n" + str + msg());
					e.printStackTrace();
					JDialogMessage.errorDialog(e);
					throw new CsvImport.CsvImportException();
				}
			}
		}

		return cise;

	}

	/**
	 * CSVファイルをImport.
	 * @param cise
	 * @throws CsvImportException
	 */
	private void fileImport(CsvImportSqlExecute cise) throws CsvImport.CsvImportException {

		Vector<String>	rowData;
		int				updateCnt;
		int				commitCnt = 1;

		try {
			rowData = readFile();
			while (rowData != null) {

				switch (csvInfo.getDuplicateKeyAction()) {
				case UPDATE:
					// An update that touches no row means the row is new, so it is inserted
					// instead and counted as an insert.
					updateCnt = cise.execUpdate(rowData);
					if (updateCnt == 0) {
						resultCntInsert += cise.execInsertColumnAndValue(rowData);
					} else {
						resultCntUpdate += updateCnt;
					}
					break;
				case NONE:
					// Rows already present are skipped and counted nowhere.
					if (cise.querySelectCount(rowData) == 0) {
						resultCntInsert += cise.execInsertColumnAndValue(rowData);
					}
					break;
				default:
					// Without a header, only the values can be sent, in the table's column order.
					if (csvInfo.hasItemHeader()) {
						resultCntInsert += cise.execInsertColumnAndValue(rowData);
					} else {
						resultCntInsert += cise.execInsertOnlyValuePhrase(rowData);
					}
					break;

				}


				// commit処理（0:AutoCommit、1:最後に1回 は途中でcommitしない）
				if (csvInfo.getCommitCnt() > 1) {
					// commitCnt starts at 1; with a setting of 3 it becomes 2, then 3, then 4
					// after the third row, which commits and resets it, so a commit follows every
					// third row.
					commitCnt++;
					if (commitCnt > csvInfo.getCommitCnt()) {
						con.commit();
						commitCnt=1;
					}
				}

				rowData = readFile();

			}

			// commit処理
			if (csvInfo.getCommitCnt() != 0) {
				// Commits the rows left after the last batch; for a setting of 1 this is the only
				// commit.
				con.commit();
			}

		}catch (IOException e) {
			e.printStackTrace();
			JDialogMessage.errorDialog(e);
			throw new CsvImport.CsvImportException();
		} catch (SQLException e) {
			e.printStackTrace();
			JDialogMessage.sqlErrorDialog(e, "DB更新中にエラー" + msg());
			throw new CsvImport.CsvImportException();
		}

	}


}
