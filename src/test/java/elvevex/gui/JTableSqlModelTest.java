/*
 * Tests the result-table model: single-cell edits, the rules for when a result is editable, row
 * delete and the three row-insert modes. It also covers setting nulls, file input and output for
 * BLOB and CLOB cells, the hex viewer, viewing a null cell and the text editor's write-back. Each
 * test gets a fresh H2 database holding table T and two rows, and fills the model through
 * QueryExecuteThread as the screen does. Database writes happen in the background, so tests poll
 * the cell's CellMode with waitFor and check the data through a separate connection. The static
 * helpers select, find and showingWindow are also used by JFrameSqlMappingTest.
 */
package elvevex.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Random;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import elvevex.gui.cell.ExceptionNullSelect;
import elvevex.gui.cell.JFrameViewerHex;
import elvevex.gui.cell.OutputHandler;
import elvevex.gui.cell.OutputHandlerFile;
import elvevex.gui.cell.ViewerGetBinaryStream;
import elvevex.gui.cell.ViewerGetBlob;
import elvevex.gui.cell.ViewerGetBytes;
import elvevex.gui.cell.ViewerGetChracterStream;
import elvevex.sql.QueryExecuteThread;
import elvevex.sql.SqlAnalyze;
import elvevex.sql.SqlExec;
import elvevex.sql.column.BinaryInputStream;
import elvevex.sql.column.CharacterInputStream;

/**
 * 検索結果モデルの編集・挿入・削除・セルツール
 */
class JTableSqlModelTest {

	/**
	 * Column indexes in the order of the SELECT list in setUp.
	 */
	static final int ID = 0, NAME = 1, NUM = 2, B = 3, C = 4;
	static int seq;

	Connection check;
	JTableSqlModel model;

	@TempDir
	File dir;

	@BeforeEach
	void setUp() throws Exception {
		String url = "jdbc:h2:mem:tsm" + (seq++) + ";DB_CLOSE_DELAY=-1";
		SqlExec.connect("sa", "", url, "org.h2.Driver", null);
		check = DriverManager.getConnection(url, "sa", "");
		// NUM has DEFAULT 7, and B and C start as NULL, which the default-insert and null-viewer
		// tests depend on.
		check.createStatement().execute("CREATE TABLE T(ID INT PRIMARY KEY, NAME VARCHAR(20), NUM INT DEFAULT 7, B BLOB, C CLOB)");
		check.createStatement().execute("INSERT INTO T(ID, NAME, NUM) VALUES(1, 'a', 1), (2, 'b', 2)");
		// ORDER BY ID puts ID 1 in row 0 and ID 2 in row 1.
		model = select("SELECT ID, NAME, NUM, B, C FROM T ORDER BY ID");
	}

	@AfterEach
	void tearDown() throws Exception {
		check.close();
		SqlExec.disconnect();
	}

	/** 画面と同じく QueryExecuteThread でモデルを埋める */
	static JTableSqlModel select(String sql) throws Exception {
		// The model and the query each get their own new connection. run() is called directly, so
		// rows are loaded synchronously on the test thread, and the model receives them as the
		// query's listener.
		JTableSqlModel m = new JTableSqlModel(SqlExec.getNewConnection());
		QueryExecuteThread q = new QueryExecuteThread(m, new SqlAnalyze(sql), SqlExec.getNewConnection());
		q.addQueryExecuteListener(m);
		q.run();
		return m;
	}

	/**
	 * Polls up to 100 × 50 ms (5 s) and then asserts, so a condition that never holds fails
	 * instead of hanging.
	 */
	static void waitFor(Callable<Boolean> cond) throws Exception {
		for (int i = 0; i < 100 && !cond.call(); i++) {
			Thread.sleep(50);
		}
		assertTrue(cond.call());
	}

	/**
	 * Returns the first column of the first row as text, so counts come back as strings such as
	 * "0" and SQL NULL as null.
	 */
	String db(String sql) throws Exception {
		try (ResultSet rs = check.createStatement().executeQuery(sql)) {
			rs.next();
			return rs.getString(1);
		}
	}

