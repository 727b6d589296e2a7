/*
 * Text-field cell editor that turns the typed text into an object of the edited column's type
 * before editing may end. getTableCellEditorComponent remembers the column info of the model cell,
 * and stopCellEditing builds the value through that column's constructor. getCellEditorValue then
 * hands the built object, not the text, to the table.
 */
package elvevex.gui;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

import elvevex.ElvevexException;
import elvevex.gui.common.JDialogMessage;
import elvevex.sql.ColumnInfoManageble;
import elvevex.sql.ColumnInfoResult;

/**
 * 検索結果・パラメータのセルエディター<br>
 * 入力文字列をカラムのクラスに変換する。変換できない場合は編集を終了しない
 */
public class CellEditorSqlTable extends DefaultCellEditor {

	private static final long serialVersionUID = -7381962516283340581L;

	/** 編集中のカラム情報 */
	private ColumnInfoResult columnInfo;

	/** 変換後の値 */
	private Object value;

	public CellEditorSqlTable() {
		super(new JTextField());
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
			int column) {
		// View indices are mapped to model indices, and the table model must implement
		// ColumnInfoManageble.
		columnInfo = ((ColumnInfoManageble) table.getModel()).getColumnInfo(table.convertRowIndexToModel(row),
				table.convertColumnIndexToModel(column));
		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}

	@Override
	public boolean stopCellEditing() {
		try {
			value = columnInfo.getConstructor().newInstance(super.getCellEditorValue());
		} catch (InvocationTargetException e) {
			// 変換エラーの原因を表示
			JDialogMessage.errorDialog(new ElvevexException(e.getCause()));
			// Returning false keeps the editor open with the typed text, so it can be corrected.
			return false;
		} catch (Exception e) {
			JDialogMessage.errorDialog(e);
			return false;
		}
		// super.stopCellEditing notifies the table, which then reads getCellEditorValue, so value
		// has to be set before this call.
		return super.stopCellEditing();
	}

	@Override
	public Object getCellEditorValue() {
		return value;
	}
}
