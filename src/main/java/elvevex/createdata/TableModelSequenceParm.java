/*
 * Holds the rows of a table that edits sequence-number parameters, one SequenceParm per row, plus
 * one trailing blank row marked "*" for entering a new entry. Editing any cell of that trailing
 * row appends a new SequenceParm and announces a new blank row after it. Column 0 shows the
 * 1-based row number and is read-only; columns 1 to 4 read and write the character kind, initial
 * value, digit count and step of the row's parameter. insert and delete change the list at a given
 * index and fire the matching row events.
 */
package elvevex.createdata;

import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.table.AbstractTableModel;

/**
 * 連番の生成方法のデータポイント用テーブルモデル
 */
public class TableModelSequenceParm extends AbstractTableModel {
	//シリアル。
	private static final long serialVersionUID = -4617591687037164376L;

	//連番生成パラメータリスト。
	private ArrayList<SequenceParm> sequenceParmList;
	//カラム名。
	private final String [] columnHeader = { "No.", "文字種", "初期値", "桁数", "増分値"};
	//カラムクラス。
	private final Class [] columnClass =  { Integer.class, JComboBox.class, String.class , Integer.class, Float.class};

	/**
	 * コンストラクタ。
	 */
	public TableModelSequenceParm() {
		sequenceParmList = new ArrayList<SequenceParm>();
	}

	/* (非 Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	@Override
	public int getColumnCount() {
		return columnHeader.length;
	}

	/* (非 Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
	 */
	@Override
	public String getColumnName(int columnIndex){
		return columnHeader[columnIndex];
	}

	/* (非 Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
	 */
	@Override
	public Class getColumnClass(int columnIndex) {
		// JTable chooses its editor by this class; the Integer and Float columns get the built-in
		// number editor, which hands back values of those classes, matching the casts in
		// setValueAt.
		return columnClass[columnIndex];
	}

	/* (非 Javadoc)
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	@Override
	public int getRowCount() {
		// One more than the list size, for the trailing entry row.
		return sequenceParmList.size() + 1;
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
		if(columnIndex == 0){
			if(sequenceParmList.size() > rowIndex ){
				// Rows holding a parameter are numbered from 1; the trailing entry row shows "*".
				return rowIndex + 1;
			}else{
				return  "*";
			}
		}
		if(sequenceParmList.size() > rowIndex ){
			SequenceParm sequeenceParm = sequenceParmList.get(rowIndex);
			switch(columnIndex){
			case 0:
				return rowIndex + 1;
			case 1:
				return sequeenceParm.getSequenceParmStrings();
			case 2:
				return sequeenceParm.getInitialValue();
			case 3:
				return sequeenceParm.getKeta();
			case 4:
				return sequeenceParm.getStepValue();
			}
		}
		return null;
	}

	/* (非 Javadoc)
	 * @see javax.swing.table.AbstractTableModel#setValueAt(java.lang.Object, int, int)
	 */
	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		// A null value is ignored, so the row keeps its previous setting.
		if(value == null){
			return ;
		}
		//パラメータリストが現在の行を保持していなければ追加する。
		if(sequenceParmList.size() <= rowIndex){
			sequenceParmList.add(new SequenceParm());
			this.fireTableRowsInserted(rowIndex + 1, rowIndex + 1);
		}
		//現在行のパラメータ。
		SequenceParm sequeenceParm = sequenceParmList.get(rowIndex);
		//現在行の、列別の値を設定する。
		switch(columnIndex){
		case 1:
			sequeenceParm
					.setSequenceParmStrings((ChraractersType) value);
			break;
		case 2:
			sequeenceParm.setInitialValue((String) value);
			break;
		case 3:
			sequeenceParm.setKeta((Integer) value);
			break;
		case 4:
			sequeenceParm.setStepValue((Float) value);
			break;
		}
		// The whole row is reported as updated, so the "*" in column 0 is redrawn as the row
		// number.
		this.fireTableRowsUpdated(rowIndex, rowIndex);
	}

	/**
	 * 指定行を削除する。
	 * @param rowIndex 指定行。
	 */
	public void delete(int rowIndex){
		// rowIndex must be below the list size; the trailing entry row has no list element, and
		// removing at that index throws IndexOutOfBoundsException.
		sequenceParmList.remove(rowIndex);
		this.fireTableRowsDeleted(rowIndex, rowIndex);
	}

	/**
	 * 指定行に新規行を挿入する。
	 * @param rowIndex 指定行。
	 */
	public void insert(int rowIndex){
		// Inserts a blank parameter before rowIndex, shifting later rows down; rowIndex may equal
		// the list size, which places it just before the entry row.
		sequenceParmList.add(rowIndex, new SequenceParm());
		this.fireTableRowsInserted(rowIndex, rowIndex);
	}

	/**
	 * 連番生成パラメータリストを取得する。
	 * @return sequenceParmList 連番生成パラメータリスト。
	 */
	public ArrayList<SequenceParm> getSequenceParmList() {
		// Returns the live list, so changes made through it alter this model directly.
		return sequenceParmList;
	}

	/**
	 * 連番生成パラメータリストを設定する。
	 * @param sequenceParmList 連番生成パラメータリスト。
	 */
	public void setSequenceParmList(ArrayList<SequenceParm> sequenceParmList) {
		// Replaces the list without firing a table event; the caller must refresh the view.
		this.sequenceParmList = sequenceParmList;
	}
}
