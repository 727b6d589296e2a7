/*
 * Keeps one process-wide JDBC connection in static fields and answers database metadata queries
 * against it. connect loads the driver class, through a URLClassLoader over the given jars when
 * paths are passed. It then closes any earlier connection, opens a new one in autocommit mode,
 * records how the database stores identifier case, empties the caches and registers SQLData type
 * mappings. Table-name lists are cached per schema and column lists per schema and table, until
 * the next connect or clearCache. getNewConnection reuses the stored driver and credentials, so
 * connect must have succeeded before it is called.
 */
package elvevex.sql;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * SQL実行サポートクラス<BR>
 *
 */
public class SqlExec {

	/**
	 * Connectionクラス
	 */
	private static Connection _con = null;

	/**
	 * Kept from the last connect so that getNewConnection can open more connections with the same
	 * credentials.
	 */
	private static String _userId;

	private static String _passWord;

	private static String _jdbcUrl;
	/**
	 * Filled from the database metadata on connect; convertStoresIdentifiers checks lower before
	 * upper.
	 */
	private static boolean lower;
	private static boolean upper;

	private static Driver driver;
	private static String _driverClassName;
	/**
	 * Null when connect got no driver paths, in which case classForName falls back to the default
	 * class loader.
	 */
	private static URLClassLoader loader;


