/*
 * Checks SQL mappings, which choose the ResultSet getter for a column type, so mapping NUM to
 * getString turns its column class from Integer to String. A mapping saved from the mapping frame
 * takes effect on the next SELECT. The settings frame lists it and can delete it, and "reset all"
 * clears everything. Each test gets its own in-memory database, and tearDown removes every saved
 * mapping so none carries over.
 */
package elvevex.gui;

import static elvevex.gui.JTableSqlModelTest.find;
import static elvevex.gui.JTableSqlModelTest.select;
import static elvevex.gui.JTableSqlModelTest.showingWindow;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import elvevex.gui.common.JComboboxGetResultSetMethod;
import elvevex.sql.SqlExec;
import elvevex.sql.SqlMappingInfo;

/**
 * SQLマッピングの登録・設定画面での一覧・削除・全初期化
 */
class JFrameSqlMappingTest {

	static int seq;
	Connection check;

	@BeforeEach
	void setUp() throws Exception {
		new File(System.getProperty("user.home")).mkdirs();
		// seq gives every test a new database name, so the CREATE TABLE in one test never collides
		// with tables left by another.
		String url = "jdbc:h2:mem:map" + (seq++) + ";DB_CLOSE_DELAY=-1";
		SqlExec.connect("sa", "", url, "org.h2.Driver", null);
		check = DriverManager.getConnection(url, "sa", "");
		check.createStatement().execute("CREATE TABLE T(ID INT PRIMARY KEY, NUM INT)");
		check.createStatement().execute("INSERT INTO T VALUES(1, 2)");
	}

	@AfterEach
	void tearDown() throws Exception {
		// Saved mappings outlive the database, so each one is removed here before the connection
		// closes.
		for (SqlMappingInfo info : new SqlMappingInfo().getInfoList()) {
			info.removeParameter();
		}
		check.close();
		SqlExec.disconnect();
	}

	/** 保存したマッピングは次のSELECTから効き、設定画面で削除すると戻る */
	@Test
	void savedMappingChangesNextSelectUntilDeleted() throws Exception {
		JTableSqlModel model = select("SELECT ID, NUM FROM T");
		// Without a mapping, the INT column NUM comes back as Integer.
		assertEquals(Integer.class, model.getColumnClass(1));

		// Opens the mapping window for row 0, column NUM, and showingWindow then polls until it is
		// on screen.
		SwingUtilities.invokeAndWait(() -> model.sqlMapping(0, 1));
		JFrameSqlMapping frame = showingWindow(JFrameSqlMapping.class);
		SwingUtilities.invokeAndWait(() -> {
			find(frame, JCheckBox.class, "この設定を有効にする").setSelected(true);
			find(frame, JComboboxGetResultSetMethod.class, null).setSelectMethodName("getString");
			find(frame, AbstractButton.class, "保存して閉じる").doClick();
		});
		// Only a new SELECT picks up the saved getString mapping, so NUM's class is now String.
		assertEquals(String.class, select("SELECT ID, NUM FROM T").getColumnClass(1));

		JFrameSetting setting = JFrameSetting.getInstance();
		SwingUtilities.invokeAndWait(() -> {
			JTable table = find(setting.getContentPane(), JTable.class, null);
			assertEquals(1, table.getRowCount());
			// Column 3 of the settings list holds the getter method name.
			assertEquals("getString", table.getValueAt(0, 3));
			table.setRowSelectionInterval(0, 0);
			// The row is deleted through the table's popup menu. Saving the settings frame then
			// makes the removal stick, as the empty list afterwards shows.
			find(table.getComponentPopupMenu(), AbstractButton.class, "削除").doClick();
			find(setting.getContentPane(), AbstractButton.class, "保存して閉じる").doClick();
		});
		assertTrue(new SqlMappingInfo().getInfoList().isEmpty());
		assertEquals(Integer.class, select("SELECT ID, NUM FROM T").getColumnClass(1));
	}

	@Test
	void resetAllClearsMappings() throws Exception {
		SqlMappingInfo info = new SqlMappingInfo();
		// Builds and saves an enabled INTEGER → getString mapping for the current DBMS without
		// going through the UI. The key is loaded before the enable and method settings are
		// applied.
		info.setDbms(SqlExec.getDatabaseProductName());
		info.setType("INTEGER");
		info.keyDataLoad(info.getKeyValue());
		info.setEnable(true);
		info.setResultSetMethodName("getString");
		info.currentDataSave();
		assertEquals(1, new SqlMappingInfo().getInfoList().size());

		JFrameSetting setting = JFrameSetting.getInstance();
		SwingUtilities.invokeAndWait(() -> find(setting.getContentPane(), AbstractButton.class, "全ての設定を初期化").doClick());
		assertTrue(new SqlMappingInfo().getInfoList().isEmpty());
	}
}
