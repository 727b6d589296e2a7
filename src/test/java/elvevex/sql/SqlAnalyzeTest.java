/*
 * Checks SqlAnalyze in two ways. The statement category comes from the first keyword, whatever its
 * case or leading whitespace, and the "?=" call form counts as CALL. Only a single-table SELECT
 * gets an empty error reason and a parsed table name.
 */
package elvevex.sql;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SqlAnalyzeTest {

	private static SqlStatementCatgoly catgoly(String sql) {
		return new SqlAnalyze(sql).getSqlStatementCatgoly();
	}

	@Test
	void firstWordGivesCategory() {
		assertEquals(SqlStatementCatgoly.SELECT, catgoly("SELECT * FROM T"));
		assertEquals(SqlStatementCatgoly.SELECT, catgoly(" \n\tselect 1;"));
		assertEquals(SqlStatementCatgoly.INSERT, catgoly("insert into T values(1)"));
		assertEquals(SqlStatementCatgoly.UPDATE, catgoly("Update T set A=1"));
		assertEquals(SqlStatementCatgoly.DELETE, catgoly("DELETE FROM T"));
		assertEquals(SqlStatementCatgoly.CALL, catgoly("call P(?)"));
		assertEquals(SqlStatementCatgoly.UNKNOWN, catgoly("CREATE TABLE T(A INT)"));
		// Blank text has no keyword and falls to UNKNOWN, the same as an unsupported CREATE.
		assertEquals(SqlStatementCatgoly.UNKNOWN, catgoly("  "));
	}

	/** 戻り値付きの呼び出し（ツリーが作る ?=call 形式も） */
	@Test
	void returnValueCallIsCall() {
		assertEquals(SqlStatementCatgoly.CALL, catgoly("? = call F(?)"));
		assertEquals(SqlStatementCatgoly.CALL, catgoly("?=CALL S.F(?,?)\n"));
	}

	/** 1テーブルだけのSELECTが更新候補、結合・複数テーブル・副問合せは不可 */
	@Test
	void singleTableSelectIsUpdateCandidate() {
		SqlAnalyze sa = new SqlAnalyze("select a, b from s.t where a = 1");
		assertEquals("", sa.getErrorReasonMsg());
		// Lower-casing keeps the check independent of whether the parsed name keeps its case.
		assertEquals("t", sa.getSchemaTableName().getTableName().toLowerCase());
		assertNotEquals("", new SqlAnalyze("select * from a, b").getErrorReasonMsg());
		assertNotEquals("", new SqlAnalyze("select * from a inner join b on a.x = b.x").getErrorReasonMsg());
		// A SELECT with no FROM clause has no table, so it is rejected as well.
		assertNotEquals("", new SqlAnalyze("select 1").getErrorReasonMsg());
	}
}
