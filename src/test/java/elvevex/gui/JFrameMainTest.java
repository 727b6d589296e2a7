/*
 * Drives the main window end to end against an H2 in-memory database. It checks that connecting
 * fills the object tree in the background and that a SELECT in the selected SQL panel fills its
 * result table. It also checks that a failed connect leaves the window usable, that disconnect
 * clears the tree, and that switching between tab and window mode keeps every panel. Further tests
 * cover debug mode filling the metadata and log panels, and phrase buttons writing into whichever
 * panel is selected. A single static JFrameMain is shared by every test, so tests that need a
 * database connect for themselves. The helpers hop onto the event thread with invokeAndWait and
 * poll for background work.
 */
package elvevex.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import elvevex.sql.SqlExec;

/**
 * メインウィンドウ：接続、ツリー、SELECT、切断、タブ／ウィンドウ切替
 */
class JFrameMainTest {

	static final String URL = "jdbc:h2:mem:mainframe;DB_CLOSE_DELAY=-1";
	static JFrameMain frame;

	@BeforeAll
	static void start() throws Exception {
		// The setup connection is closed right away, but DB_CLOSE_DELAY=-1 keeps the data. H2
		// stores these unquoted names in upper case, which is why the tree is searched for DEPT
		// and EMP.
		try (Connection con = DriverManager.getConnection(URL, "sa", "")) {
			con.createStatement().execute("CREATE TABLE dept(id INT PRIMARY KEY, name VARCHAR(20));"
					+ "CREATE TABLE emp(id INT PRIMARY KEY, dept_id INT, name VARCHAR(20));"
					+ "INSERT INTO dept VALUES (1, 'sales'), (2, 'dev')");
		}
		SwingUtilities.invokeAndWait(() -> {
			frame = new JFrameMain();
			frame.setVisible(true);
		});
	}

	@AfterAll
	static void stop() throws Exception {
		// Disconnects first, then disposes every window, including dialogs and frames opened by
		// any test.
		SqlExec.disconnect();
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}

	static boolean connect(String url) throws Exception {
		// A one-element array carries the result out of the event-thread lambda, since a lambda
		// cannot assign to a captured local variable.
		boolean[] ok = new boolean[1];
		SwingUtilities.invokeAndWait(() -> ok[0] = frame.connect("", "org.h2.Driver", url, "sa", ""));
		return ok[0];
	}

