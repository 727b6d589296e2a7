/*
 * Runs a CALL through QueryExecuteSync with dynamic proxies standing in for JDBC objects, so that
 * an OUT parameter can be simulated on top of H2. A real H2 connection supplies an empty result
 * set. The proxied CallableStatement reports one OUT INTEGER parameter and returns 7 from
 * getObject. A proxied Connection returns that statement from prepareCall and forwards every other
 * call to H2.
 */
package elvevex.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ParameterMetaData;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * CALL 文：OUT パラメータと結果セットを行にする
 */
class ExecuteSqCallableTest {

	/**
	 * Lets a lambda answer a proxied call from just the method and its arguments, without the
	 * proxy itself.
	 */
	interface Answer {
		Object answer(Method m, Object[] a) throws Exception;
	}

	@SuppressWarnings("unchecked")
	static <T> T proxy(Class<T> type, Answer answer) {
		// Every interface call is routed to answer; calls the switch does not name get its default
		// value.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> answer.answer(m, a));
	}

	@AfterEach
	void tearDown() {
		// Disconnecting after each test keeps a failed test from leaving SqlExec connected.
		SqlExec.disconnect();
	}

	/** OUT パラメータがあり結果セットが空：パラメータの1行だけ（H2 に OUT は無いので文を代理にする） */
	@Test
	void outParameterWithEmptyResultSetGivesOneRow() throws Exception {
		SqlExec.connect("sa", "", "jdbc:h2:mem:callable", "org.h2.Driver", null);
		Connection h2 = SqlExec.getNewConnection();
		// WHERE FALSE gives a result set with column metadata but no rows.
		ResultSet empty = h2.createStatement().executeQuery("SELECT 1 AS A WHERE FALSE");
		ParameterMetaData pmd = proxy(ParameterMetaData.class, (m, a) -> switch (m.getName()) {
			// Both calls answer 1: one parameter, and a nullability of 1, which is
			// parameterNullable.
			case "getParameterCount", "isNullable" -> 1;
			case "getParameterMode" -> ParameterMetaData.parameterModeOut;
			case "getParameterType" -> Types.INTEGER;
			case "getParameterTypeName" -> "INTEGER";
			case "getParameterClassName" -> "java.lang.Integer";
			default -> 0;
		});
		CallableStatement cs = proxy(CallableStatement.class, (m, a) -> switch (m.getName()) {
			case "getParameterMetaData" -> pmd;
			case "execute" -> true;
			case "getResultSet" -> empty;
			case "getObject" -> 7;
			default -> null;
		});
		// Only prepareCall is intercepted; every other Connection method is invoked on the real H2
		// connection.
		Connection con = proxy(Connection.class, (m, a) -> m.getName().equals("prepareCall") ? cs : m.invoke(h2, a));

		List<ArrayList<Object>> rows = new ArrayList<ArrayList<Object>>();
		QueryExecuteSync sync = new QueryExecuteSync(this, new SqlAnalyze("call P(?)"), con);
		sync.addQueryExecuteListener(new QueryExecuteAdapter() {
			public void setResultDetail(ArrayList<Object> rowData) {
				rows.add(rowData);
			}
		});
		sync.open();
		// read is called until it returns false, which drains every row.
		while (sync.read()) {
		}
		sync.close();
		h2.close();
		// Exactly one row of two values, 7 then null, arrives; the empty result set adds none.
		assertEquals(Arrays.asList(Arrays.asList(7, null)), rows);
	}
}
