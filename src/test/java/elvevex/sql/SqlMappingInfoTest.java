/*
 * Saves SqlMappingInfo entries keyed by DBMS product name and column type name. It then reruns a
 * SELECT through QueryExecuteThread to see how a saved mapping changes a column's class, its SQL
 * type and its values. Each test gets a fresh H2 database holding one row: an int and 1500 bytes
 * of binary. select fills header and rows, and mapping reads header, so mapping must follow a
 * select. tearDown removes every saved entry, because getInfoList on a new instance sees entries
 * saved by earlier tests.
 */
package elvevex.sql;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import elvevex.gui.common.ConstSqlTypes;
import elvevex.sql.column.GetColumnBytesOrBinaryStream;

/**
 * SQLマッピング情報の保存・検索と、検索結果のカラムへの適用
 */
class SqlMappingInfoTest {

	/**
	 * A new database name per test keeps CREATE TABLE from clashing with tables that
	 * DB_CLOSE_DELAY=-1 keeps from earlier tests.
	 */
	static int seq;

	List<ColumnInfoResult> header;
	List<ArrayList<Object>> rows;

	@BeforeEach
	void setUp() throws Exception {
		String url = "jdbc:h2:mem:smi" + (seq++) + ";DB_CLOSE_DELAY=-1";
		SqlExec.connect("sa", "", url, "org.h2.Driver", null);
		try (Connection con = DriverManager.getConnection(url, "sa", "")) {
			con.createStatement().execute("CREATE TABLE T(ID INT, B VARBINARY(2000))");
			PreparedStatement ps = con.prepareStatement("INSERT INTO T VALUES(1, ?)");
			// 1500 bytes is more than the 1024-byte prefix that the limited read returns in the
			// binary test.
			ps.setBytes(1, new byte[1500]);
			ps.executeUpdate();
		}
	}

	@AfterEach
	void tearDown() {
		for (SqlMappingInfo info : new SqlMappingInfo().getInfoList()) {
			info.removeParameter();
		}
		SqlExec.disconnect();
	}

	/** 画面と同じく QueryExecuteThread で SELECT し、ヘッダと行を受取る */
	void select(boolean binaryDatalimit) throws Exception {
		rows = new ArrayList<ArrayList<Object>>();
		List<Exception> errors = new ArrayList<Exception>();
		QueryExecuteThread q = new QueryExecuteThread(this, new SqlAnalyze("SELECT ID, B FROM T"), SqlExec.getNewConnection());
		q.setBinaryDatalimit(binaryDatalimit);
		q.addQueryExecuteListener(new QueryExecuteAdapter() {
			public void setResultHeader(ArrayList<ColumnInfoResult> h, SqlAnalyze sa, boolean u) {
				header = h;
			}
			public void setResultDetail(ArrayList<Object> rowData) {
				rows.add(rowData);
			}
			public void errorException(Exception ex) {
				errors.add(ex);
			}
		});
		// run executes on the calling thread, so header and rows are filled by the time select
		// returns.
		q.run();
		// Comparing with an empty list puts any collected exception into the failure message.
		assertEquals(List.of(), errors);
	}

	SqlMappingInfo mapping(int column) throws Exception {
		SqlMappingInfo info = new SqlMappingInfo();
		info.setDbms(SqlExec.getDatabaseProductName());
		// The DBMS name and the column type name form the key that a later lookup and the next
		// SELECT match on.
		info.setType(header.get(column).getColumnTypeName());
		return info;
	}

	@Test
	void savedMappingIsFoundAndAppliedToNextSelect() throws Exception {
		select(false);
		SqlMappingInfo info = mapping(0);
		info.setResultSetMethodName("getString");
		info.setSqlTypes(ConstSqlTypes.VARCHAR);
		info.currentDataSave();

		SqlMappingInfo loaded = mapping(0);
		// A fresh instance with the same DBMS and type builds the same key, so keyDataLoad finds
		// the saved entry.
		loaded.keyDataLoad(loaded.getKeyValue());
		assertEquals("getString", loaded.getResultSetMethodName());
		assertEquals(ConstSqlTypes.VARCHAR, loaded.getSqlTypes());
		assertEquals(1, new SqlMappingInfo().getInfoList().size());

		select(false);
		ColumnInfoResult id = header.get(0);
		assertTrue(id.isExistsSqlMapping());
		assertEquals(String.class, id.getColumnClass());
		assertEquals(ConstSqlTypes.VARCHAR, id.getSqlMappingSqlType());
		// getString turns the integer ID into the string "1".
		assertEquals("1", rows.get(0).get(0));
		// The entry is keyed on ID's type name, so the VARBINARY column B is unaffected.
		assertFalse(header.get(1).isExistsSqlMapping());
	}

	/** 取得クラス指定: バイナリ制限時は制限サイズで取得し、JDBC はドライバーの型のまま */
	@Test
	void getColumnClassWithBinaryLimitAndJdbcType() throws Exception {
		select(false);
		SqlMappingInfo info = mapping(1);
		info.setGetResultSetClassName(GetColumnBytesOrBinaryStream.class.getName());
		info.setSqlTypes(ConstSqlTypes.JDBC);
		info.currentDataSave();

		select(true);
		ColumnInfoResult b = header.get(1);
		assertEquals(GetColumnBytesOrBinaryStream.class, b.getColumnClass());
		// The JDBC setting leaves the driver's type, which H2 reports as VARBINARY.
		assertEquals(ConstSqlTypes.VARBINARY, b.getSqlMappingSqlType());
		GetColumnBytesOrBinaryStream value = (GetColumnBytesOrBinaryStream) rows.get(0).get(1);
		assertFalse(value.isFullData());
		// With the limit on, only 1024 of the 1500 bytes are read, and the value is flagged as
		// partial.
		assertEquals(1024, value.getValue().length);

		select(false);
		assertTrue(((GetColumnBytesOrBinaryStream) rows.get(0).get(1)).isFullData());
	}

	@Test
	void disabledOrRemovedMappingIsNotApplied() throws Exception {
		select(false);
		SqlMappingInfo info = mapping(0);
		info.setResultSetMethodName("getString");
		info.setEnable(false);
		info.currentDataSave();
		select(false);
		assertFalse(header.get(0).isExistsSqlMapping());
		// A disabled entry is still saved but ignored, so ID stays the Integer 1.
		assertEquals(1, rows.get(0).get(0));

		info.setEnable(true);
		info.currentDataSave();
		info.removeParameter();
		// Removing the only entry empties the saved list, and the next SELECT again returns the
		// Integer 1.
		assertTrue(new SqlMappingInfo().getInfoList().isEmpty());
		select(false);
		assertFalse(header.get(0).isExistsSqlMapping());
		assertEquals(1, rows.get(0).get(0));
	}
}
