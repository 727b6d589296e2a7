/*
 * Runs a SELECT through a PreparedStatement and hands the resulting ResultSet to the parent class,
 * which reads the headers and rows. initMethod must run before any row is read. endMethod closes
 * the result set first, then the statement.
 */
package elvevex.sql;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Statement用の拡張クラス。.<br>
 */
public class ExecuteSqStatement extends ExecuteSqResultSetOnly {

	private SqlAnalyze sqlAnalyze;
	private Connection connection;
	private PrepareExecuteStatement prepareExecute = null;
	
	ExecuteSqStatement(Object source, SqlAnalyze SqlAnalyze, Connection connection) {
		super(source);
		this.sqlAnalyze = SqlAnalyze;
		this.connection = connection;
	}

	@Override
	SqlAnalyze getSqlAnalyze() {
		return sqlAnalyze;
	}

		
	@Override
	public boolean initMethod() throws Exception {

		prepareExecute = new PrepareExecuteStatement();
		prepareExecute.addStm(getSqlAnalyze().getSqlStatement());

		// prepareExecute で prepare
		prepareExecute.prepare(connection);

		// prepare された文の パラメータを解決する
		if (solveParameter(prepareExecute) == false) {
			// Cancelling the parameter dialog stops here before execution, which leaves the result
			// set null.
			return false;
		}

		// 実行して結果をセット
		setResultSet(prepareExecute.executeQuery());
		// ResultSet の取得はスーパークラス
		return super.initMethod();
	}

	@Override
	public void endMethod() {
		super.endMethod();
		
		try {
			if (prepareExecute != null) {
				prepareExecute.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
