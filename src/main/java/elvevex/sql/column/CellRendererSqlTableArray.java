/*
 * Renders a JTable cell holding a java.sql.Array as a List of its elements, then lets the parent
 * renderer display it; any other value passes through unchanged.
 */
package elvevex.sql.column;

import java.awt.Component;
import java.sql.Array;
import java.sql.SQLException;
import java.util.Arrays;

import javax.swing.JTable;

import elvevex.gui.CellRendererSqlTable;

public class CellRendererSqlTableArray extends CellRendererSqlTable {
	private static final long serialVersionUID = 4323867515966417269L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		if(value instanceof java.sql.Array) { // SQL 配列型はリストとして表示
			try {
				Object[] o = (Object[])((java.sql.Array)value).getArray();
				value = Arrays.asList(o);
			} catch (SQLException e) {
				// On failure the original Array value reaches the parent renderer.
				e.printStackTrace();
			}
		}

		super.getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);
		// The parent's return value is ignored; this renderer is returned.
		return this;
	}

}
