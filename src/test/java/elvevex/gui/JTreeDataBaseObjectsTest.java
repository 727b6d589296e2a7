/*
 * Drives the database-object tree against an in-memory H2 schema with two joinable tables and one
 * Java function alias, and checks the tree's nodes, its tooltip and its popup actions through the
 * SQL text pane they write into. setUp builds the schema, connects SqlExec to the same URL, builds
 * the tree on the event thread and waits for background loading. Every test then shares the static
 * tree, pane and connection. The helpers find nodes by display name, turn them into selection
 * paths and click popup items by text prefix. Order matters: the first test must run before any
 * expansion, and reload runs last because it alters a table and reconnects.
 */
package elvevex.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Enumeration;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import elvevex.sql.ColumnInfoTable;
import elvevex.sql.SqlExec;

/**
 * DBオブジェクトツリー：表示とポップアップの各機能
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class JTreeDataBaseObjectsTest {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive while no connection is open, so this
	 * connection and the one SqlExec opens see the same schema.
	 */
	private static final String URL = "jdbc:h2:mem:treetest;DB_CLOSE_DELAY=-1";
	private static Connection con;
	private static JTreeDataBaseObjects tree;
	private static JTextPaneSqlStatement pane;

	@BeforeAll
	static void setUp() throws Exception {
		// The login user APP matches the schema created next, which the first test expects the
		// tree to have opened.
		con = DriverManager.getConnection(URL, "APP", "");
		Statement st = con.createStatement();
		st.execute("CREATE SCHEMA APP");
		st.execute("CREATE TABLE APP.DEPT(DEPT_ID INT PRIMARY KEY, DNAME VARCHAR(20))");
		st.execute("CREATE TABLE APP.EMP(EMP_ID INT PRIMARY KEY, DEPT_ID INT, ENAME VARCHAR(20))");
		st.execute("INSERT INTO APP.DEPT VALUES(1, 'A'), (2, 'B')");
		st.execute("INSERT INTO APP.EMP VALUES(10, 1, 'X')");
		// The alias binds a SQL function to Math.abs(int), which gives the tree a procedure node
		// with one argument and a return value for storedCall.
		st.execute("CREATE ALIAS APP.MY_ABS FOR 'java.lang.Math.abs(int)'");
		// The tree depends on SqlExec's connection; reload later disconnects it to reach the
		// tree's no-connection message.
		SqlExec.connect("APP", "", URL, "org.h2.Driver", null);

		pane = new JTextPaneSqlStatement();
		// The tree is built and filled on the event thread, and invokeAndWait blocks until setTree
		// has returned.
		SwingUtilities.invokeAndWait(() -> {
			tree = new JTreeDataBaseObjects();
			tree.update(null, pane);
			tree.setTree();
		});
		waitLoaded();
	}

	/** 他スキーマの背景読込が終わるまで待つ（空の PUBLIC は最後に取り除かれる） */
	private static void waitLoaded() throws Exception {
		// Polls at most 100 times, 100 ms apart (about 10 s), and stops early once the PUBLIC node
		// is gone; after the limit it falls through without failing.
		for (int i = 0; i < 100 && find("PUBLIC") != null; i++) {
			Thread.sleep(100);
		}
		// An empty task flushes the events already queued on the event thread, so the model is
		// current before the asserts read it.
		SwingUtilities.invokeAndWait(() -> {});
	}

	@AfterAll
	static void tearDown() throws Exception {
		SqlExec.disconnect();
		con.close();
	}

	/** ツリー内を名前で探す（先に見つかったもの） */
	private static DefaultMutableTreeNode find(String... names) {
		// Each name is searched below the previous hit, so find("APP", "EMP") returns the first
		// EMP inside APP; any missing name returns null.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getModel().getRoot();
		for (String name : names) {
			DefaultMutableTreeNode hit = null;
			// Breadth-first order with a stop at the first hit makes the shallowest match win,
			// with ties going to the earlier sibling.
			for (Enumeration<?> e = node.breadthFirstEnumeration(); e.hasMoreElements() && hit == null;) {
				DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
				if (n.getUserObject() != null && name.equals(n.getUserObject().toString())) {
					hit = n;
				}
			}
			if (hit == null) {
				return null;
			}
			node = hit;
		}
		return node;
	}

	private static TreePath path(String... names) {
		// A missing node makes find return null and this line throw, so the test fails here.
		return new TreePath(find(names).getPath());
	}

	/**
	 * Selects the paths, clicks every popup item whose text starts with itemText, and returns what
	 * the pane then holds.
	 */
	private static String click(String itemText, TreePath... selection) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Clearing the pane first means the returned text is only what the click wrote.
			pane.setText("");
			tree.setSelectionPaths(selection);
			for (Component c : tree.getJPopupMenuTable().getComponents()) {
				// A prefix match lets callers omit trailing text on the item label, and if several
				// items share the prefix, each one is clicked.
				if (c instanceof JMenuItem && ((JMenuItem) c).getText().startsWith(itemText)) {
					((JMenuItem) c).doClick();
				}
			}
		});
		return pane.getText();
	}

	/** 接続後：ログインユーザーのスキーマが開き、テーブル・プロシジャが並び、展開でカラムが入る（他のテストの展開より前） */
	@Test
	@Order(1)
	void treeAfterConnect() throws Exception {
		DefaultMutableTreeNode schema = find("APP");
		assertTrue(tree.isExpanded(new TreePath(schema.getPath())));
		assertNotNull(find("APP", "DEPT"));
		assertNotNull(find("APP", "PROCEDURE", "MY_ABS"));

		// Expanding EMP is what loads its columns, giving one child per column: EMP_ID, DEPT_ID
		// and ENAME make 3.
		SwingUtilities.invokeAndWait(() -> tree.expandPath(path("APP", "EMP")));
		DefaultMutableTreeNode emp = find("APP", "EMP");
		assertEquals(3, emp.getChildCount());
		ColumnInfoTable id = (ColumnInfoTable) ((DefaultMutableTreeNode) emp.getChildAt(0)).getUserObject();
		assertEquals("EMP_ID", id.getColumnName());
		assertTrue(id.isPrimaryKey());
	}

	/** スキーマのツールチップ：見出しと値が揃う */
	@Test
	void schemaToolTipLinesUpWithHeader() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			javax.swing.JComponent c = (javax.swing.JComponent) tree.getCellRenderer()
					.getTreeCellRendererComponent(tree, find("APP"), false, false, false, 0, false);
			assertEquals("<html>TABLE_SCHEM : APP<br>TABLE_CATALOG : TREETEST<br>", c.getToolTipText());
		});
	}

	/** 全件検索文：別名、主キーでの結合、主キー順 */
	@Test
	void selectAll() throws Exception {
		// DEPT is selected before EMP, so DEPT becomes T1 and EMP becomes T2, and the join pairs
		// DEPT's key DEPT_ID with EMP's DEPT_ID.
		String sql = click("全件検索文（主キー順）", path("APP", "DEPT"), path("APP", "EMP"));
		assertEquals("SELECT *\nFROM APP.DEPT T1, APP.EMP T2\nWHERE T1.DEPT_ID = T2.DEPT_ID\n"
				+ "ORDER BY T1.DEPT_ID, T2.EMP_ID\n", sql);
		// Running the text checks that it is valid SQL; the only joined row is EMP 10 with DEPT 1.
		ResultSet rs = con.createStatement().executeQuery(sql);
		assertTrue(rs.next());
		assertEquals("X", rs.getString("ENAME"));

		assertEquals("SELECT *\nFROM APP.DEPT T1, APP.EMP T2\nWHERE T1.DEPT_ID = T2.DEPT_ID\n",
				click("全件検索文（無指定順）", path("APP", "DEPT"), path("APP", "EMP")));
	}

	/** カラムを選ぶとそのカラムだけ、別名は選択順（キーは逆向きでも結合） */
	@Test
	void selectChosenColumns() throws Exception {
		SwingUtilities.invokeAndWait(() -> tree.expandPath(path("APP", "EMP")));
		// The column node selected first makes EMP T1 and limits the select list to T1.ENAME,
		// while DEPT adds only the join, written with its own key on the left.
		assertEquals("SELECT T1.ENAME\nFROM APP.EMP T1, APP.DEPT T2\nWHERE T2.DEPT_ID = T1.DEPT_ID\n",
				click("全件検索文（無指定順）", path("APP", "EMP", "ENAME"), path("APP", "DEPT")));
	}

	/** ストアド呼出文：戻り値は ?= 、引数は ? */
	@Test
	void storedCall() throws Exception {
		String sql = click("ストアド呼出文", path("APP", "PROCEDURE", "MY_ABS"));
		// Math.abs(int) yields one return placeholder and one argument placeholder; trim removes
		// the trailing newline before prepareCall, and -5 in parameter 2 gives 5 in parameter 1.
		assertEquals("?=call APP.MY_ABS(?)\n", sql);
		CallableStatement cs = con.prepareCall(sql.trim());
		cs.registerOutParameter(1, java.sql.Types.INTEGER);
		cs.setInt(2, -5);
		cs.execute();
		assertEquals(5, cs.getInt(1));
	}

	/** 定義名：選択名をカーソル位置へ。中ボタンも同じ */
	@Test
	void pasteNames() throws Exception {
		SwingUtilities.invokeAndWait(() -> tree.expandPath(path("APP", "EMP")));
		// Names are joined with ", " in selection order after a leading space, in the pane that
		// click cleared.
		assertEquals(" EMP, ENAME", click("定義名", path("APP", "EMP"), path("APP", "EMP", "ENAME")));

		SwingUtilities.invokeAndWait(() -> {
			pane.setText("SELECT  FROM EMP");
			// Position 7 lies between the two spaces after SELECT, so inserting " ENAME" there
			// gives the expected text.
			pane.setCaretPosition(7);
			tree.setSelectionPath(path("APP", "EMP", "ENAME"));
			// The middle button is released once at (1,1), with no modifiers.
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false,
					MouseEvent.BUTTON2));
		});
		assertEquals("SELECT  ENAME FROM EMP", pane.getText());
	}

	/** 検索文生成…：選んだテーブルで生成画面が開き、カラム指定のテーブルはそのカラムだけ */
	@Test
	void openBuilder() throws Exception {
		SwingUtilities.invokeAndWait(() -> tree.expandPath(path("APP", "EMP")));
		// The click only opens the window; the lookup runs in a later event-thread task, after the
		// click's task has finished.
		click("検索文生成", path("APP", "DEPT"), path("APP", "EMP", "ENAME"));
		SwingUtilities.invokeAndWait(() -> {
			JFrameCreateSqlFromTree frame = null;
			for (Window w : Window.getWindows()) {
				if (w instanceof JFrameCreateSqlFromTree && w.isShowing()) {
					frame = (JFrameCreateSqlFromTree) w;
				}
			}
			assertNotNull(frame);
			// DEPT selected as a whole table yields T1.*, EMP selected through its ENAME node
			// yields only T2.ENAME, and there is no WHERE clause.
			assertEquals("SELECT T1.*, T2.ENAME\nFROM APP.DEPT T1, APP.EMP T2\n", frame.getSelectSql());
			// Disposing the window keeps a later lookup from finding this one.
			frame.dispose();
		});
	}

	/** 定義再取込：変更後のカラムが入る。未接続では未接続メッセージ（定義を変えて再接続するので最後） */
	@Test
	@Order(Integer.MAX_VALUE)
	void reload() throws Exception {
		// DEPT is expanded before the ALTER so it already holds its 2 columns; the reload must
		// replace them.
		SwingUtilities.invokeAndWait(() -> tree.expandPath(path("APP", "DEPT")));
		con.createStatement().execute("ALTER TABLE APP.DEPT ADD MEMO VARCHAR(10)");
		click("定義再取込", path("APP", "DEPT"));
		waitLoaded();
		SwingUtilities.invokeAndWait(() -> tree.expandPath(path("APP", "DEPT")));
		// After reloading and re-expanding, the added MEMO column makes 3 children.
		assertEquals(3, find("APP", "DEPT").getChildCount());

		// With SqlExec disconnected, the next reload takes the no-connection path.
		SqlExec.disconnect();
		try {
			// EDT では待たない（メッセージは EDT に積まれる）
			tree.setSelectionPath(path("APP", "DEPT"));
			for (Component c : tree.getJPopupMenuTable().getComponents()) {
				if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals("定義再取込")) {
					((JMenuItem) c).doClick();
				}
			}
			Dialog dialog = null;
			// Polls up to 50 times, 100 ms apart, for a showing dialog whose title is the
			// connection-request message.
			for (int i = 0; i < 50 && dialog == null; i++) {
				Thread.sleep(100);
				for (Window w : Window.getWindows()) {
					if (w instanceof Dialog && w.isShowing() && "DB接続して下さい".equals(((Dialog) w).getTitle())) {
						dialog = (Dialog) w;
					}
				}
			}
			assertNotNull(dialog);
			dialog.dispose();
		} finally {
			// Reconnecting in finally leaves SqlExec connected even when an assert above fails.
			SqlExec.connect("APP", "", URL, "org.h2.Driver", null);
		}
	}
}