	/**
	 * Collects the text of every node's user object in the post-order that depthFirstEnumeration
	 * yields. The list is empty when the root is not a DefaultMutableTreeNode.
	 */
	static List<String> treeNames() throws Exception {
		List<String> names = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			Object root = frame.getJTreeDataBaseObjects().getModel().getRoot();
			if (root instanceof DefaultMutableTreeNode) {
				for (Enumeration<?> e = ((DefaultMutableTreeNode) root).depthFirstEnumeration(); e.hasMoreElements();) {
					names.add(String.valueOf(((DefaultMutableTreeNode) e.nextElement()).getUserObject()));
				}
			}
		});
		return names;
	}

	/**
	 * Polls up to 100 times, 100 ms apart (about 10 s), for name to appear as a substring of the
	 * list's text. It returns the names either way and leaves the check to the caller.
	 */
	static List<String> waitTree(String name) throws Exception {
		for (int i = 0; i < 100 && !treeNames().toString().contains(name); i++) {
			Thread.sleep(100);
		}
		return treeNames();
	}

	@Test
	void connectFillsTreeAndSelectShowsRows() throws Exception {
		assertTrue(connect(URL));
		String tree = waitTree("EMP").toString();
		assertTrue(tree.contains("PUBLIC") && tree.contains("DEPT") && tree.contains("EMP"), tree);
		assertTrue(frame.getTitle().contains(URL));

		JPanelExecSql panel = (JPanelExecSql) frame.getTabWinManager().getPane().getSelectedJPanel();
		panel.getSqlStatement().setText("SELECT * FROM dept ORDER BY id");
		// execute returns the query thread; join waits for it, and the empty event-thread task
		// that follows lets work already queued on the event thread run before the table is read.
		panel.execute().join();
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(2, panel.getJTableResult().getRowCount());
		// Column 1 is name, and ORDER BY id makes row 0 the 'sales' department.
		assertEquals("sales", panel.getJTableResult().getValueAt(0, 1));
	}

	@Test
	void wrongUrlFailsAndProgramStaysUsable() throws Exception {
		// An unknown URL makes connect return false. The error dialogs it opens are disposed so
		// they do not linger into the next connect.
		assertFalse(connect("jdbc:nosuch:db"));
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog) {
					w.dispose();
				}
			}
		});
		assertTrue(connect(URL));
	}

	/** ドライバーが受け付けない URL は SQLException */
	@Test
	void urlTheDriverRejectsThrowsSqlException() {
		// Called directly, SqlExec throws SQLException for the URL rather than returning, and
		// stays disconnected.
		assertThrows(java.sql.SQLException.class, () -> SqlExec.connect("sa", "", "jdbc:nosuch:db", "org.h2.Driver", null));
		assertFalse(SqlExec.isConnect());
	}

	@Test
	void disconnectClearsTree() throws Exception {
		assertTrue(connect(URL));
		waitTree("DEPT");
		SwingUtilities.invokeAndWait(() -> frame.disconnect());
		assertFalse(SqlExec.isConnect());
		assertFalse(treeNames().toString().contains("DEPT"));
	}

	@Test
	void tabAndWindowModeKeepPanels() throws Exception {
		// The window starts with four SQL panels, and the same count must survive a switch to
		// window mode and back.
		int panels = frame.getTabWinManager().getExecSqlListCnt();
		// Window mode holds the panels as internal frames in a JDesktopPane, while tab mode holds
		// them in a JTabbedPane.
		SwingUtilities.invokeAndWait(() -> frame.changeTabWin(TabWinMode.WIN));
		JDesktopPane desktop = (JDesktopPane) frame.getTabWinManager().getPane().getJComponentPane();
		assertEquals(panels, desktop.getAllFrames().length);
		SwingUtilities.invokeAndWait(() -> frame.changeTabWin(TabWinMode.TAB));
		JTabbedPane tabs = (JTabbedPane) frame.getTabWinManager().getPane().getJComponentPane();
		assertEquals(panels, tabs.getTabCount());
		assertEquals(4, panels);
	}

	@Test
	void debugModeFillsResultSetMetaData() throws Exception {
		assertTrue(connect(URL));
		JPanelExecSql panel = (JPanelExecSql) frame.getTabWinManager().getPane().getSelectedJPanel();
		panel.getSqlStatement().setText("SELECT id, name FROM dept");
		// debugMode is a static flag shared across the program, so it is reset in finally to keep
		// it from affecting other tests.
		JFrameMain.debugMode = true;
		try {
			panel.execute().join();
		} finally {
			JFrameMain.debugMode = false;
		}
		SwingUtilities.invokeAndWait(() -> { });
		// 概要, メソッド名 の後に 2 カラム分
		assertEquals(4, find(JFrameMain.getInstanceJPanelResultSetMetaData(), JTable.class).getColumnCount());
		assertTrue(find(JFrameMain.getInstanceJPanelPrepareStatementLog(), JTextArea.class).getText().contains("SELECT id, name FROM dept"));
	}

	/**
	 * Depth-first search returning the first component of the given type, or null when there is
	 * none.
	 */
	static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	void phraseButtonsWriteIntoSelectedPanel() throws Exception {
		JTabbedPane tabs = (JTabbedPane) frame.getTabWinManager().getPane().getJComponentPane();
		// Tab index 1 is the second panel. Its text is cleared so that startsWith checks only what
		// the SELECT button inserts.
		JPanelExecSql second = (JPanelExecSql) tabs.getComponentAt(1);
		SwingUtilities.invokeAndWait(() -> {
			tabs.setSelectedIndex(1);
			second.getSqlStatement().setText("");
			JPanelExecSqlTest.findButton(frame.getContentPane(), "SELECT").doClick();
		});
		assertTrue(second.getSqlStatement().getText().startsWith("SELECT"));

		SwingUtilities.invokeAndWait(() -> frame.changeTabWin(TabWinMode.WIN));
		try {
			JDesktopPane desktop = (JDesktopPane) frame.getTabWinManager().getPane().getJComponentPane();
			SwingUtilities.invokeAndWait(() -> {
				for (javax.swing.JInternalFrame f : desktop.getAllFrames()) {
					// The internal frame titled "3" is selected, and the panel the manager then
					// reports as selected must be named "3".
					if ("3".equals(f.getTitle())) {
						try {
							f.setSelected(true);
						} catch (java.beans.PropertyVetoException e) {
							throw new RuntimeException(e);
						}
					}
				}
			});
			SwingUtilities.invokeAndWait(() -> JPanelExecSqlTest.findButton(frame.getContentPane(), "WHERE").doClick());
			JPanelExecSql selected = (JPanelExecSql) frame.getTabWinManager().getPane().getSelectedJPanel();
			assertEquals("3", selected.getName());
			assertTrue(selected.getSqlStatement().getText().contains("WHERE"));
		} finally {
			// Tab mode is restored in finally because the frame is shared, and other tests cast
			// its pane to JTabbedPane.
			SwingUtilities.invokeAndWait(() -> frame.changeTabWin(TabWinMode.TAB));
		}
	}
}
