/*
 * Swing table model that edits a list of SequenceParm entries and always shows one extra blank row
 * after the last entry, so typing into that row creates a new entry. getValueAt and setValueAt map
 * columns 1 to 4 onto each entry's character type, digit count, initial value and step value,
 * while column 0 shows a 1-based row number or "*" for the blank row. After editing, resetItemData
 * sets every entry's counter back to its initial value, and each getNextItemData call joins the
 * next value of all entries in list order into one string.
 */
package elvevex.createdata;

import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.table.AbstractTableModel;

import elvevex.createdata.chararctor.CharType;
import elvevex.sql.SchemaTableColumnName;
import elvevex.sql.SqlExec;

/** このクラスは連番の条件を保持するテーブルモデルです。
 */
public class SequenceParmTableModel extends AbstractTableModel {
	
	
	private static final long serialVersionUID = -4617591687037164376L;

	//連番条件リスト
	private ArrayList<SequenceParm> sequenceParmList;
	
	//テーブルのヘッダ部
	private final String[] columnHeader = {"No."
										  ,"    文字種    "
										  ,"桁数"
										  ,"初期値"
										  ,"増分値"};

	//テーブルのカラムクラスタイプ
	private final Class[] columnClass = {Integer.class,
										  JComboBox.class,
										  Integer.class,
										  String.class,
										  Double.class};
	
	/**
	 * @return Returns the sequenceParmList.
	 */
	public ArrayList<SequenceParm> getSequenceParmList() {
		// Returns the model's own list, not a copy; changes made through it send no table events,
		// so a view is not told about them.
		return sequenceParmList;
	}
	/**
	 * @param sequenceParmList The sequenceParmList to set.
	 */
	public void setSequenceParmList(ArrayList<SequenceParm> sequenceParmList) {
		this.sequenceParmList = sequenceParmList;
	}
	/**
	 * コンストラクタです。
	 */
	public SequenceParmTableModel() {
		sequenceParmList = new ArrayList<SequenceParm>();
	}
	
	/**
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return columnHeader.length;
	}
	/**
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public String getColumnName(int columnIndex) {
		return columnHeader[columnIndex];
	}
	/**
	 * @see javax.swing.table.TableModel#getColumnClass(int)
	 */
	public Class getColumnClass(int columnIndex) {
		return columnClass[columnIndex];
	}
	
	/**
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		// The extra row is the blank input row: with 3 entries the table has 4 rows and row 3 is
		// the blank one.
		return sequenceParmList.size()+1;
	}
	/**
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		//0列目（行番号）以外は入力可能とする
		return columnIndex != 0;
	}
	/**
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		
		if (columnIndex == 0) {
			// Rows below the list size are real entries numbered from 1; the blank row at index
			// size shows "*".
			if (sequenceParmList.size() > rowIndex) {
				return rowIndex+1;
			} else {
				//データ未設定行の対応
				return "*";
			}
		}
		 
		//システムで持っているデータを返す
		SequenceParm sequeenceParm = null;
		// The blank row has no entry behind it, so every column but 0 reads as null there.
		if (sequenceParmList.size() > rowIndex) {
			sequeenceParm = sequenceParmList.get(rowIndex);
			switch (columnIndex) {
				case 0 : return rowIndex+1;
				case 1 : return sequeenceParm.getCharType();
				case 2 : return sequeenceParm.getKeta();
				case 3 : return sequeenceParm.getInitialValue();
				case 4 : return sequeenceParm.getStepValue();
				default : return null;
			}
		}
		return null;
	}
	/**
	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// A null edit is ignored, so cancelling on the blank row does not create an entry.
		if (aValue == null) {
			return;
		}
		// Editing the blank row turns it into a real entry, and a new blank row appears below it:
		// with 2 entries, an edit on row 2 makes the list size 3 and announces row 3 as inserted.
		if (sequenceParmList.size() <= rowIndex) {
			//新規データの追加
			sequenceParmList.add(new SequenceParm());
			fireTableRowsInserted(rowIndex+1, rowIndex+1);
		}
		SequenceParm sequeenceParm = sequenceParmList.get(rowIndex);
		// The value must match the column's type (CharType, Integer, String, Double), or the cast
		// throws ClassCastException.
		switch (columnIndex) {
			//0:行番号列
			case 1 : sequeenceParm.changeCharType((CharType)aValue); break;
			case 2 : sequeenceParm.changeKeta((Integer)aValue); break;
			case 3 : sequeenceParm.changeInitialValue((String)aValue); break;
			case 4 : sequeenceParm.setStepValue((Double)aValue); break;
			default : break;
		}
		fireTableRowsUpdated(rowIndex, rowIndex);

	}
	
	/**
	 * 任意の場所に行データを追加する
	 */
	public void insert(int rowIndex) {
		// rowIndex may range from 0 to the list size; the new entry is blank and the rows below it
		// shift down by one.
		sequenceParmList.add(rowIndex, new SequenceParm());
		fireTableRowsInserted(rowIndex, rowIndex);
	}
	
	/**
	 * 最後の行に行データを追加する
	 */
	public void lastinsert() {
		// Inserting at the list size puts the entry just above the blank row.
		insert(sequenceParmList.size());
	}
	
	/**
	 * 任意の場所の行データを削除します
	 */
	public void delete(int rowIndex) {
		// Only real entries can be removed; the blank row's index equals the list size, and remove
		// would throw for it.
		sequenceParmList.remove(rowIndex);
		fireTableRowsDeleted(rowIndex, rowIndex);
	}
	
	/**
	 * 現在保持しているデータを初期化する
	 */
	public void resetItemData() {
		for (SequenceParm sp : sequenceParmList) {
			sp.setCounterInitialValue();
		}
	}
	
	/**
	 * 各連番条件の次の値を連結した文字列を取得する
	 * @return 連結した文字列。条件がなければ null
	 */
	public String getNextItemData() {
		String str = "";
		
		// With no entries the result is null rather than an empty string, so callers can tell "no
		// conditions" from an empty value.
		if (sequenceParmList.isEmpty()) {
			return null;
		}
		
		for (SequenceParm sp : sequenceParmList) {
			str += sp.getNext();
		}
		
		return str;
	}
	
	/**
	 * Builds a model holding one entry made from the column's information; if that lookup throws
	 * SQLException, the list stays empty and the table shows only the blank row.
	 */
	public SequenceParmTableModel(SchemaTableColumnName stcn) {
		super();
		sequenceParmList = new ArrayList<SequenceParm>();	
		try {
			sequenceParmList.add(new SequenceParm(SqlExec.getColumnInfoTable(stcn)));	
		} catch (SQLException e) {
			sequenceParmList = new ArrayList<SequenceParm>();
			e.printStackTrace();
		}

	}
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Example: two entries give "#[first][second]#", and an empty list gives "##".
		String str;
		str = "#";
		for (SequenceParm iterable_element : sequenceParmList) {
			str += "[" + iterable_element.toString() +"]";
		}
		str += "#";
		return str;
	}
	
}
