/*
 * Imports a CSV file into the database table named in a CsvInfo, as a Runnable. run opens the file
 * and a connection, checks the header against the table, optionally deletes every row, then
 * inserts or updates one record at a time according to the duplicate-key setting, committing in
 * batches. Any failure is turned into an ElvevexException after a dialog is shown, and run then
 * rolls back when auto-commit is off. The file, connection and CsvInfo state are always cleaned up
 * in finally. The row counters feed msg, which is shown in every result and error dialog.
 */
package elvevex.csv;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;
import java.util.logging.Logger;

import elvevex.ElvevexException;
import elvevex.gui.common.ConstCommitCnt;
import elvevex.gui.common.ConstDupliKeyAction;
import elvevex.gui.common.ConstItemHeader;
import elvevex.gui.common.JDialogMessage;
import elvevex.sql.PrepareExecuteStatement;
import elvevex.sql.SqlExec;

public class CsvInputImportToDB extends CsvInput implements Runnable {

	private Connection con;

	/**
	 * Per-run totals shown by msg. They are reset at the start of run, so error dialogs show the
	 * partial counts reached so far.
	 */
	private int resultCntUpdate;
	private int resultCntInsert;
	private int resultCntDelete;

	public CsvInputImportToDB(CsvInfo info) {
		super(info);
	}

	/**
	 * CSVファイルをDBにIMPORTする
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
			CsvImportSqlExecute cise = headerCheck();

			// Deleting everything happens on the same connection before any insert, so with
			// auto-commit off, a later failure rolls the delete back together with the inserts.
			if (csvInfo.getDuplicateKeyAction() == ConstDupliKeyAction.ALLDELETE) {
				allDelete();
			}

			fileImport(cise);

			JDialogMessage.infoDialog(msg(), "Import成功");

		} catch (ElvevexException cie) {
			// A rollback is attempted only when the connection was opened and auto-commit is off;
			// in auto-commit mode, rows already written stay in the table.
			if (con != null) {
				try {
					if (con.getAutoCommit() == false)
						try {
							con.rollback();
							Logger.global.info("RollBackしました");
						} catch (SQLException e) {
							JDialogMessage.sqlErrorDialog(e, "RollBackに失敗"
									+ msg());
						}
				} catch (SQLException e) {
					JDialogMessage.sqlErrorDialog(e, "AutoCommit取得");
				}
			}
		} finally {
			// This runs on success and on failure, so the file is closed, the connection released
			// and the CsvInfo marked and saved whether or not the import worked.
			closeInputFile();
			SqlExec.disconnect(con);
			csvInfo.setCurrentImportExecuted();
			csvInfo.currentDataSave();
		}
	}

	// Import件数表示
	private String msg() {
		return "\n" + csvInfo.getPropTableName().getCompleteTableName()
				+ " のImport終了" + "\n  INFILE: " + inputCnt + " レコード"
				+ "\n  UPDATE: " + resultCntUpdate + " 行" + "\n  INSERT: "
				+ resultCntInsert + " 行" + "\n  DELETE: " + resultCntDelete
				+ " 行" + "\n";
	}

	/**
	 * DB接続
	 * 
	 * @throws ElvevexException
	 */
	private void connectDataBase() throws ElvevexException {
		try {
			con = SqlExec.getNewConnection();
			// AUTO maps to JDBC auto-commit; every other setting turns it off, which the batch
			// commits in fileImport and the rollback in run depend on.
			if (csvInfo.getCommitCnt() == ConstCommitCnt.AUTO) {
				con.setAutoCommit(true);
			} else {
				con.setAutoCommit(false);
			}
		} catch (SQLException e) {
			JDialogMessage.sqlErrorDialog(e, "DB接続でエラー" + msg());
			throw new ElvevexException(e);
		}
	}

	/**
	 * 全件削除
	 * 
	 * @throws ElvevexException
	 */
	private void allDelete() throws ElvevexException {
		PrepareExecuteStatement pes = new PrepareExecuteStatement();
		pes.addStm("DELETE FROM "
				+ csvInfo.getPropTableName().getCompleteTableName());

		try {
			pes.prepare(con);
			// The number of deleted rows is kept for the summary in msg.
			resultCntDelete = pes.executeUpdate();
		} catch (SQLException e) {
			JDialogMessage.sqlErrorDialog(e, "全件削除でエラー" + pes.getStm()
					+ msg());
			throw new ElvevexException(e);
		}
	}

