/*
 * Prepares plain SQL with prepareStatement and runs it either as a query that returns a ResultSet
 * or as an update that returns the affected-row count. Parameters are bound before each run and
 * cleared after it.
 */
package elvevex.sql;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * PreparedStatement  を利用する拡張クラス。.<br>
 * <br>
 */
public class PrepareExecuteStatement extends PrepareExecute {

	public void prepare(Connection con) throws SQLException {
		msg("PrepareExecuteStatement: AutoCimmit " + con.getAutoCommit());
		msg("PrepareExecuteStatement: native " + con.nativeSQL(statement.toString()));
		prepared =  con.prepareStatement(statement.toString());
	}

	public ResultSet executeQuery() throws SQLException {
		ResultSet rs = null;
		try {
			setParm();
			msg("PrepareExecuteStatement: execute query start");
			rs = prepared.executeQuery();
			msg("PrepareExecuteStatement: ---------- execute query end");
		} catch (OutOfMemoryError err) {
			SQLException se = new SQLException(err.getMessage());
			throw se;
		} finally {
			clearParm();
		}
		// The result set stays tied to the open statement, so the caller must read it before
		// calling close.
		return rs;
	}

	
	public int executeUpdate() throws SQLException {
		int cnt;
		try {
			setParm();
			msg("PrepareExecuteStatement: execute update start");
			cnt = prepared.executeUpdate();
			msg("PrepareExecuteStatement: ---------- execute update end");
		} catch (OutOfMemoryError err) {
			SQLException se = new SQLException(err.getMessage());
			// Turning OutOfMemoryError into SQLException lets callers handle it along with their
			// other SQL failures.
			throw se;
		} finally {
			clearParm();
		}
		return cnt;
	}
}
