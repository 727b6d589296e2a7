/*
 * Round-trip and import tests for CSV against an in-memory H2 database, reached through the
 * application's SqlExec connection and through plain JDBC for setup and checks. Export runs the
 * way the SQL panel builds it, through a QueryExecuteThread with a CsvExport listener; import runs
 * CsvInputImportToDB on a CsvInfo giving the file, encoding, delimiter, header and the
 * duplicate-key or commit policy. Other tests cover the CSVLine and CSVTokenizer pair, the saved
 * CsvInfo history, and reloading the data viewer.
 */
package elvevex.csv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import elvevex.gui.JFrameSetting;
import elvevex.gui.common.ComponentProperty;
import elvevex.gui.common.ConstColumnDelimiter;
import elvevex.gui.common.ConstCommitCnt;
import elvevex.gui.common.ConstDupliKeyAction;
import elvevex.gui.common.ConstEncoding;
import elvevex.gui.common.ConstItemHeader;
import elvevex.gui.common.ConstLineSeparator;
import elvevex.sql.QueryExecuteThread;
import elvevex.sql.SchemaTableName;
import elvevex.sql.SqlAnalyze;
import elvevex.sql.SqlExec;

class CsvTest {
	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive while no connection is open, so the
	 * separate connections each helper opens see the same tables.
	 */
	private static final String URL = "jdbc:h2:mem:csvtest;DB_CLOSE_DELAY=-1";

	@TempDir
	Path dir;

	@BeforeAll
	static void connect() throws Exception {
		// The null text is set to (null), which export writes for NULL values, as the EUC-JP test
		// checks.
		SqlExec.connect("sa", "", URL, "org.h2.Driver", null);
		new ComponentProperty().put(JFrameSetting.class, "columnOutNullValue", "(null)");
	}

	private static void sql(String... stms) throws Exception {
		try (Connection con = DriverManager.getConnection(URL, "sa", ""); Statement st = con.createStatement()) {
			for (String s : stms) {
				st.execute(s);
			}
		}
	}

