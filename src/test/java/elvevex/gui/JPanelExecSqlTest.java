/*
 * Exercises one SQL panel against an H2 in-memory database. It covers update counts and status
 * texts, errors, the parameter dialog, CALL with a function result, paged fetching, manual commit,
 * history, the column-width setting, result-popup edits and the object tree. Before each test it
 * connects SqlExec, drops every object for a clean database and creates an auto-commit panel;
 * afterwards it disconnects and disposes leftover dialogs. Most checks go through run, which sets
 * the text, runs the query thread to completion, drains the event queue and returns the status
 * label. Parameter dialogs are answered from a separate thread by answerParameters.
 */
package elvevex.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import elvevex.gui.common.ComponentProperty;
import elvevex.sql.SqlExec;

/**
 * SQL実行パネル：各種SQL、パラメータ、取得制御、コミット、履歴
 */
class JPanelExecSqlTest {

	static final String URL = "jdbc:h2:mem:execsql;DB_CLOSE_DELAY=-1";
	JPanelExecSql panel;

	@BeforeEach
	void connect() throws Exception {
		SqlExec.connect("sa", "", URL, "org.h2.Driver", null);
		try (Connection con = DriverManager.getConnection(URL, "sa", "")) {
			// The named database persists between tests, so DROP ALL OBJECTS clears what earlier
			// tests created.
			con.createStatement().execute("DROP ALL OBJECTS");
		}
		// true makes this an auto-commit panel. The manual-commit test below shows that such a
		// panel has no コミット button while a panel built with false does.
		panel = new JPanelExecSql("t", true);
	}