	/**
	 * Header-CSVの見出しのチェック
	 * 
	 * @return 見出しに対応したSQL実行オブジェクト
	 * @throws ElvevexException
	 */
	private CsvImportSqlExecute headerCheck() throws ElvevexException {
		// Without a header this stays an empty vector, so CsvImportSqlExecute is built with no
		// column names.
		Vector<String> header = new Vector<String>();
		if (csvInfo.getItemHeader() == ConstItemHeader.TRUE) {

			try {
				header = readFile();
			} catch (IOException e) {
				JDialogMessage.errorDialog(e);
				throw new ElvevexException(e);
			}
			if (header == null) {
				Exception e = new Exception("見出し有りなのに、空ファイルです"
						+ msg());
				JDialogMessage.errorDialog(e);
				throw new ElvevexException(e);
			}

		}

		CsvImportSqlExecute cise;
		try {
			cise = new CsvImportSqlExecute(con, csvInfo.getPropTableName(),
					header);
		} catch (Exception e) {
			JDialogMessage.errorDialog(e);
			throw new ElvevexException(e);
		}

		if (csvInfo.getItemHeader() == ConstItemHeader.TRUE) {
			// A non-empty result names header columns the table lacks, and the import stops before
			// any row is written.
			String str = cise.hasAllColumn();
			if (str.equals("") == false) {
				Exception e = new Exception("CSVの見出しカラムがテーブル定義に無い\n"
						+ str + msg());
				JDialogMessage.errorDialog(e);
				throw new ElvevexException(e);
			}

			// Primary-key columns are required only for UPDATE and NONE, because those two modes
			// look up existing rows by key.
			if ((csvInfo.getDuplicateKeyAction() == ConstDupliKeyAction.UPDATE)
					|| (csvInfo.getDuplicateKeyAction() == ConstDupliKeyAction.NONE)) {
				str = cise.hasPrimeKey();
				if (str.equals("") == false) {
					Exception e = new Exception("主キー定義カラムがCSVの見出しに無い\n"
							+ str + msg());
					JDialogMessage.errorDialog(e);
					throw new ElvevexException(e);
				}
			}

		}
		return cise;
	}

	/**
	 * CSVファイルを読み込んで、DB IMPORT
	 */
	private void fileImport(CsvImportSqlExecute cise)
			throws ElvevexException {

		Vector<String> rowData;
		int commitCnt;

		// Counts rows since the last commit, starting at 1; with a setting of 100, the 100th row
		// raises it to 101, which triggers a commit and resets it.
		commitCnt = 1;
		try {
			rowData = readFile();
			while (rowData != null) {

				switch (csvInfo.getDuplicateKeyAction()) {
				// Update first; when no row matched, the record is inserted instead, and each
				// outcome is counted in its own total.
				case UPDATE:
					int updateCnt = cise.execUpdate(rowData);
					if (updateCnt == 0) {
						resultCntInsert += cise.execInsertColumnAndValue(rowData);
					} else {
						resultCntUpdate += updateCnt;
					}
					break;
				case NONE:
					// The record is inserted only when no matching row exists; otherwise it is
					// skipped without being counted.
					if (cise.querySelectCount(rowData) == 0) {
						resultCntInsert += cise.execInsertColumnAndValue(rowData);
					}
					break;
				default:
					// With a header the insert names its columns; without one it relies on the
					// table's column order.
					if (csvInfo.getItemHeader() == ConstItemHeader.TRUE) {
						resultCntInsert += cise.execInsertColumnAndValue(rowData);
					} else {
						resultCntInsert += cise.execInsertOnlyValuePhrase(rowData);
					}
					break;
				}

				// Batch commits apply only to numeric settings. AUTO needs no commit, and LAST
				// commits once after the loop.
				if (csvInfo.getCommitCnt() != ConstCommitCnt.AUTO
						&& csvInfo.getCommitCnt() != ConstCommitCnt.LAST) {
					commitCnt++;
					if (commitCnt > csvInfo.getCommitCnt().getValue()) {
						con.commit();
						Logger.global.info("Commitしました(loop)");
						commitCnt = 1;
					}
				}

				rowData = readFile();
			}

			// The final commit also covers the rows since the last batch commit.
			if (csvInfo.getCommitCnt() != ConstCommitCnt.AUTO) {
				Logger.global.info("Commitしました");
				con.commit();
			}
		} catch (SQLException e) {
			JDialogMessage.sqlErrorDialog(e, "DB更新中にエラー" + msg());
			throw new ElvevexException(e);
		} catch (InterruptedIOException e) {
			JDialogMessage.infoDialog(msg(), "Import中止");
			throw new ElvevexException(e);
		} catch (Exception e) {
			JDialogMessage.errorDialog(e);
			throw new ElvevexException(e);
		}
	}

}