	/** 全行を "列|列|…" の一覧で返す */
	private static List<String> rows(String query) throws Exception {
		List<String> rows = new ArrayList<String>();
		try (Connection con = DriverManager.getConnection(URL, "sa", ""); ResultSet rs = con.createStatement().executeQuery(query)) {
			while (rs.next()) {
				List<String> cols = new ArrayList<String>();
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					// String.valueOf turns NULL into "null", so NULL and an empty string stay
					// distinct in the comparisons.
					cols.add(String.valueOf(rs.getObject(i)));
				}
				rows.add(String.join("|", cols));
			}
		}
		return rows;
	}

	/** JPanelExecSqlと同じ組み立てでCSV出力 */
	private static void export(String query, CsvInfo ci) throws Exception {
		Connection con = SqlExec.getNewConnection();
		SqlAnalyze sa = new SqlAnalyze(query);
		ci.setPropTableName(sa.getSchemaTableName());
		QueryExecuteThread q = new QueryExecuteThread(new Object(), sa, con);
		q.addQueryExecuteListener(new CsvExport(ci));
		// run is called directly rather than through a started thread, so the export has finished
		// before the connection is closed.
		q.run();
		SqlExec.disconnect(con);
	}

	/**
	 * Writes the content as UTF-8 to <table>.csv in the temp directory and returns a CsvInfo that
	 * imports it into that table with the given header setting.
	 */
	private CsvInfo importInfo(String table, String content, ConstItemHeader header) throws Exception {
		Path file = dir.resolve(table + ".csv");
		Files.writeString(file, content, StandardCharsets.UTF_8);
		CsvInfo ci = new CsvInfo();
		ci.setFileName(file.toString());
		ci.setPropTableName(new SchemaTableName(table));
		ci.setEncoding(ConstEncoding.searchName("UTF-8"));
		ci.setItemHeader(header);
		return ci;
	}

	private static void createTable(String table) throws Exception {
		// The rows cover the hard cases: a delimiter inside a value, embedded quotes, CR LF and LF
		// line breaks, NULLs, an empty string, a tab and an apostrophe, so a round trip must keep
		// NULL and empty apart.
		sql("DROP TABLE IF EXISTS " + table, "CREATE TABLE " + table + " (ID INT PRIMARY KEY, V VARCHAR(100), N INT)",
				"INSERT INTO " + table + " VALUES (1, 'a,b', 10), (2, 'say \"hi\"', NULL), (3, 'l1' || CHAR(13) || CHAR(10) || 'l2' || CHAR(10) || 'x', 30),"
						+ " (4, NULL, NULL), (5, '', 50), (6, 'タブ' || CHAR(9) || 'あり', 60), (7, 'it''s', 70)");
	}

	@Test
	void exportThenImportWithHeaderGivesEqualRowsAndHistory() throws Exception {
		createTable("RT1");
		List<String> before = rows("SELECT * FROM RT1 ORDER BY ID");
		CsvInfo ci = new CsvInfo();
		ci.setFileName(dir.resolve("rt1.csv").toString());
		ci.setEncoding(ConstEncoding.searchName("UTF-8"));
		export("SELECT * FROM RT1", ci);

		// Default settings write a header line of column names and record a history entry under
		// the file name.
		assertTrue(Files.readString(dir.resolve("rt1.csv")).startsWith("ID,V,N"));
		assertTrue(new CsvInfo().getInfoList().stream().anyMatch(i -> i.getFileName().equals(ci.getFileName())));

		sql("DELETE FROM RT1");
		// Import reuses the export's CsvInfo, so the table name comes from the analysed query.
		new CsvInputImportToDB(ci).run();
		assertEquals(before, rows("SELECT * FROM RT1 ORDER BY ID"));
	}

	@Test
	void exportThenImportWithoutHeaderInOtherEncoding() throws Exception {
		createTable("RT2");
		List<String> before = rows("SELECT * FROM RT2 ORDER BY ID");
		CsvInfo ci = new CsvInfo();
		ci.setFileName(dir.resolve("rt2.csv").toString());
		ci.setEncoding(ConstEncoding.searchName("EUC-JP"));
		ci.setColumnDelimiter(ConstColumnDelimiter.TAB);
		ci.setLineSeparator(ConstLineSeparator.CRLF);
		ci.setItemHeader(ConstItemHeader.FALSE);
		export("SELECT * FROM RT2 ORDER BY ID", ci);

		String text = new String(Files.readAllBytes(dir.resolve("rt2.csv")), Charset.forName("EUC-JP"));
		// With the tab delimiter a comma needs no quoting, while a value with quotes is quoted
		// with doubled inner quotes, and NULL is written as (null); the equal rows after import
		// show (null) is read back as NULL.
		assertTrue(text.startsWith("1\ta,b\t10\r\n2\t\"say \"\"hi\"\"\"\t(null)\r\n"), text);

		sql("DELETE FROM RT2");
		new CsvInputImportToDB(ci).run();
		assertEquals(before, rows("SELECT * FROM RT2 ORDER BY ID"));
	}

	@ParameterizedTest
	@CsvSource(delimiter = '|', value = {
			"ALLWAYINSERT|1=old1,2=old2",
			"UPDATE|1=new1,2=old2,3=new3",
			"ALLDELETE|1=new1,3=new3",
			"NONE|1=old1,2=old2,3=new3" })
	void duplicateKeyAction(ConstDupliKeyAction action, String expected) throws Exception {
		// Existing keys 1 and 2, file keys 1 and 3: UPDATE replaces 1 and adds 3, ALLDELETE
		// empties the table before inserting, and NONE keeps existing rows while adding only the
		// new key 3.
		sql("DROP TABLE IF EXISTS D", "CREATE TABLE D (ID INT PRIMARY KEY, V VARCHAR(10))",
				"INSERT INTO D VALUES (1, 'old1'), (2, 'old2')");
		CsvInfo ci = importInfo("D", "ID,V\n1,new1\n3,new3\n", ConstItemHeader.TRUE);
		ci.setDuplicateKeyAction(action);
		new CsvInputImportToDB(ci).run();
		// ALLWAYINSERT fails on key 1 and the whole file is rolled back.
		assertEquals(Arrays.asList(expected.split(",")), rows("SELECT ID || '=' || V FROM D ORDER BY ID"));
	}

	@ParameterizedTest
	@CsvSource({ "LAST,0", "STEP100,100", "AUTO,150" })
	void commitCountKeepsRowsCommittedBeforeAnError(ConstCommitCnt commitCnt, int kept) throws Exception {
		sql("DROP TABLE IF EXISTS C", "CREATE TABLE C (ID INT PRIMARY KEY)");
		StringBuilder csv = new StringBuilder();
		// The 151st line repeats key 1, so the import fails after 150 inserts; the rows kept are
		// those committed before the failure: none when committing only at the end, the first 100
		// with a commit every 100 rows, and all 150 with AUTO, as if each row were committed.
		for (int i = 1; i <= 150; i++) {
			csv.append(i).append('\n');
		}
		csv.append("1\n");	// 151件目が主キー重複
		CsvInfo ci = importInfo("C", csv.toString(), ConstItemHeader.FALSE);
		ci.setCommitCnt(commitCnt);
		new CsvInputImportToDB(ci).run();
		assertEquals(kept + "", rows("SELECT COUNT(*) FROM C").get(0));
	}

	@Test
	void headerCheckRefusesUnknownColumnAndMissingKey() throws Exception {
		sql("DROP TABLE IF EXISTS H", "CREATE TABLE H (ID INT PRIMARY KEY, V VARCHAR(10))", "INSERT INTO H VALUES (1, 'old')");
		// The first file names a column the table lacks, the second omits the key column that
		// UPDATE needs; neither import may change the table.
		new CsvInputImportToDB(importInfo("H", "ID,NOPE\n2,x\n", ConstItemHeader.TRUE)).run();
		CsvInfo ci = importInfo("H", "V\nnew\n", ConstItemHeader.TRUE);
		ci.setDuplicateKeyAction(ConstDupliKeyAction.UPDATE);
		new CsvInputImportToDB(ci).run();
		assertEquals(List.of("1|old"), rows("SELECT * FROM H"));
	}

	@Test
	void lineAndTokenizerRoundTrip() {
		// The items cover an embedded delimiter, quotes, each kind of line break, empty text,
		// surrounding spaces, a lone quote and a tab, and the tokenizer must return them
		// unchanged, spaces included.
		List<String> items = List.of("plain", "a,b", "say \"hi\"", "l1\r\nl2\nl3\r", "", " sp ", "\"", "a\tb");
		CSVLine line = new CSVLine();
		line.setToken(',');
		items.forEach(line::addItem);
		CSVTokenizer tokenizer = new CSVTokenizer(line.getLine());
		tokenizer.setToken(',');
		List<String> back = new ArrayList<String>();
		while (tokenizer.hasMoreTokens()) {
			back.add(tokenizer.nextToken());
		}
		assertEquals(items, back);

		// An empty line still yields one empty token, after which there are no more.
		CSVTokenizer empty = new CSVTokenizer("");
		assertEquals("", empty.nextToken());
		assertFalse(empty.hasMoreTokens());
	}

	@Test
	void infoIsSavedPerFileAndRemoved() {
		// The entry is saved twice under one file name with different settings; history keeps a
		// single entry per file, holding the values of the last save.
		CsvInfo ci = new CsvInfo();
		ci.setFileName(dir.resolve("hist.csv").toString());
		ci.setPropTableName(new SchemaTableName("S", "T"));
		ci.setColumnDelimiter(ConstColumnDelimiter.TAB);
		ci.setCommitCnt(ConstCommitCnt.STEP1000);
		ci.setDuplicateKeyAction(ConstDupliKeyAction.NONE);
		ci.currentDataSave();
		ci.setItemHeader(ConstItemHeader.FALSE);
		ci.setCurrentImportExecuted();
		ci.currentDataSave();

		List<CsvInfo> found = new CsvInfo().getInfoList().stream().filter(i -> i.getFileName().equals(ci.getFileName())).toList();
		assertEquals(1, found.size());
		for (int i = 0; i < ci.getHeader().size(); i++) {
			assertEquals(ci.getData(i).toString(), found.get(0).getData(i).toString());
		}

		// Removing through a loaded instance deletes the saved entry for that file.
		found.get(0).removeParameter();
		assertTrue(new CsvInfo().getInfoList().stream().noneMatch(i -> i.getFileName().equals(ci.getFileName())));
	}

	@Test
	void dataViewReloadMeasuresRowsAnew() throws Exception {
		// The viewer first reads a three-field line and a two-field line; then the file is
		// rewritten and the reload button of the frame titled with the file name is pressed, and
		// the frame is disposed so it does not stay open.
		CsvInfo ci = importInfo("VIEW", "a,b,c\n1,2\n", ConstItemHeader.FALSE);
		CsvInputDataView view = new CsvInputDataView(ci);
		Files.writeString(dir.resolve("VIEW.csv"), "1,2\n3,4\n");
		for (Frame f : Frame.getFrames()) {
			if (f.isDisplayable() && ci.getFileName().equals(f.getTitle())) {
				button(f, "再読込").doClick();
				f.dispose();
			}
		}
		// A width of 2 shows that reload measures the rows again instead of keeping 3 from the
		// first read.
		assertEquals(2, view.maxColumnCnt);
		assertEquals(List.of(List.of("1", "2"), List.of("3", "4")), view.rowDatas);
	}

	/**
	 * Depth-first search for a button by its label; returns null if none matches.
	 */
	private static AbstractButton button(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
				return (AbstractButton) child;
			}
			if (child instanceof Container) {
				AbstractButton b = button((Container) child, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}
}