	@AfterEach
	void disconnect() throws Exception {
		// The panel is disconnected before SqlExec itself.
		panel.disconnect();
		SqlExec.disconnect();
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog) {
					w.dispose();
				}
			}
		});
	}

	/**
	 * Returns the status text once the query thread has ended and the event queue has been
	 * drained.
	 */
	static String run(JPanelExecSql panel, String sql) throws Exception {
		panel.getSqlStatement().setText(sql);
		panel.execute().join();
		SwingUtilities.invokeAndWait(() -> { });
		return panel.getJLabelStatus().getText();
	}

	/**
	 * Uses its own connection, so it sees only committed data, which the manual-commit test relies
	 * on. The query must return at least one row.
	 */
	static int count(String sql) throws Exception {
		try (Connection con = DriverManager.getConnection(URL, "sa", "")) {
			ResultSet rs = con.createStatement().executeQuery(sql);
			rs.next();
			return rs.getInt(1);
		}
	}

	/**
	 * 表示中のパラメータ入力ダイアログに値を入れてボタンを押す
	 */
	static Thread answerParameters(String button, Object... values) {
		Thread t = new Thread(() -> {
			try {
				JDialogPrepareParameter dialog = null;
				while (dialog == null) {
					Thread.sleep(50);
					for (Window w : Window.getWindows()) {
						if (w instanceof JDialogPrepareParameter && w.isShowing()) {
							dialog = (JDialogPrepareParameter) w;
						}
					}
				}
				JDialogPrepareParameter d = dialog;
				SwingUtilities.invokeAndWait(() -> {
					JTable table = JFrameMainTest.find(d, JTable.class);
					// 入力パラメータの行だけに順に値を打つ（Enter は押さず、最後の値は入力中のまま）
					for (int row = 0, i = 0; i < values.length; row++) {
						if (table.getModel().isCellEditable(row, 3) && values[i++] != null) {
							table.editCellAt(row, 3);
							((JTextField) table.getEditorComponent()).setText(values[i - 1].toString());
						}
					}
					for (AbstractButton b = null; b == null;) {
						b = findButton(d, button);
						b.doClick();
					}
				});
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		t.start();
		return t;
	}

	/**
	 * Depth-first search for the first button with exactly this text, or null. JFrameMainTest also
	 * uses it on the main window.
	 */
	static AbstractButton findButton(java.awt.Container c, String text) {
		for (java.awt.Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
				return (AbstractButton) child;
			}
			if (child instanceof java.awt.Container) {
				AbstractButton b = findButton((java.awt.Container) child, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	@Test
	void updateStatementsReportTheirCounts() throws Exception {
		// DDL reports a count of 0.
		assertEquals("0件処理しました", run(panel, "CREATE TABLE t(id INT PRIMARY KEY, name VARCHAR(10))"));
		assertEquals("2件処理しました", run(panel, "INSERT INTO t VALUES (1, 'a'), (2, 'b')"));
		assertEquals("1件処理しました", run(panel, "UPDATE t SET name = 'c' WHERE id = 2"));
		assertEquals("1件処理しました", run(panel, "DELETE FROM t WHERE id = 1"));
		// For a SELECT the status gives the number of rows fetched rather than processed.
		assertEquals("1件取得しました", run(panel, "SELECT * FROM t"));
		assertEquals("c", panel.getJTableResult().getValueAt(0, 1));
	}

	@Test
	void errorLeavesPanelUsable() throws Exception {
		// A failing statement sets the status to エラー, and the next statement still runs on the
		// same panel.
		assertEquals("エラー", run(panel, "INSERT INTO nosuch VALUES (1)"));
		assertEquals("エラー", run(panel, "SELECT * FROM nosuch"));
		assertEquals("1件取得しました", run(panel, "SELECT 1"));
	}

	@Test
	void parametersAreAskedAndCancelRunsNothing() throws Exception {
		run(panel, "CREATE TABLE t(id INT PRIMARY KEY, name VARCHAR(10))");
		Thread answer = answerParameters("SQL実行", 1, "a");
		assertEquals("1件処理しました", run(panel, "INSERT INTO t VALUES (?, ?)"));
		answer.join();
		answer = answerParameters("取消");
		assertEquals("実行を取り消しました", run(panel, "INSERT INTO t VALUES (?, ?)"));
		answer.join();
		// One value pair was inserted; the cancelled run inserted nothing, so the count is 1.
		assertEquals(1, count("SELECT COUNT(*) FROM t"));

		answer = answerParameters("SQL実行", 1);
		assertEquals("1件取得しました", run(panel, "SELECT * FROM t WHERE id = ?"));
		answer.join();
		assertEquals("a", panel.getJTableResult().getValueAt(0, 1));

		// 変換できない値ではダイアログが開いたまま
		answer = new Thread(() -> {
			try {
				answerParameters("SQL実行", "abc").join();
				answerParameters("取消").join();
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		});
		answer.start();
		assertEquals("実行を取り消しました", run(panel, "INSERT INTO t VALUES (?, 'b')"));
		answer.join();
	}

	@Test
	void callShowsFunctionResult() throws Exception {
		run(panel, "CREATE ALIAS MY_ABS FOR 'java.lang.Math.abs(int)'");
		// H2 は戻り値の ? も入力パラメータとして返すので空のまま
		Thread answer = answerParameters("SQL実行", null, -5);
		assertEquals("1件取得しました", run(panel, "? = call MY_ABS(?)"));
		answer.join();
		// abs(-5) is 5.
		assertEquals(5, panel.getJTableResult().getValueAt(0, 0));
	}

	@Test
	void fetchPausesEvery5000RowsThenContinuesOrStops() throws Exception {
		// 12000 rows: fetching pauses at 5000, continues to 10000, and the stop there keeps
		// exactly 10000 rows and says so in the status.
		panel.getSqlStatement().setText("SELECT X FROM SYSTEM_RANGE(1, 12000)");
		Thread thread = panel.execute();
		waitRows(5000);
		assertTrue(thread.isAlive());
		findButton(panel, "継続取得").doClick();
		waitRows(10000);
		assertTrue(thread.isAlive());
		findButton(panel, "取得中止").doClick();
		// The 10 s limit on join turns a thread that never stops into a failed assertion instead
		// of a hung test.
		thread.join(10000);
		assertFalse(thread.isAlive());
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(10000, panel.getJTableResult().getModel().getRowCount());
		assertEquals("10000件で取得を中止しました", panel.getJLabelStatus().getText());
	}

	void waitRows(int rows) throws Exception {
		// Polls up to 200 × 50 ms (10 s), then waits another 200 ms so any rows past the pause
		// point would show up before the exact count is asserted.
		for (int i = 0; i < 200 && panel.getJTableResult().getModel().getRowCount() < rows; i++) {
			Thread.sleep(50);
		}
		Thread.sleep(200);
		assertEquals(rows, panel.getJTableResult().getModel().getRowCount());
	}

	@Test
	void manualCommitPanelCommitsAndRollsBack() throws Exception {
		run(panel, "CREATE TABLE t(id INT PRIMARY KEY)");
		// false gives a manual-commit panel, so its insert stays invisible to count's separate
		// connection until コミット is clicked.
		JPanelExecSql manual = new JPanelExecSql("m", false);
		try {
			run(manual, "INSERT INTO t VALUES (1)");
			assertEquals(0, count("SELECT COUNT(*) FROM t"));
			findButton(manual, "コミット").doClick();
			assertEquals(1, count("SELECT COUNT(*) FROM t"));
			run(manual, "INSERT INTO t VALUES (2)");
			findButton(manual, "ロールバック").doClick();
			assertEquals(1, count("SELECT COUNT(*) FROM t"));
		} finally {
			manual.disconnect();
		}
		// The auto-commit panel has no commit button at all.
		assertTrue(findButton(panel, "コミット") == null);
	}

	@Test
	void historyWalksBackAndForth() throws Exception {
		run(panel, "SELECT 1");
		run(panel, "SELECT 2");
		findButton(panel, "前").doClick();
		assertEquals("SELECT 1", panel.getSqlStatement().getText());
		findButton(panel, "次").doClick();
		assertEquals("SELECT 2", panel.getSqlStatement().getText());
	}

	@Test
	void columnWidthFollowsSetting() throws Exception {
		ComponentProperty cp = new ComponentProperty();
		try {
			cp.put(JFrameSetting.class, "autoResizeWidth", 0);
			run(panel, "SELECT REPEAT('x', 40) AS a");
			int untouched = panel.getJTableResult().getColumnModel().getColumn(0).getPreferredWidth();
			cp.put(JFrameSetting.class, "autoResizeWidth", 5);
			run(panel, "SELECT REPEAT('x', 40) AS a");
			int five = panel.getJTableResult().getColumnModel().getColumn(0).getPreferredWidth();
			cp.put(JFrameSetting.class, "autoResizeWidth", 30);
			run(panel, "SELECT REPEAT('x', 40) AS a");
			int thirty = panel.getJTableResult().getColumnModel().getColumn(0).getPreferredWidth();
			// 75 is Swing's default preferred width for a TableColumn, so a setting of 0 leaves
			// the width unchanged. 5 and 30 resize it, and the larger setting gives the wider
			// column for the same 40-character value.
			assertEquals(75, untouched);
			assertTrue(five < thirty, five + " " + thirty);
		} finally {
			// The setting is removed in finally so later tests get the default width.
			cp.remove(JFrameSetting.class);
		}
	}

	/**
	 * Popup menu items are AbstractButtons, so the same text search finds them in the result
	 * popup.
	 */
	static javax.swing.JMenuItem item(JPanelExecSql panel, String text) {
		return (javax.swing.JMenuItem) findButton(panel.getJPopupMenuResult(), text);
	}

	/**
	 * Cell edits reach the database in the background, so this polls up to 100 × 50 ms before
	 * asserting the count.
	 */
	static void waitCount(String sql, int expected) throws Exception {
		for (int i = 0; i < 100 && count(sql) != expected; i++) {
			Thread.sleep(50);
		}
		assertEquals(expected, count(sql));
	}

	@Test
	void resultPopupEditsTheSelectedCells() throws Exception {
		run(panel, "CREATE TABLE t(id INT PRIMARY KEY, name VARCHAR(10))");
		run(panel, "INSERT INTO t VALUES (1, 'a'), (2, 'b')");
		run(panel, "SELECT * FROM t ORDER BY id");
		JTable table = panel.getJTableResult();
		SwingUtilities.invokeAndWait(() -> {
			table.changeSelection(1, 1, false, false);
			// setPopupMenuEnabled recomputes which items apply to the current selection. A plain
			// existing row allows NULLを設定 but not the insert-only default toggle.
			panel.setPopupMenuEnabled();
		});
		assertTrue(item(panel, "NULLを設定").isEnabled());
		assertFalse(item(panel, "DBのデフォルト値で挿入（切替）").isEnabled());
		item(panel, "NULLを設定").doClick();
		waitCount("SELECT COUNT(*) FROM t WHERE name IS NULL", 1);

		// 選択行のコピーを挿入行にし、別の行を選ぶと挿入される
		SwingUtilities.invokeAndWait(() -> {
			table.changeSelection(0, 1, false, false);
			// The copy of row 0 is placed at row 0, as the next line shows by giving it ID 3. The
			// original rows move down to 1 and 2.
			item(panel, "行追加（選択行をコピー）").doClick();
			table.getModel().setValueAt(3, 0, 0);
		});
		// The pause lets the ID edit settle before the selection leaves the insert row, which is
		// what triggers its INSERT.
		Thread.sleep(200);
		SwingUtilities.invokeAndWait(() -> table.changeSelection(2, 0, false, false));
		waitCount("SELECT COUNT(*) FROM t WHERE id = 3 AND name = 'a'", 1);

		java.io.File file = java.io.File.createTempFile("cell", ".txt");
		java.nio.file.Files.write(file.toPath(), "xyz".getBytes());
		SwingUtilities.invokeAndWait(() -> {
			table.changeSelection(2, 1, false, false);
			// Character file input writes the file's text into the NAME cell of the copied row,
			// now at index 2.
			panel.file(CellDataAccsess.INPUTFILE_CHARACTER, file);
		});
		waitCount("SELECT COUNT(*) FROM t WHERE name = 'xyz'", 1);

		// 2表の検索結果は更新できない
		run(panel, "SELECT * FROM t a, t b");
		SwingUtilities.invokeAndWait(() -> {
			table.changeSelection(0, 0, false, false);
			panel.setPopupMenuEnabled();
		});
		assertFalse(item(panel, "行削除").isEnabled());
		assertTrue(item(panel, "SQLマッピング…").isEnabled());
	}

	/** オブジェクトツリー：配列の要素も、java.lang のクラスの値も表示できる */
	@Test
	void objectTreeShowsArrayElementsAndStrings() throws Exception {
		// A JAVA_OBJECT column holds a serialised int[] inserted through a separate connection.
		// Its tree root then has one child for each of the 2 array elements.
		run(panel, "CREATE TABLE j(o JAVA_OBJECT)");
		try (Connection con = DriverManager.getConnection(URL, "sa", "")) {
			java.sql.PreparedStatement ps = con.prepareStatement("INSERT INTO j VALUES (?)");
			ps.setObject(1, new int[] { 10, 20 });
			ps.executeUpdate();
		}
		run(panel, "SELECT o, 'abc' s FROM j");
		JTable table = panel.getJTableResult();
		javax.swing.JTree[] tree = new javax.swing.JTree[1];
		SwingUtilities.invokeAndWait(() -> {
			table.changeSelection(0, 0, false, false);
			item(panel, "オブジェクトツリー表示…").doClick();
			tree[0] = JFrameMainTest.find(JFrameSqlData.getInstance(), javax.swing.JTree.class);
			assertEquals(2, tree[0].getModel().getChildCount(tree[0].getModel().getRoot()));
			table.changeSelection(0, 1, false, false);
			item(panel, "オブジェクトツリー表示…").doClick();
			// The root label for a String cell gives the column label, the class name and the
			// value.
			assertEquals("S java.lang.String  : abc", tree[0].getModel().getRoot().toString());
			JFrameSqlData.getInstance().dispose();
			// 別版のパネル（elvevex.gui）も、根に空のダミー子を残さず java.lang の値で落ちない（公開の項目だけ出る）
			JPanelSqlData other = new JPanelSqlData();
			other.setTopObject("S", String.class, "abc");
			javax.swing.JTree t = JFrameMainTest.find(other, javax.swing.JTree.class);
			Object root = t.getModel().getRoot();
			assertEquals(1, t.getModel().getChildCount(root));
			assertTrue(t.getModel().getChild(root, 0).toString().startsWith("CASE_INSENSITIVE_ORDER"));
		});
	}
}
