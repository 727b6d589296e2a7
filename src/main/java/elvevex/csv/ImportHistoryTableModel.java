/*
 * Supplies Swing with rows from the list of saved CsvInfo entries, sortable by any column.
 * setSortColumnIndex reloads that list from a new CsvInfo, sorts the row positions by a chosen
 * column's text and stores them in convList. Every row lookup maps the displayed row to a list
 * index through convRowIndex. Choosing the same column again flips the direction.
 */
package elvevex.csv;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Import/Export実行履歴の表示のテーブルモデル
 * 
 */
public class ImportHistoryTableModel extends AbstractTableModel {

	private static final long serialVersionUID = -2574911637821580582L;
	private List<CsvInfo> csvInfoList;
	/**
	 * Column names and count come once from a blank CsvInfo and are not refreshed on reload.
	 */
	private Vector<String> header = (new CsvInfo()).getHeader();
	private int columnCount = header.size();
	// table行とCsvInfoListインデックスとの関連を保持
	private List<Integer> convList;
	// 並替え
	private int sortColumnIndex;
	private boolean orderByAsc; // true="昇順"

	public ImportHistoryTableModel() {
		super();
		sortColumnIndex = 0;
		orderByAsc = false;
		convList = new ArrayList<Integer>();
		// sortColumnIndex is already 0, so this call flips orderByAsc to true; the first display
		// is ascending by column 0 and also loads csvInfoList.
		setSortColumnIndex(sortColumnIndex);
	}

	@Override
	public String getColumnName(int idx) {
		String allow = "";
		return header.get(idx) + allow;
	}

	public int getRowCount() {
		return csvInfoList.size();
	}

	public int getColumnCount() {
		return columnCount;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		return csvInfoList.get(convRowIndex(rowIndex)).getData(columnIndex);
	}

	/**
	 * 行のキー(ファイル名)取得
	 * 
	 * @param rowIndex
	 * @return
	 */
	public String getKey(int rowIndex) {
		return csvInfoList.get(convRowIndex(rowIndex)).getFileName();
	}

	/**
	 * ファイル名が一致するCsvInfoを削除
	 * 
	 * @param key
	 */
	public void remove(String key) {
		for (CsvInfo ci : csvInfoList) {
			if (ci.getFileName().equals(key)) {
				// Leaving the loop right after removing avoids iterating a list that was just
				// modified.
				csvInfoList.remove(ci);
				ci.removeParameter();
				break;
			}
		}
	}

	/**
	 * 選択中のCsvInfo 取得
	 * 
	 * @param rowIndex
	 * @return
	 */
	public CsvInfo getCsvInfo(int rowIndex) {
		return csvInfoList.get(convRowIndex(rowIndex));
	}

	private int convRowIndex(int index) {
		return convList.get(index).intValue();
	}

	/**
	 * 再読込み
	 * 
	 */
	public void reLoad() {
		// Pre-flips the direction because setSortColumnIndex flips it again for the same column,
		// so a reload keeps the current order.
		orderByAsc = !orderByAsc;
		setSortColumnIndex(sortColumnIndex);
	}

	/**
	 * 並替え
	 * 
	 */
	public void setSortColumnIndex(int columnIndex) {

		if (sortColumnIndex == columnIndex) {
			// indexが同じとき、順番反転
			orderByAsc = !orderByAsc;
		}
		sortColumnIndex = columnIndex;
		csvInfoList = (new CsvInfo()).getInfoList();
		TreeMap<String, Integer> map = new TreeMap<String, Integer>();
		for (int rowIndex = 0; rowIndex < csvInfoList.size(); rowIndex++) {
			// Appending the row index gives rows with equal values distinct keys; for example, two
			// rows showing "x" at positions 2 and 5 become "x2" and "x5". The TreeMap then orders
			// them by string comparison.
			map.put(csvInfoList.get(rowIndex).getData(columnIndex)
					+ String.valueOf(rowIndex), rowIndex);
		}

		convList.clear();
		for (Map.Entry<String, Integer> i : map.entrySet()) {
			if (orderByAsc) {
				convList.add(i.getValue());
			} else {
				// Descending order comes from inserting each ascending entry at the front, which
				// reverses the list.
				convList.add(0, i.getValue());
			}
		}
		fireTableDataChanged();
	}

}
