/*
 * Table renderer for query results; after the default rendering it adjusts text, alignment, font,
 * foreground and background per cell. Selected cells keep the selection colors and skip the
 * model-based part, so they show no #DEFAULT# marker.
 */
package elvevex.gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import elvevex.ElvevexException;

/**
 * 検索結果のセルのレンダラー<br>
 * NULLは「#NULL#」、数値は右詰め、取得エラーは赤字、セルの状態で背景色を変える
 */
public class CellRendererSqlTable extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 6218904433870184112L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		//右詰め
		setHorizontalAlignment((value instanceof Number) ? SwingConstants.RIGHT : SwingConstants.LEFT);
		if (value == null) {
			setValue("#NULL#");
			// Keeps the font style but sets the size to 10 for the null marker.
			setFont(getFont().deriveFont(getFont().getStyle(), 10));
			setHorizontalAlignment(SwingConstants.CENTER);
		}
		if (isSelected) {
			return this;
		}
		// setForeground/setBackground は次のセルにも残るので、毎回設定する
		setForeground(value instanceof ElvevexException ? Color.RED : table.getForeground());
		Color background = table.getBackground();
		// Only a JTableSqlModel supplies the default-insert flag and the mode; with any other
		// model, cells get the plain table background.
		if (table.getModel() instanceof JTableSqlModel) {
			JTableSqlModel model = (JTableSqlModel) table.getModel();
			// The model is queried with model indices, since the view may be sorted or have its
			// columns moved.
			int modelRow = table.convertRowIndexToModel(row);
			int modelColumn = table.convertColumnIndexToModel(column);
			if (model.isDefaultInsert(modelRow, modelColumn)) {
				setValue("#DEFAULT#");
				setHorizontalAlignment(SwingConstants.CENTER);
			}
			// CELL_NON and CELL_DENYEDIT_IN_CELL keep the table background, and both delete states
			// share light gray.
			switch (model.getMode(modelRow, modelColumn)) {
			case CELL_INSERT:
				background = new Color(255, 255, 200);
				break;
			case CELL_INSERT_COMPLETE:
				background = new Color(210, 255, 210);
				break;
			case CELL_UPDATE:
				background = new Color(255, 225, 190);
				break;
			case CELL_UPDATE_COMPLETE:
				background = new Color(210, 230, 255);
				break;
			case CELL_DELETE:
			case CELL_DELETE_COMPLETE:
				background = Color.LIGHT_GRAY;
				break;
			default:
				break;
			}
		}
		setBackground(background);
		return this;
	}
}
