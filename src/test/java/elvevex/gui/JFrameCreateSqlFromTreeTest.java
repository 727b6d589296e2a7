/*
 * Tests that the SQL builder frame turns a table map and join-pointer state into SELECT text. Each
 * expected string is compared exactly and, where it joins, also run against an in-memory H2
 * database to count rows. The schema and a shared JDBC connection are created once for the class.
 * Before each test a fresh frame is built on the Swing event thread with DEPT (empty column list)
 * and EMP (only ENAME). Tests then change joins through addJoin, pointer clicks or a synthetic
 * mouse release, and read the result by calling writeSql and reading the pane text.
 */
package elvevex.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.TreeMap;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import elvevex.gui.JPanelConditionTable.JPanelConditionColumn.JToggleButtonJoinPointer;
import elvevex.sql.ColumnInfoTable;
import elvevex.sql.SchemaTableName;
import elvevex.sql.SqlExec;

/**
 * 検索文生成画面：カラム選択・結合・外部結合のSELECT文
 */
class JFrameCreateSqlFromTreeTest {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive between connections, so the test
	 * connection and the one SqlExec opens see the same tables.
	 */
	private static final String URL = "jdbc:h2:mem:buildertest;DB_CLOSE_DELAY=-1";
	private static Connection con;
	private JFrameCreateSqlFromTree frame;
	private JTextPaneSqlStatement pane;

	@BeforeAll
	static void setUp() throws Exception {
		// This connection stays open for the whole class and is what count uses to run the
		// generated SQL.
		con = DriverManager.getConnection(URL, "APP", "");
		Statement st = con.createStatement();
		st.execute("CREATE SCHEMA APP");
		st.execute("CREATE TABLE APP.DEPT(DEPT_ID INT PRIMARY KEY, DNAME VARCHAR(20))");
		st.execute("CREATE TABLE APP.EMP(EMP_ID INT PRIMARY KEY, DEPT_ID INT, ENAME VARCHAR(20))");
		st.execute("INSERT INTO APP.DEPT VALUES(1, 'A'), (2, 'B')");
		// EMP 11 points at DEPT_ID 3, which has no DEPT row, and DEPT 2 has no EMP row, so the
		// inner join matches 1 row while either outer join keeps 2.
		st.execute("INSERT INTO APP.EMP VALUES(10, 1, 'X'), (11, 3, 'Y')");
		st.execute("CREATE TABLE APP.OFFICE(OFFICE_ID INT PRIMARY KEY, DEPT_ID INT)");
		// OFFICE 100 matches DEPT 2 only, which the three-table case below relies on.
		st.execute("INSERT INTO APP.OFFICE VALUES(100, 2)");
		// SqlExec must be connected before open runs, because open reads EMP's column metadata
		// through it.
		SqlExec.connect("APP", "", URL, "org.h2.Driver", null);
	}

	@AfterAll
	static void tearDown() throws Exception {
		SqlExec.disconnect();
		con.close();
	}

	/** DEPT は全カラム、EMP は ENAME だけを選んだ状態で開く（ツリーからの呼び出しと同じ） */
	@BeforeEach
	void open() throws Exception {
		// A TreeMap orders tables by key, not by insertion, which is why EMP is put first yet the
		// expected SQL names DEPT T1 and EMP T2.
		TreeMap<SchemaTableName, ArrayList<ColumnInfoTable>> map = new TreeMap<SchemaTableName, ArrayList<ColumnInfoTable>>();
		SchemaTableName emp = new SchemaTableName("APP", "EMP");
		ArrayList<ColumnInfoTable> empColumns = new ArrayList<ColumnInfoTable>();
		// Index 2 is EMP's third column, which the expected T2.ENAME shows to be ENAME.
		empColumns.add(SqlExec.getColumnMames(emp).get(2));
		map.put(emp, empColumns);
		// An empty column list stands for every column and is written as T1.*.
		map.put(new SchemaTableName("APP", "DEPT"), new ArrayList<ColumnInfoTable>());
		pane = new JTextPaneSqlStatement();
		// The frame is built and configured on the event thread, and invokeAndWait blocks until
		// that is done so the test never sees a half-built frame.
		SwingUtilities.invokeAndWait(() -> {
			frame = new JFrameCreateSqlFromTree();
			frame.setSqlStatement(pane);
			frame.setTablemap(map);
		});
	}

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	/**
	 * Looks up the DEPT_ID join pointer on the given side of the table panel at index table, where
	 * 0 is T1. Every table in these tests has a DEPT_ID column.
	 */
	private JToggleButtonJoinPointer pointer(int table, String side) {
		return frame.tables.get(table).getJoinPointer("DEPT_ID", side);
	}

