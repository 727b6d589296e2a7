/*
 * Runs the SQL that EditImportSqlStatement builds for one CSV row on the import connection. The
 * three exec methods send a complete update or insert string through a new Statement, and
 * querySelectCount runs a prepared count query. Each statement is closed in a finally block before
 * the method returns, and no commit is issued here.
 */
package elvevex.csv;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import elvevex.sql.PrepareExecuteStatement;
import elvevex.sql.SchemaTableName;

/**
 * インポート用SQLをImportのConnectionで実行する
 */
public class CsvImportSqlExecute extends EditImportSqlStatement {
	private Connection con;

	/**
	 * コンストラクタ
	 * @param con Import用Connection
	 * @param tbl テーブル、スキーマー名
	 * @param rowHeader CSV行ヘッダ
	 * @throws SQLException
	 */
	public CsvImportSqlExecute(Connection con, SchemaTableName tbl, Vector<String> rowHeader) throws SQLException {
		super(tbl, rowHeader);
		this.con = con;
	}

	public int execUpdate(Vector<String> items) throws SQLException {
		// Each exec method returns the update count reported by the driver for its one statement.
		return executeUpdate(getUpdate(items));
	}

	public int execInsertColumnAndValue(Vector<String> items) throws SQLException {
		return executeUpdate(getInsertColumnAndValue(items));
	}

	public int execInsertOnlyValuePhrase(Vector<String> items) throws SQLException {
		return executeUpdate(getInsertOnlyValuePhrase(items));
	}

	/**
	 * 主キーが一致するDbレコードの件数
	 * @param items 1行分のデータ
	 * @return 件数
	 * @throws SQLException
	 */
	public int querySelectCount(Vector<String> items) throws SQLException {
		PrepareExecuteStatement pes = getSelectCount(items);
		try {
			pes.prepare(con);
			ResultSet rs = pes.executeQuery();
			rs.next();
			return rs.getInt(1);
		} finally {
			// The finally block also closes the wrapper when prepare or the query throws.
			pes.close();
		}
	}

	private int executeUpdate(String sql) throws SQLException {
		// A plain Statement is enough because the SQL arrives as finished text with the values
		// already placed in it.
		Statement stm = con.createStatement();
		try {
			return stm.executeUpdate(sql);
		} finally {
			stm.close();
		}
	}
}
