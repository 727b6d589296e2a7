/*
 * Generation step whose value is built from an ordered list of SequenceParm rows edited in a
 * JTable, where column 1 is edited through a character-type combo box. dataInitial asks the model
 * to reset, and dataNext takes each value from the model; every row keeps its own counter inside
 * its SequenceParm. The buttons insert at the selected row, append at the end, or delete the
 * selected row. copy builds a new panel by copying each row's four settings instead of serializing
 * the table.
 */
package elvevex.createdata;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import elvevex.createdata.chararctor.JComboboxCharType;
import elvevex.gui.common.JTextAreaNoEdit;

/**
 * 文字種ごとの連番を連結した値を生成します。
 */
public class JPanelSequence extends JPanelCreateData {

	private static final long serialVersionUID = -5209714452839366262L;
	/**
	 * Each UI field stays null until its lazy getter runs from initialize during construction;
	 * copy and the listeners rely on jTable being set by then.
	 */
	private JTextAreaNoEdit jTextAreaNoEdit = null;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JPanel jPanelButton = null;
	private JButton jButtonInsert = null;
	private JButton jButtonAppend = null;
	private JButton jButtonDelete = null;
	//連番条件のテーブルモデル。
	SequenceParmTableModel model = new SequenceParmTableModel();

	public JPanelSequence() {
		super();

		initialize();
	}

	private void initialize() {
		this.setLayout(new BorderLayout());
		this.add(getJTextAreaNoEdit(), BorderLayout.NORTH);
		this.add(getJScrollPane(), BorderLayout.CENTER);
		this.add(getJPanelButton(), BorderLayout.SOUTH);
	}

	@Override
	public void dataInitial() {
		// The restart of a run is left entirely to the model.
		model.resetItemData();
	}

	/**
	 * 連番条件が無ければ null。
	 */
	@Override
	public String dataNext() {
		// The value comes straight from the model, which combines the rows.
		return model.getNextItemData();
	}

	@Override
	public void dataFinal() {
	}

	@Override
	public void debugPrint() {
		// Prints the model's toString after a fixed tag.
		System.out.println("#JPanelSequence" + model);
	}

	/**
	 * 編集中の JTable は直列化できないため、新しいパネルに連番条件を複写する。
	 */
	@Override
	public JPanelCreateData copy() {
		//入力中の値も確定する。
		if (jTable.isEditing()) {
			// Ending the edit first makes a value still being typed part of the rows that are
			// copied.
			jTable.getCellEditor().stopCellEditing();
		}
		JPanelSequence copy = new JPanelSequence();
		// Only the four settings are copied, so each new SequenceParm keeps counter 0 until
		// setCounterInitialValue runs for it.
		for (SequenceParm sp : model.getSequenceParmList()) {
			SequenceParm newSp = new SequenceParm();
			// The same CharType instance is handed to the copy, so the original and the copy share
			// it.
			newSp.changeCharType(sp.getCharType());
			newSp.changeKeta(sp.getKeta());
			newSp.changeInitialValue(sp.getInitialValue());
			newSp.setStepValue(sp.getStepValue());
			// Rows are added straight to the list the model returns, not through insert or
			// lastinsert.
			copy.model.getSequenceParmList().add(newSp);
		}
		return copy;
	}

	@Override
	public String toString() {
		// Also serves as the step's display name, which must be unique per kind of step.
		return "連番";
	}

	private JTextAreaNoEdit getJTextAreaNoEdit() {
		if (jTextAreaNoEdit == null) {
			jTextAreaNoEdit = new JTextAreaNoEdit();
			jTextAreaNoEdit.setText("行ごとの連番（固定値は初期値）を上から順に連結した値を作成します。");
			jTextAreaNoEdit.setFont(new Font("Dialog", Font.PLAIN, 10));
		}
		return jTextAreaNoEdit;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
		}
		return jScrollPane;
	}

	/**
	 * 文字種列はコンボで編集する。
	 */
	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable(model);
			jTable.getTableHeader().setReorderingAllowed(false);
			// Column index 1 is fixed to the char-type editor, so the model must keep the char
			// type in that column; reordering is disabled above so that view and model indices
			// stay aligned.
			jTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new JComboboxCharType()));
		}
		return jTable;
	}

	private JPanel getJPanelButton() {
		if (jPanelButton == null) {
			jPanelButton = new JPanel();
			jPanelButton.add(getJButtonInsert());
			jPanelButton.add(getJButtonAppend());
			jPanelButton.add(getJButtonDelete());
		}
		return jPanelButton;
	}

	private JButton getJButtonInsert() {
		if (jButtonInsert == null) {
			jButtonInsert = new JButton();
			jButtonInsert.setText("挿入");
			jButtonInsert.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// A row of -1 means nothing is selected and the click does nothing.
					int row = jTable.getSelectedRow();
					if (row >= 0) {
						model.insert(row);
					}
				}
			});
		}
		return jButtonInsert;
	}

	private JButton getJButtonAppend() {
		if (jButtonAppend == null) {
			jButtonAppend = new JButton();
			jButtonAppend.setText("追加");
			jButtonAppend.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Appending needs no selection, unlike insert and delete.
					model.lastinsert();
				}
			});
		}
		return jButtonAppend;
	}

	private JButton getJButtonDelete() {
		if (jButtonDelete == null) {
			jButtonDelete = new JButton();
			jButtonDelete.setText("削除");
			jButtonDelete.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The view row is used directly as the model row, since the table has no
					// sorter.
					int row = jTable.getSelectedRow();
					// 末尾の入力用行は削除しない。
					if (row >= 0 && row < model.getSequenceParmList().size()) {
						model.delete(row);
					}
				}
			});
		}
		return jButtonDelete;
	}
}