	/**
	 * writeSql runs on the event thread and the pane text is read only after it has finished.
	 */
	private String write() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.writeSql());
		return pane.getText();
	}

	/**
	 * Counts rows by stepping through the whole result set.
	 */
	private static int count(String sql) throws Exception {
		ResultSet rs = con.createStatement().executeQuery(sql);
		int n = 0;
		while (rs.next()) {
			n++;
		}
		return n;
	}

	/**
	 * Depth-first search for the first button whose text matches exactly, in component order,
	 * returning null if none is found.
	 */
	private static AbstractButton findButton(Container parent, String text) {
		for (Component c : parent.getComponents()) {
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
				return (AbstractButton) c;
			}
			if (c instanceof Container && findButton((Container) c, text) != null) {
				return findButton((Container) c, text);
			}
		}
		return null;
	}

	/** 別名は T1, T2 。全カラム選択は T1.* 、選択を外したカラムは落ちる。○同士の結合は WHERE */
	@Test
	void columnsAndInnerJoin() throws Exception {
		// With no join yet, the FROM list has no WHERE clause.
		assertEquals("SELECT T1.*, T2.ENAME\nFROM APP.DEPT T1, APP.EMP T2\n", write());

		SwingUtilities.invokeAndWait(() -> {
			// Clicking DNAME deselects it, and the expected list keeps only T1.DEPT_ID, so DEPT's
			// column buttons start out selected.
			findButton(frame.tables.get(0), "DNAME").doClick();
			// A join between two plain ○ pointers is written as a WHERE equality rather than a
			// JOIN clause.
			frame.addJoin(pointer(0, "right"), pointer(1, "left"));
		});
		String sql = write();
		assertEquals("SELECT T1.DEPT_ID, T2.ENAME\nFROM APP.DEPT T1, APP.EMP T2\nWHERE T1.DEPT_ID = T2.DEPT_ID\n", sql);
		// Only DEPT 1 with EMP 10 matches, giving 1 row.
		assertEquals(1, count(sql));
	}

	/** ポインタのクリックで ○→●→・。● の側の全行を残す外部結合、・ で結合が外れる。内部結合と並ぶ外部結合 */
	@Test
	void outerJoin() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			frame.addJoin(pointer(0, "right"), pointer(1, "left"));
			// One click turns the T1 pointer from ○ to ●, which makes DEPT the preserved side: a
			// LEFT OUTER JOIN that keeps DEPT 1 with X and DEPT 2 with nulls, 2 rows.
			pointer(0, "right").doClick();
		});
		assertEquals("●", pointer(0, "right").getText());
		String sql = write();
		assertEquals("SELECT T1.*, T2.ENAME\nFROM APP.DEPT T1 LEFT OUTER JOIN APP.EMP T2 ON T1.DEPT_ID = T2.DEPT_ID\n", sql);
		assertEquals(2, count(sql));

		SwingUtilities.invokeAndWait(() -> {
			// A second click moves T1's pointer from ● to ・, and the expected SQL afterwards shows
			// the join dropped.
			pointer(0, "right").doClick();
			pointer(1, "left").doClick();
		});
		assertEquals("SELECT T1.*, T2.ENAME\nFROM APP.DEPT T1, APP.EMP T2\n", write());

		SwingUtilities.invokeAndWait(() -> {
			// Re-adding the join now gives RIGHT OUTER JOIN, so the state set on T2's pointer
			// before addJoin marks EMP as the preserved side.
			frame.addJoin(pointer(0, "right"), pointer(1, "left"));
		});
		sql = write();
		assertEquals("SELECT T1.*, T2.ENAME\nFROM APP.DEPT T1 RIGHT OUTER JOIN APP.EMP T2 ON T1.DEPT_ID = T2.DEPT_ID\n", sql);
		// The right outer join keeps EMP 10 with A and EMP 11 with nulls, 2 rows.
		assertEquals(2, count(sql));

		// 内部結合と外部結合が並ぶ時は INNER JOIN ... ON
		TreeMap<SchemaTableName, ArrayList<ColumnInfoTable>> map = new TreeMap<SchemaTableName, ArrayList<ColumnInfoTable>>();
		for (String name : new String[] { "DEPT", "EMP", "OFFICE" }) {
			map.put(new SchemaTableName("APP", name), new ArrayList<ColumnInfoTable>());
		}
		SwingUtilities.invokeAndWait(() -> {
			// setTablemap replaces the table panels, so indexes 0 to 2 now mean DEPT, EMP and
			// OFFICE.
			frame.setTablemap(map);
			frame.addJoin(pointer(0, "right"), pointer(1, "left"));
			frame.addJoin(pointer(0, "left"), pointer(2, "left"));
			// Only the DEPT–OFFICE join becomes ●. When a plain join sits next to an outer join,
			// the plain one is written as INNER JOIN ... ON instead of WHERE.
			pointer(0, "left").doClick();
		});
		sql = write();
		assertEquals("SELECT T1.*, T2.*, T3.*\nFROM APP.DEPT T1 INNER JOIN APP.EMP T2 ON T1.DEPT_ID = T2.DEPT_ID"
				+ " LEFT OUTER JOIN APP.OFFICE T3 ON T1.DEPT_ID = T3.DEPT_ID\n", sql);
		// The inner join leaves DEPT 1 with EMP 10, and OFFICE matches no row for DEPT 1 but the
		// outer join keeps it, so the result is 1 row.
		assertEquals(1, count(sql));
	}

	/** 結合ポインタから別テーブルのポインタへドラッグすると結合される */
	@Test
	void dragJoins() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// The frame is shown so its components have real sizes and positions for the point
			// conversion below.
			frame.setVisible(true);
			JToggleButtonJoinPointer from = pointer(0, "right");
			JToggleButtonJoinPointer to = pointer(1, "left");
			// Mouse event coordinates are relative to the source component, so the target's centre
			// is converted into the source pointer's coordinate space.
			Point p = SwingUtilities.convertPoint(to, to.getWidth() / 2, to.getHeight() / 2, from);
			// Only a MOUSE_RELEASED event is sent, and that alone is enough for the pointer to
			// create the join.
			from.dispatchEvent(new MouseEvent(from, MouseEvent.MOUSE_RELEASED, 0, 0, p.x, p.y, 1, false,
					MouseEvent.BUTTON1));
		});
		// The target pointer shows ○, a plain join, which is written as a WHERE equality.
		assertEquals("○", pointer(1, "left").getText());
		assertTrue(write().endsWith("WHERE T1.DEPT_ID = T2.DEPT_ID\n"));
	}
}
