package elvevex.createdata;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * 固定値リストのデータテーブルモデル
 */
public class TableModelFixList extends AbstractTableModel {
	//シリアル。
	private static final long serialVersionUID = 6917533489069613264L;

	//固定値リスト。
	ArrayList<String> fixList = new ArrayList<String>();

	/* (非 Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	@Override
	public int getColumnCount() {
		return 2;
	}

	/* (非 Javadoc)
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	@Override
	public int getRowCount() {
		// One extra trailing row, shown as "*", lets the user type a new value.
		return fixList.size() + 1;
	}

	/* (非 Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
	 */
	@Override
	public String getColumnName(int columnIndex){
		return (columnIndex == 0) ? "順番" : "値";
	}

	/* (非 Javadoc)
	 * @see javax.swing.table.AbstractTableModel#isCellEditable(int, int)
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex){
		return columnIndex != 0;
	}

	/* (非 Javadoc)
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		if(fixList.size() > rowIndex ){
			if(columnIndex == 0){
				// Row numbers shown are 1-based.
				return rowIndex + 1;
			}else{
				return fixList.get(rowIndex);
			}
		}else{
			return (columnIndex == 0) ? "*" : null;
		}
	}

	/* (非 Javadoc)
	 * @see javax.swing.table.AbstractTableModel#setValueAt(java.lang.Object, int, int)
	 */
	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		if(columnIndex != 1){
			return;
		}
		// Editing the trailing row appends the value, while other rows are replaced in place.
		// Values are cast to String.
		if(fixList.size() > rowIndex){
			fixList.set(rowIndex, (String)value);
		}else{
			fixList.add(((String)value));
			this.fireTableRowsInserted(rowIndex + 1, rowIndex + 1);
		}
		this.fireTableRowsUpdated(rowIndex, rowIndex);
	}

	/**
	 * 指定行を削除する。
	 * @param rowIndex 指定行。
	 */
	public void delete(int rowIndex){
		// rowIndex must point at a stored value, since the trailing row has none.
		fixList.remove(rowIndex);
		this.fireTableRowsDeleted(rowIndex, rowIndex);
	}

	/**
	 * 指定行に新規行を挿入する。
	 * @param rowIndex 指定行。
	 */
	public void insert(int rowIndex){
		// Inserts an empty value. rowIndex may equal the list size to append.
		fixList.add(rowIndex, "");
		this.fireTableRowsInserted(rowIndex, rowIndex);
	}

	/**
	 * 固定値リストの取得。
	 * @return the fixList
	 */
	public ArrayList<String> getFixList() {
		// Returns the live list, not a copy.
		return fixList;
	}

	/**
	 * 指定の固定値リストを設定する。
	 * @param fixList the fixList to set
	 */
	public void setFixList(ArrayList<String> fixList) {
		this.fixList = fixList;
	}
}
