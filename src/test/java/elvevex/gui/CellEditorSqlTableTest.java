/*
 * Tests the table cell editors: CellEditorSqlTable turns typed text into the column class reported
 * by a ColumnInfoManageble model, and CellEditorOracleDate refuses text outside its date-time
 * format and turns empty text into null.
 */
package elvevex.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Types;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import elvevex.sql.ColumnInfoManageble;
import elvevex.sql.ColumnInfoResult;
import elvevex.sql.column.CellEditorOracleDate;
import elvevex.sql.column.OracleDate;

/**
 * セルエディターは入力文字列をカラムのクラスに変換する
 */
class CellEditorSqlTableTest {

	static class Model extends DefaultTableModel implements ColumnInfoManageble {
		private static final long serialVersionUID = 1L;
		/**
		 * One ColumnInfoResult with class Integer serves every cell, giving the editor a target
		 * class to convert to.
		 */
		ColumnInfoResult col = new ColumnInfoResult(1, "N", Types.INTEGER, "INTEGER", 1, Integer.class.getName(), 10, 0);
		Object value;

		Model() {
			super(new Object[][] { { 1 } }, new Object[] { "N" });
		}

		public ColumnInfoResult getColumnInfo(int row, int column) {
			return col;
		}

		/**
		 * setValueAt only records the value, so the test sees exactly what the editor passed to
		 * the model.
		 */
		@Override
		public void setValueAt(Object aValue, int row, int column) {
			value = aValue;
		}
	}

	@Test
	void editedTextBecomesColumnClass() {
		Model model = new Model();
		JTable table = new JTable(model);
		table.setDefaultEditor(Object.class, new CellEditorSqlTable());
		table.editCellAt(0, 0);
		((JTextField) table.getEditorComponent()).setText("42");
		assertTrue(table.getCellEditor().stopCellEditing());
		// The text 42 arrives as the Integer 42, not the String "42".
		assertEquals(42, model.value);
	}

	/** 日付エディター：空欄は null、書式に合わない文字列では編集を続ける */
	@Test
	void oracleDateEditorKeepsBadTextAndTakesEmptyAsNull() {
		DefaultTableModel model = new DefaultTableModel(new Object[][] { { new OracleDate(0) }, { null } }, new Object[] { "D" });
		JTable table = new JTable(model);
		table.setDefaultEditor(Object.class, new CellEditorOracleDate(new JTextField()));
		table.editCellAt(0, 0);
		JTextField field = (JTextField) table.getEditorComponent();
		field.setText("2024/01/02");
		// A slash-separated date does not match, so stopCellEditing returns false and editing
		// stays in the same field; the next text uses hyphens and colons and is accepted.
		assertFalse(table.getCellEditor().stopCellEditing());
		field.setText("2024-01-02 03:04:05");
		assertTrue(table.getCellEditor().stopCellEditing());
		assertEquals("2024-01-02 03:04:05", model.getValueAt(0, 0).toString());
		// NULL のセルは空欄で始まり、空欄のまま確定すると null
		table.editCellAt(1, 0);
		assertEquals("", field.getText());
		assertTrue(table.getCellEditor().stopCellEditing());
		assertNull(model.getValueAt(1, 0));
	}
}
