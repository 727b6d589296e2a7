/*
 * Formats JDBC Timestamp cell values as "yyyy-MM-dd HH:mm:ss" text and passes every value to the
 * parent renderer.
 */
package elvevex.gui;

import java.awt.Component;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;

public class CellRendererOracleDate extends CellRendererSqlTable {
	/**
	 * One formatter per renderer instance, reused for each cell it renders.
	 */
	SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	private static final long serialVersionUID = 2169880287511296952L;

	/*
	 * (non-Javadoc)
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		
		Object newValue = value;
		// Other values, null included, pass through unchanged. Milliseconds are dropped, so
		// 12:30:45.678 shows as 12:30:45.
		if (value instanceof Timestamp) {
			java.sql.Timestamp timestamp = (java.sql.Timestamp) value;
			newValue = sdf1.format(new Date(timestamp.getTime()));
		}

		super.getTableCellRendererComponent( table, newValue, isSelected,
				hasFocus, row, column);
		// The parent's return value is ignored; this renderer itself is returned.
		return this;
	}

}