	/**
	 * Depth-first search for the first component of cls. A null text matches any component; a
	 * non-null text is compared with the AbstractButton text, so it is meant for button classes.
	 */
	static <T extends Component> T find(Container c, Class<T> cls, String text) {
		for (Component child : c.getComponents()) {
			if (cls.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
				return cls.cast(child);
			}
			if (child instanceof Container) {
				T t = find((Container) child, cls, text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/**
	 * Waits up to 5 s for a showing window of cls; if several are showing, the last one in
	 * Window.getWindows() is returned.
	 */
	static <T extends Window> T showingWindow(Class<T> cls) throws Exception {
		Window[] found = new Window[1];
		waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (cls.isInstance(w) && w.isShowing()) {
					found[0] = w;
				}
			}
			return found[0] != null;
		});
		return cls.cast(found[0]);
	}

	@Test
	void editCellUpdatesOnlyThatRow() throws Exception {
		assertTrue(model.isTableEditable());
		assertTrue(model.isCellEditable(0, NAME));
		model.setValueAt("x", 0, NAME);
		// The UPDATE runs in the background; CELL_UPDATE_COMPLETE marks that it has finished.
		waitFor(() -> model.getMode(0, NAME) == CellMode.CELL_UPDATE_COMPLETE);
		assertEquals("x", model.getValueAt(0, NAME));
		assertEquals("x", db("SELECT NAME FROM T WHERE ID = 1"));
		// Only the row with ID 1 changed, so the update targeted just that key.
		assertEquals("b", db("SELECT NAME FROM T WHERE ID = 2"));
	}

	/** 複数テーブル・主キー無しのSELECTは編集できない */
	@Test
	void editRefusedWithoutSingleKeyedTable() throws Exception {
		// A join of two tables is not editable, and neither is a table with no primary key.
		JTableSqlModel join = select("SELECT T.ID, U.NAME FROM T, T U WHERE T.ID = U.ID");
		assertFalse(join.isTableEditable());
		assertFalse(join.isCellEditable(0, 1));
		check.createStatement().execute("CREATE TABLE NOKEY(A INT)");
		check.createStatement().execute("INSERT INTO NOKEY VALUES(1)");
		assertFalse(select("SELECT A FROM NOKEY").isTableEditable());
	}

	@Test
	void deleteRows() throws Exception {
		// 挿入行（先頭）も選んで削除すると、その下の選択行はずれずに削除される
		model.rowCopy(0, RowInsertValueMode.ALLNULLROWNEW);
		model.rowDelete(new int[] { 0, 1, 2 });
		waitFor(() -> model.getMode(1, ID) == CellMode.CELL_DELETE_COMPLETE);
		assertEquals(2, model.getRowCount());
		assertEquals(CellMode.CELL_DELETE_COMPLETE, model.getMode(0, ID));
		assertFalse(model.isCellEditable(0, NAME));
		assertEquals("0", db("SELECT COUNT(*) FROM T"));
	}

	@Test
	void insertAllNullRow() throws Exception {
		// The new row is inserted at index 0, so there are 3 rows and row 0 is in CELL_INSERT
		// mode.
		model.rowCopy(0, RowInsertValueMode.ALLNULLROWNEW);
		assertEquals(3, model.getRowCount());
		assertEquals(CellMode.CELL_INSERT, model.getMode(0, ID));
		assertNull(model.getValueAt(0, NAME));
		model.setValueAt(3, 0, ID);
		waitFor(() -> Integer.valueOf(3).equals(model.getValueAt(0, ID)));
		// 挿入行を選択している間は INSERT しない
		model.rowInsert(0);
		assertEquals("0", db("SELECT COUNT(*) FROM T WHERE ID = 3"));
		// 挿入の完了前に選択が変わっても、2度目の INSERT（キー重複エラー）は出ない
		model.rowInsert(1);
		// Selecting row 1 starts the INSERT; selecting row 2 right away must not start a second
		// one.
		model.rowInsert(2);
		waitFor(() -> model.getMode(0, ID) == CellMode.CELL_INSERT_COMPLETE);
		assertNull(db("SELECT NAME FROM T WHERE ID = 3"));
		// Waits half a second so a second, failing INSERT would have time to open its error dialog
		// before the check.
		Thread.sleep(500);
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				assertFalse(w.isShowing() && w instanceof JDialog && "SQLエラー発生".equals(((JDialog) w).getTitle()));
			}
		});
	}

	/** 型ごとの初期値の行、NUMはDBのデフォルト値 */
	@Test
	void insertDefaultValueRowWithDbDefault() throws Exception {
		// VALUEROWNEW places the new row at index 1 with a default value for each type, 0 for the
		// INT key.
		model.rowCopy(1, RowInsertValueMode.VALUEROWNEW);
		assertEquals(0, model.getValueAt(1, ID));
		model.setValueAt(3, 1, ID);
		waitFor(() -> Integer.valueOf(3).equals(model.getValueAt(1, ID)));
		// Switching NUM to the database default leaves it out of the INSERT, so the stored value
		// is 7.
		model.reverseDefaultInsert(1, NUM);
		assertTrue(model.isDefaultInsert(1, NUM));
		// Selecting row 0 moves the selection off the insert row at 1, which starts its INSERT.
		model.rowInsert(0);
		waitFor(() -> model.getMode(1, ID) == CellMode.CELL_INSERT_COMPLETE);
		assertEquals("7", db("SELECT NUM FROM T WHERE ID = 3"));
	}

	/** コピー行は INSERT され、コピー元は更新されない */
	@Test
	void copiedRowIsInsertedNotUpdated() throws Exception {
		// ROWCOPY inserts a copy of row 0's values at index 0, marked for insert. Its ID is
		// changed to 5 so the INSERT does not clash with ID 1.
		model.rowCopy(0, RowInsertValueMode.ROWCOPY);
		assertEquals(CellMode.CELL_INSERT, model.getMode(0, NAME));
		assertEquals("a", model.getValueAt(0, NAME));
		model.setValueAt(5, 0, ID);
		waitFor(() -> Integer.valueOf(5).equals(model.getValueAt(0, ID)));
		model.rowInsert(1);
		waitFor(() -> model.getMode(0, ID) == CellMode.CELL_INSERT_COMPLETE);
		assertEquals("a", db("SELECT NAME FROM T WHERE ID = 5"));
		assertEquals("1", db("SELECT COUNT(*) FROM T WHERE ID = 1"));
		// The copy is inserted as a new row while ID 1 stays as it was, so the table holds 3 rows.
		assertEquals("3", db("SELECT COUNT(*) FROM T"));
	}

	@Test
	void setNullIntoSelectedCells() throws Exception {
		// All four cells are set to null: rows 0 and 1 crossed with NAME and NUM. The wait is on
		// the last one, (1, NUM).
		model.setValueAt(null, new int[] { 0, 1 }, new int[] { NAME, NUM });
		waitFor(() -> model.getMode(1, NUM) == CellMode.CELL_UPDATE_COMPLETE);
		assertEquals("0", db("SELECT COUNT(*) FROM T WHERE NAME IS NOT NULL OR NUM IS NOT NULL"));
	}

	/** ファイル入力（バイナリ・文字）とファイル出力の往復 */
	@Test
	void fileInAndOutRoundTrip() throws Exception {
		byte[] bytes = new byte[10000];
		// A fixed seed makes the random bytes the same on every run.
		new Random(1).nextBytes(bytes);
		File in = new File(dir, "in.bin");
		Files.write(in.toPath(), bytes);
		model.setValueAt(new BinaryInputStream(new FileInputStream(in), (int) in.length()), 0, B);
		waitFor(() -> model.getMode(0, B) == CellMode.CELL_UPDATE_COMPLETE);
		File out = new File(dir, "out.bin");
		// The binary-stream viewer with a file handler writes the cell's bytes to out.bin.
		model.viewer(0, B, new ViewerGetBinaryStream(new OutputHandlerFile(out)));
		assertArrayEquals(bytes, Files.readAllBytes(out.toPath()));

		// The encoding from the settings is used both to write the input file and to decode it.
		// The byte comparison at the end then shows that output uses the same encoding.
		Charset cs = JFrameSetting.getColumnInOutEncodeing().getValue();
		File text = new File(dir, "in.txt");
		Files.write(text.toPath(), "あいう\nabc".getBytes(cs));
		String s = new String(Files.readAllBytes(text.toPath()), cs);
		// The length passed is the number of characters, not bytes.
		model.setValueAt(new CharacterInputStream(new StringReader(s), s.length()), 0, C);
		waitFor(() -> model.getMode(0, C) == CellMode.CELL_UPDATE_COMPLETE);
		assertEquals("あいう\nabc", db("SELECT C FROM T WHERE ID = 1"));
		File textOut = new File(dir, "out.txt");
		model.viewer(0, C, new ViewerGetChracterStream(new OutputHandlerFile(textOut)));
		assertArrayEquals(Files.readAllBytes(text.toPath()), Files.readAllBytes(textOut.toPath()));
	}

	/** 16進ビューワが先頭8KBより後ろのバイトも読める */
	@Test
	void hexViewerShowsCellBytes() throws Exception {
		// 10000 bytes is more than 8 KB (8192), so cell (300, 5) checks data past that point.
		byte[] bytes = new byte[10000];
		new Random(2).nextBytes(bytes);
		PreparedStatement ps = check.prepareStatement("UPDATE T SET B = ? WHERE ID = 2");
		ps.setBytes(1, bytes);
		ps.executeUpdate();
		JFrameViewerHex viewer = JFrameViewerHex.getInstance();
		Object[] cells = new Object[2];
		SwingUtilities.invokeAndWait(() -> {
			model.viewer(1, B, new ViewerGetBlob(viewer));
			JTable table = find(viewer.getContentPane(), JTable.class, null);
			cells[0] = table.getModel().getValueAt(0, 1);
			cells[1] = table.getModel().getValueAt(300, 5);
			viewer.closeFrame();
		});
		assertEquals(String.format("%02X", bytes[0]), cells[0]);
		// Each hex row shows 32 bytes and column 0 is not a byte, so column 5 of row 300 is byte
		// 300 × 32 + 4 = 9604.
		assertEquals(String.format("%02X", bytes[300 * 32 + 4]), cells[1]);
	}

	/** NULLのセルは出力せずメッセージのみ（例外で落ちない） */
	@Test
	void nullCellIsNotViewed() throws Exception {
		// Records whether the handler's output was ever called.
		boolean[] output = new boolean[1];
		OutputHandler handler = new OutputHandler() {
			public void output() { output[0] = true; }
			public void setInputStream(InputStream is) { }
			public void setReader(Reader r) { }
			public void setDataSize(long l) { }
			public void setDataSource(String sqlStatement) { }
		};
		// B in row 0 was never set, so it is NULL. The viewer only shows a message and does not
		// call output.
		model.viewer(0, B, new ViewerGetBytes(handler));
		assertFalse(output[0]);
		try (ResultSet rs = check.createStatement().executeQuery("SELECT B FROM T WHERE ID = 1")) {
			rs.next();
			// Given the ResultSet directly, the viewer throws ExceptionNullSelect on the NULL
			// column.
			assertThrows(ExceptionNullSelect.class, () -> new ViewerGetBytes(handler).setResultSet(rs));
		}
	}

	/** テキストエディタの「DB更新」でセルへ書き戻す */
	@Test
	void textEditerWritesBack() throws Exception {
		check.createStatement().execute("UPDATE T SET C = 'old' WHERE ID = 1");
		// The call is queued rather than awaited, so the test thread stays free to poll for the
		// editor dialog.
		SwingUtilities.invokeLater(() -> model.textEditer(0, C));
		JDialogTextEditer dlg = showingWindow(JDialogTextEditer.class);
		SwingUtilities.invokeAndWait(() -> {
			JTextArea area = find(dlg, JTextArea.class, null);
			assertEquals("old", area.getText());
			area.setText("new");
			find(dlg, AbstractButton.class, "DB更新").doClick();
			find(dlg, AbstractButton.class, "閉じる").doClick();
		});
		// The write-back runs in the background, so the new value and the closed dialog are both
		// polled for.
		waitFor(() -> "new".equals(db("SELECT C FROM T WHERE ID = 1")));
		waitFor(() -> !dlg.isShowing());
	}
}
