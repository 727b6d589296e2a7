/*
 * Generation step that cycles through a list of fixed strings edited by the user. The list lives
 * in a TableModelFixList shown in a JTable, and the insert and delete buttons change it at the
 * selected row. dataInitial rewinds the position, and each dataNext returns the next entry,
 * wrapping back to the start. copy builds a fresh panel from the list contents instead of
 * serializing the table.
 */
package elvevex.createdata;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import elvevex.gui.common.JTextAreaNoEdit;

/**
 * 固定値リストの値を順番に繰り返して生成します。
 */
public class JPanelFixList extends JPanelCreateData {

	private static final long serialVersionUID = 3528906471230586415L;
	/**
	 * Each UI field stays null until its lazy getter first runs; initialize calls all of the
	 * getters from the constructor.
	 */
	private JTextAreaNoEdit jTextAreaNoEdit = null;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JPanel jPanelButton = null;
	private JButton jButtonInsert = null;
	private JButton jButtonDelete = null;
	//固定値リストのテーブルモデル。
	TableModelFixList model = new TableModelFixList();
	//次に使う値の位置。
	private int index = 0;

	public JPanelFixList() {
		super();

		// This must run in the constructor, because copy and the button listeners use jTable
		// without checking it for null.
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
		// Rewinding here makes every run start again from the first list entry.
		index = 0;
	}

	/**
	 * 最後の値の次は先頭に戻る。リストが空なら null。
	 */
	@Override
	public String dataNext() {
		// This check comes first so that the modulo below never divides by zero.
		if (model.getFixList().isEmpty()) {
			return null;
		}
		// The index keeps growing and the modulo maps it into the list; with [A, B, C], index 0 to
		// 3 returns A, B, C, then A again.
		return model.getFixList().get(index++ % model.getFixList().size());
	}

	@Override
	public void dataFinal() {
	}

	@Override
	public void debugPrint() {
		// Prints the list's toString after a fixed tag to standard output.
		System.out.println("#JPanelFixList" + model.getFixList());
	}

	/**
	 * 編集中の JTable は直列化できないため、新しいパネルに固定値リストを複写する。
	 */
	@Override
	public JPanelCreateData copy() {
		//入力中の値も確定する。
		if (jTable.isEditing()) {
			// Ending the edit first makes a value still being typed part of the list that is
			// copied.
			jTable.getCellEditor().stopCellEditing();
		}
		JPanelFixList copy = new JPanelFixList();
		// The copy gets its own list, so later edits in either panel do not reach the other; index
		// is not carried over, so the copy starts at 0.
		copy.model.setFixList(new ArrayList<String>(model.getFixList()));
		return copy;
	}

	@Override
	public String toString() {
		// Also serves as the step's display name, which the base class requires to be unique per
		// kind of step.
		return "固定値リスト";
	}

	private JTextAreaNoEdit getJTextAreaNoEdit() {
		if (jTextAreaNoEdit == null) {
			jTextAreaNoEdit = new JTextAreaNoEdit();
			jTextAreaNoEdit.setText("リストの値を上から順に繰り返して作成します。");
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

	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable(model);
			// With column reordering off, view column indices always equal model column indices.
			jTable.getTableHeader().setReorderingAllowed(false);
		}
		return jTable;
	}

	private JPanel getJPanelButton() {
		if (jPanelButton == null) {
			jPanelButton = new JPanel();
			jPanelButton.add(getJButtonInsert());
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
					// getSelectedRow returns -1 when nothing is selected, and such a click does
					// nothing; no sorter is installed, so the view row equals the model row.
					int row = jTable.getSelectedRow();
					if (row >= 0) {
						model.insert(row);
					}
				}
			});
		}
		return jButtonInsert;
	}

	private JButton getJButtonDelete() {
		if (jButtonDelete == null) {
			jButtonDelete = new JButton();
			jButtonDelete.setText("削除");
			jButtonDelete.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The selected view row is used directly as the model row, since the table has
					// no sorter.
					int row = jTable.getSelectedRow();
					// 末尾の入力用行は削除しない。
					if (row >= 0 && row < model.getFixList().size()) {
						model.delete(row);
					}
				}
			});
		}
		return jButtonDelete;
	}
}
