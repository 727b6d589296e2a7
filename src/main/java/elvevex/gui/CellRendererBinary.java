/*
 * Renders a table cell whose value is a byte array as an uppercase hexadecimal string and passes
 * it to the parent renderer; any other value goes to the parent unchanged.
 */
package elvevex.gui;

import java.awt.Component;
import java.util.Formatter;

import javax.swing.JTable;

/**
 * バイナリ・データを表示するためのセルのレンダラー.<br>
 *
 */
public class CellRendererBinary extends CellRendererSqlTable
{

	/** ID. */
	private static final long serialVersionUID = -6099430251449222791L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, 
			boolean hasFocus, int row, int column) 
	{

		Object newValue = value;

		if (value instanceof byte[]) {
			byte[] bytes = (byte[]) value;

			// バイト列を16進文字列に変換する
			StringBuilder builder = new StringBuilder();
			Formatter formatter = new Formatter(builder);
			for (byte bb : bytes) {
				// Each byte gives exactly two uppercase hex digits, so byte -1 becomes "FF" and 10
				// becomes "0A"; an empty array gives an empty string.
				formatter.format("%02X", bb);
			}

			newValue = builder.toString();
		}

		super.getTableCellRendererComponent(table, newValue, isSelected, hasFocus,
				row, column);

		return this;
	}
}
