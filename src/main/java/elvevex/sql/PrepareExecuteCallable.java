/*
 * Prepares statements with prepareCall and executes them with parameters bound for that single
 * run.
 */
package elvevex.sql;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * CallableStatement  を利用する拡張クラス。.<br>
 * <br>
 */
public class PrepareExecuteCallable extends PrepareExecute {

	public void prepare(Connection con) throws SQLException {
		msg("PrepareExecuteCallable: AutoCimmit " + con.getAutoCommit());
		// Wraps the text in JDBC escape braces, so call proc(?) is prepared as {call proc(?)}.
		statement = new StringBuffer("{" + statement.toString() + "}");
		msg("PrepareExecuteCallable: native " + con.nativeSQL(statement.toString()));
		prepared =  con.prepareCall(statement.toString());
	}

	public boolean execute() throws SQLException {
		try {
			setParm();
			msg("PrepareExecuteCallable: execute start");
			boolean resultSet = prepared.execute();
			msg("PrepareExecuteCallable: ---------- execute end");
			return resultSet;
		} catch (OutOfMemoryError err) {
			SQLException se = new SQLException(err.getMessage());
			throw se;
		} finally {
			clearParm();
		}
	}
	
	@Override
	public CallableStatement getPrepared() {
		return (CallableStatement)prepared;
	}
}
