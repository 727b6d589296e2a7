package elvevex.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Types;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import elvevex.sql.ColumnInfoManageble;
import elvevex.sql.ColumnInfoResult;

/**
 * セルエディターは入力文字列をカラムのクラスに変換する
 */
class CellEditorSqlTableTest {

	static class Model extends DefaultTableModel implements ColumnInfoManageble {
		private static final long serialVersionUID = 1L;
		ColumnInfoResult col = new ColumnInfoResult(1, "N", Types.INTEGER, "INTEGER", 1, Integer.class.getName(), 10, 0);
		Object value;

		Model() {
			super(new Object[][] { { 1 } }, new Object[] { "N" });
		}

		public ColumnInfoResult getColumnInfo(int row, int column) {
			return col;
		}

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
		assertEquals(42, model.value);
	}
}