	/**
	 * コネクション確認
	 *
	 * @return 接続している場合はtrue
	 */
	public static boolean isConnect() {
		if (_con == null) {
			return false;
		}

		// A SQLException from isClosed is printed and the connection is then reported as not
		// connected.
		try {
			if (_con.isClosed() == false) {
				return true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Resolves and initializes the class through the driver jar loader when there is one, so both
	 * the driver and the SQLData classes in mapping can come from those jars.
	 */
	public static Class classForName(String className) throws ClassNotFoundException {
		if (loader == null) {
			return Class.forName(className);
		}
		return  Class.forName(className, true, loader);
	}

	/**
	 * JDBCコネクション<BR>
	 * 接続に失敗した場合はSQLException発生<BR>
	 *
	 * @param userId ユーザーID
	 * @param passWord パスワード
	 * @param jdbcUrl JDBCのURL
	 * @param driverClassName ドライバークラス
	 * @param driverUrlPaths ドライバーライブラリ
	 *
	 */
	public static void connect(String userId,
			String passWord,
			String jdbcUrl,
			String driverClassName,
			URL[] driverUrlPaths
			) throws SQLException, ClassNotFoundException, MalformedURLException, InstantiationException, IllegalAccessException{

		// These fields are overwritten before the driver loads, so they change even when loading
		// or connecting later fails.
		_userId = userId;
		_passWord = passWord;
		_jdbcUrl = jdbcUrl;
		_driverClassName =driverClassName;
		if (driverUrlPaths == null) {
			loader = null;
		} else {
			loader = new URLClassLoader(driverUrlPaths);
		}
		// The driver is instantiated and its connect is called directly, so it need not be
		// registered with DriverManager.
		driver = (Driver) classForName(_driverClassName).newInstance();

		// The old connection is closed only after the new driver class has loaded, so a failed
		// class load leaves the previous connection open.
		disconnect();


		// 接続
		java.util.Properties info = new java.util.Properties();
		info.put("user",userId);
		info.put("password",passWord);
		_con = driver.connect(jdbcUrl, info);
		// ドライバーが URL を受け付けない場合は null が返る
		if (_con == null) {
			throw new SQLException("ドライバーが JDBC URL を受け付けません:" + jdbcUrl, "08001");
		}
		// getNewConnection copies this autocommit setting onto each extra connection.
		_con.setAutoCommit(true);


		lower = _con.getMetaData().storesLowerCaseIdentifiers();
		upper = _con.getMetaData().storesUpperCaseIdentifiers();
		// Without this, table and column lists read from the previous database would still be
		// returned.
		clearCache();

		Logger.global.info("URL:" + jdbcUrl.toString());
		Logger.global.info("ドラバクラス名:" + driverClassName.toString());
		if (driverUrlPaths != null) {
			StringBuilder sb = new StringBuilder();
			sb.append("ドラバライブラリパス:");
			for (int i = 0; i < driverUrlPaths.length; i++) {
				sb.append("[" + i + "]" + driverUrlPaths[i].toString());
			}
			Logger.global.info(sb.toString());
		}

		mapping(_con);

	}


	public static String getConnectString() {
		// For example, URL "url", user "u1" and driver "D" give "url [User=u1] D"; before any
		// connect, each part prints as "null".
		return _jdbcUrl + " [User="+_userId +"]"
				+" " + _driverClassName;
	}

	/**
	 * JDBCコネクション<BR>
	 * 開放<BR>
	 *
	 */
	public static void disconnect() {
		if (isConnect()) {
			try {
				_con.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		// The field is cleared even when close fails, so isConnect reports false afterwards.
		_con = null;
	}

	/**
	 * Closes a connection the caller owns and leaves the shared connection alone.
	 */
	public static void disconnect(Connection con) {
		if (con != null) {
			try {
				con.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 指定されたテーブルの主キーを取得する
	 *
	 * @param schemaName スキーマ名
	 * @param tableName テーブル名
	 * @return キー順の主キーカラム名一覧
	 * @throws SQLException
	 */
	public static ArrayList<String> getPrimaryKeys(String schemaName, String tableName) throws SQLException {
		// Keyed by KEY_SEQ (column 5) with COLUMN_NAME (column 4) as the value, so iterating gives
		// key order; rows (B,2),(A,1) yield [A, B].
		TreeMap<Short, String> columnNamesMap = new TreeMap<Short, String> ();
		// 主キーを取得
		DatabaseMetaData md = _con.getMetaData();
		ResultSet rs = md.getPrimaryKeys(null ,schemaName ,tableName);
		while (rs.next()){
			columnNamesMap.put(rs.getShort(5), rs.getString(4));
		}
		rs.close();

		ArrayList<String> currentTablePrimkeys = new ArrayList <String>();
		for (Short idx : columnNamesMap.keySet()) {
			currentTablePrimkeys.add(columnNamesMap.get(idx));
		}

		return currentTablePrimkeys;
	}

	/**
	 * 対象 DBのスキーマ一覧を取得
	 * <BR>
	 * スキーマが無い場合は" "のみを返す
	 *
	 * @return スキーマ名一覧
	 * @throws SQLException SQL例外
	 */

	public static ArrayList<String>  getSchemaNames() throws SQLException {

		ArrayList<String> schemaNames = new ArrayList<String> ();
		DatabaseMetaData md = _con.getMetaData();

		ResultSet rs = md.getSchemas();
		while (rs.next()) {
			String schema = rs.getString(1);
			schemaNames.add(schema);
		}
		rs.close();
		// A database without schemas still yields one entry, a single space, so callers always get
		// a non-empty list.
		if (schemaNames.isEmpty()) {
			schemaNames.add(" ");
		}

		Logger.global.fine("_con.getMetaData().getSchemas():"+schemaNames.toString());

		return schemaNames;

	}

	static Map<String, ArrayList<String>> tableNamesMap = new HashMap<String, ArrayList<String> >();
	private static ArrayList<String>  getSimpleTableNames(String schema) throws SQLException {


		// Table names are cached per schema until the next connect or clearCache; later calls
		// return the same list instance.
		ArrayList<String> cache_tableNames = tableNamesMap.get(schema);
		if (cache_tableNames != null) {
			Logger.global.fine("schema:" +schema+" cache_tableNames:"+cache_tableNames.toString());
			return cache_tableNames;
		}

		ArrayList<String> tableNames = new ArrayList<String> ();
		DatabaseMetaData md = _con.getMetaData();

		// Only tables and views are listed; column 3 of each getTables row is TABLE_NAME.
		String[] tableType = {"TABLE", "VIEW"};

		ResultSet rs = md.getTables(null, schema, null, tableType);
		while (rs.next()) {
			tableNames.add(rs.getString(3));
		}
		rs.close();
		tableNamesMap.put(schema, tableNames);

		Logger.global.fine("schema:" +schema+" _con.getMetaData().getTables():"+tableNames.toString());

		return tableNames;

	}

	static Map<List<String>, ArrayList<ColumnInfoTable>> columnInfoTableMap = new HashMap<List<String>, ArrayList<ColumnInfoTable>>();

	/**
	 * テーブル名・カラム情報のキャッシュを空にする（定義再取込）
	 */
	public static void clearCache() {
		tableNamesMap.clear();
		columnInfoTableMap.clear();
	}

	/**
	 * Pairs each cached table name with the schema that was passed in, in the same order as the
	 * cached list.
	 */
	public static ArrayList<SchemaTableName> getCompleteTableNames(String schema) throws SQLException {

		ArrayList<SchemaTableName> completeTableNames = new ArrayList<SchemaTableName> ();

		for (String table : getSimpleTableNames(schema)) {
			completeTableNames.add(new SchemaTableName(schema, table));
		}

	 	Logger.global.fine("completeTableNames:" + completeTableNames);

		return completeTableNames;
	}


	/**
	 * 対象 DBのカラム一覧を取得
	 *
	 * @return カラム一覧
	 * @throws SQLException SQL例外
	 */
	public static ArrayList<ColumnInfoTable>  getColumnMames(SchemaTableName schemaTable) throws SQLException {

		String schema = schemaTable.getSchemaName();
		String tableName = schemaTable.getTableName();

		// The cache key is the list of schema and table name, so schema "S" with table "T1" and
		// schema "ST" with table "1" are kept apart.
		ArrayList<ColumnInfoTable> columnInfoTable = columnInfoTableMap.get(Arrays.asList(schema, tableName));
		if (columnInfoTable != null) {
			return columnInfoTable;
		}

		columnInfoTable = new ArrayList<ColumnInfoTable>();

		// The primary keys are read first so that each column can be flagged by matching its name
		// against that list.
		ArrayList<String> primaryKeys = getPrimaryKeys(schema,tableName);

		ResultSet rs = _con.getMetaData().getColumns(null, schema, tableName, null);
		while (rs.next()){
			// The getColumns fields are read by position: 17 ORDINAL_POSITION, 4 COLUMN_NAME, 5
			// DATA_TYPE, 6 TYPE_NAME, 11 NULLABLE, 3 TABLE_NAME, 7 COLUMN_SIZE and 9
			// DECIMAL_DIGITS, with REMARKS at 12.
			ColumnInfoTable ci = new ColumnInfoTable(
					rs.getInt(17),
					rs.getString(4),
					rs.getInt(5),
					rs.getString(6),
					rs.getInt(11),
					new SchemaTableName(schema, rs.getString(3)),
					rs.getInt(7),
					rs.getInt(9)
					);
			ci.setRemarks(rs.getString(12));
			ci.setPrimaryKey(primaryKeys.contains(ci.getColumnName()));
			columnInfoTable.add(ci);
		}
		rs.close();

		// The rows are ordered with ColumnInfo's position comparator before caching, so cached
		// lists keep that order.
		Collections.sort(columnInfoTable, ColumnInfo.getComparatorByPosition());

		columnInfoTableMap.put(Arrays.asList(schema, tableName), columnInfoTable);

		return columnInfoTable;
	}

	public static ColumnInfoTable getColumnInfoTable(SchemaTableColumnName stcn) throws SQLException {
		// A linear, case-sensitive search of the cached column list that returns null when no
		// column name matches.
		for (ColumnInfoTable cit : getColumnMames(stcn.getSchemaTableName())) {
			if (cit.getColumnName().equals(stcn.getColumnName())) {
				return cit;
			}
		}
		return null;
	}

	public static String convertStoresIdentifiers(String identifier) {
		// For example, "Emp" becomes "emp" when the database stores lower-case identifiers, or
		// "EMP" when it stores upper case.
		if (lower) {
			return identifier.toLowerCase();

		} else  if (upper) {
			return identifier.toUpperCase();
		} else {
			return identifier;
		}
	}

	public static String getDatabaseProductName()  throws SQLException {
		return _con.getMetaData().getDatabaseProductName();
	}

	/**
	 * The new connection takes autocommit from the shared connection, and the Oracle check reads
	 * the shared connection's product name.
	 */
	public static Connection getNewConnection() throws SQLException {
		java.util.Properties info = new java.util.Properties();
		info.put("user",_userId);
		info.put("password",_passWord);
		Connection con = driver.connect(_jdbcUrl, info);
		try {
			con.setAutoCommit(_con.getAutoCommit());

			// An exact, case-sensitive match on the product name chooses the Oracle session setup.
			if  (getDatabaseProductName().equals("Oracle")) {
				oracleSrtting(con);
			}
		} catch (SQLException | RuntimeException e) {
			// 設定に失敗した場合は開いた接続を閉じる
			disconnect(con);
			throw e;
		}
		mapping(con);
		return con;
	}

	/**
	 * Empty by default, so mapping returns at once until class names are put here.
	 */
	static String[] sqlDataList = new String[0];
	private static void mapping(Connection con) {

		if (sqlDataList.length == 0) {
			return;
		}

		try {
			// Each listed class is instantiated only to ask for its SQL type name, and is then
			// registered under that name.
			Map<String, Class<?>> map = con.getTypeMap();
			for (String element : sqlDataList) {
				Class c = classForName(element);
				String typeName = ((SQLData)c.newInstance()).getSQLTypeName();
				map.put(typeName, c);
			}
			con.setTypeMap(map);
		} catch (ClassNotFoundException e) {
			// Any failure ends the loop and setTypeMap is never called, so none of the mappings
			// are applied.
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * A failure of the date-format change propagates, and getNewConnection then closes the
	 * connection; failures of the timestamp formats are only logged.
	 */
	private static void oracleSrtting(Connection con) throws SQLException {
		Statement stmt = con.createStatement();
		try {
			stmt.execute("ALTER SESSION SET NLS_DATE_FORMAT = 'YYYY-MM-DD HH24:MI:SS'");
		} finally {
			stmt.close();
		}
		Logger.global.info("Oracleなので、NLS_DATE_FORMATを設定しました。select * from nls_session_parameters で確認して下さい ");
		// TIMESTAMP_FORMATがある場合
		try {
			stmt = con.createStatement();
			stmt.execute("ALTER SESSION SET NLS_TIMESTAMP_FORMAT = 'YYYY-MM-DD HH24:MI:SS.FF9'");
			stmt.execute("ALTER SESSION SET NLS_TIMESTAMP_TZ_FORMAT = 'YYYY-MM-DD HH24:MI:SS.FF9 TZR'");
			Logger.global.info("Oracleなので、NLS_TIMESTAMP_FORMATとNLS_TIMESTAMP_TZ_FORMATも設定しました。select * from nls_session_parameters で確認して下さい ");

		} catch (SQLException e) {
			Logger.global.log(Level.SEVERE, "TIMESTAMP_FORMATのalter sessionn 失敗", e);

		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				}catch(SQLException e)
				{

				}
			}
		}
	}


	public static String getDriverInfo() {
		// Gives an empty string when there is no connection.
		String str = "";
		try {
			DatabaseMetaData dmd = getDatabaseMetaData();
			if (dmd != null) {
				str = dmd.getDriverVersion();
			}
		} catch (SQLException e) {
			// When the metadata call fails, falls back to the driver class and version, for
			// example "[a.Driver Ver4.2]".
			if (driver != null) {
				str = "[" + driver.getClass().getName()
						+ " Ver"
						+ driver.getMajorVersion()
						+ "."
						+ driver.getMinorVersion()
						+ "]";
			}
		}
		return str;
	}

	public static DatabaseMetaData getDatabaseMetaData() throws SQLException {
		if (_con == null) {
			return null;
		}
		return _con.getMetaData();
	}


	public static List<ColumnInfoParameter> getProcedureColumns(DBObjectProcedures.DBObjectProcedure procedure) throws SQLException {
		List<ColumnInfoParameter> rtn = new ArrayList<ColumnInfoParameter>();

		ResultSet rs = getDatabaseMetaData().getProcedureColumns(
				procedure.getProcedureCat(),
				procedure.getProcedureSchem(),
				procedure.getProcedureName(),
				null
		);
		// The position given to each parameter is its row order from 1, not a value read from the
		// result set.
		int idx = 0;
		while (rs.next()){
			idx++;
			ColumnInfoParameter cip = new ColumnInfoParameter(idx,
					rs.getString(4),// COLUMN_NAME String => column/parameter name
					rs.getInt(6),// DATA_TYPE(JDBC int)
					rs.getString(7),// TYPE_NAME(DBMS)
					rs.getInt(12),// NULLABLE short => can it contain NULL
					"java.lang.String",
					rs.getInt(8),//  PRECISION int => precision
					rs.getInt(10),//  SCALE int => scale 少数桁数
					rs.getInt(5) // COLUMN_TYPE short => kind of column/parameter:
			);
			// REMARKS (column 13) is read only when the driver's result set has more than 12
			// columns.
			if (rs.getMetaData().getColumnCount() > 12) {
				cip.setRemarks(rs.getString(13));
			}
			rtn.add(cip);
		}
		rs.close();
		return rtn;
	}
}
