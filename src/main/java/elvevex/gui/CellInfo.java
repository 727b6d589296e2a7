/*
 * State of one result-table cell: its value, its editing mode (starting at CELL_NON) and whether
 * an insert should use the database default.
 */
package elvevex.gui;

import static elvevex.gui.CellMode.*;

import elvevex.sql.column.DenyEditInCell;

/**
 * 結果テーブルの1セルの値と状態
 */
public class CellInfo {

	private CellMode mode = CELL_NON;

	private Object value;

	/** true: 挿入時にDBのデフォルト値を使う */
	private boolean defaultInsert = false;

	public CellMode getMode() {
		return mode;
	}

	public void setMode(CellMode mode) {
		this.mode = mode;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public boolean isDefaultInsert() {
		return defaultInsert;
	}

	public void setDefaultInsert(boolean defaultInsert) {
		this.defaultInsert = defaultInsert;
	}

	/**
	 * セル上で編集できるか
	 */
	public boolean isCellEditable() {
		if (mode == CELL_DENYEDIT_IN_CELL || mode == CELL_DELETE || mode == CELL_DELETE_COMPLETE) {
			return false;
		}
		// Even in an editable mode, a value of type DenyEditInCell blocks editing in the cell.
		return !(value instanceof DenyEditInCell);
	}

	/**
	 * 挿入行用のコピー。値だけを引継ぎ、状態は挿入行になる
	 */
	public CellInfo copy() {
		CellInfo cellInfo = new CellInfo();
		// Only the value is carried over; the mode becomes CELL_INSERT and defaultInsert starts
		// false.
		cellInfo.setMode(CELL_INSERT);
		cellInfo.setValue(value);
		return cellInfo;
	}
}
