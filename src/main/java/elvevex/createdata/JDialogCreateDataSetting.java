/*
 * Shows a modal dialog for generating test rows into one database table. The left table lists the
 * target table's columns, and its model keeps one generator panel per column in the fifth column.
 * Double-clicking a row loads a copy of that row's generator into the editing area and selects its
 * name in the combo box. Apply stores a fresh copy of the panel being edited into every selected
 * row. Run reads the row count and, on a background thread, asks each column's generator for
 * values row by row, inserting all rows in one transaction that is rolled back on any exception.
 */
package elvevex.createdata;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.AbstractTableModel;

import elvevex.PrefixStringBuffer;
import elvevex.gui.common.ColumnWidth;
import elvevex.gui.common.ComponentProperty;
import elvevex.gui.common.JDialogMessage;
import elvevex.sql.ColumnInfoTable;
import elvevex.sql.PrepareExecuteStatement;
import elvevex.sql.SchemaTableName;
import elvevex.sql.SqlExec;

public class JDialogCreateDataSetting extends JDialog {

	//データ生成表のテーブルモデル。
	class TableModel extends AbstractTableModel{

		private static final long serialVersionUID = -1421584187171950474L;

		//カラムリスト。
		private ArrayList<ColumnInfoTable> columnInfos;

		//データ生成パネルリスト。
		private HashMap<Integer, JPanelCreateData> createDatas;

		/**
		 * コンストラクタ。
		 * @param columnInfos カラムリスト
		 */
		public TableModel(ArrayList<ColumnInfoTable> columnInfos) {
			this.columnInfos = columnInfos;
			createDatas = new HashMap<Integer, JPanelCreateData>();
			// Every row starts with its own JPanelDefault, so for any row index from 0 to size-1
			// the map already holds a panel before the user applies anything.
			for(int i = 0; i < this.columnInfos.size(); i++){
				createDatas.put(i, new JPanelDefault());
			}
		}

		/* (非 Javadoc)
		 * @see javax.swing.table.TableModel#getRowCount()
		 */
		public int getRowCount() {
			// One row per column of the target table, in the order the column list was returned.
			return columnInfos.size();
		}

		/* (非 Javadoc)
		 * @see javax.swing.table.TableModel#getColumnCount()
		 */
		public int getColumnCount() {
			// Fixed at five, matching the cases 0 to 4 handled by getColumnName and getValueAt.
			return 5;
		}

		/* (非 Javadoc)
		 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
		 */
		@Override
		public String getColumnName(int column) {
			switch(column){
			case 0:
				return "生成先カラム名";
			case 1:
				return "属性";
			case 2:
				return "桁数";
			case 3:
				return "小数点以下";
			case 4:
				return "生成手順";
			default:
				return null;
			}
		}

		/* (非 Javadoc)
		 * @see javax.swing.table.TableModel#getValueAt(int, int)
		 */
		public Object getValueAt(int rowIndex, int columnIndex) {
			switch(columnIndex){
			case 0:
				return columnInfos.get(rowIndex).getColumnName();
			case 1:
				return columnInfos.get(rowIndex).getColumnTypeName();
			case 2:
				return columnInfos.get(rowIndex).getColumnSize();
			case 3:
				return columnInfos.get(rowIndex).getDecimalDigits();
			case 4:
				// Returns the panel object itself rather than text; AbstractTableModel reports
				// Object as the column class, so the default renderer shows the panel's toString.
				return createDatas.get(rowIndex);
			default:
				return null;
			}
		}

		/**
		 * 値の設定。
		 * @param rowIndex 行インデックス。
		 * @param aValue 設定値。
		 */
		public void setValue(int rowIndex, JPanelCreateData aValue) {
			// Debug trace to standard output before the panel replaces the row's previous one.
			System.out.print("setValue[" + rowIndex + "]");
			aValue.debugPrint();
			createDatas.put(rowIndex, aValue);
			// Only the generator cell of that row is announced as changed, so the view redraws
			// just that cell.
			this.fireTableCellUpdated(rowIndex, 4);
		}

		/**
		 * データ生成パネルの取得。
		 * @param rowIndex 行インデックス。
		 * @return データ生成パネル。
		 */
		public JPanelCreateData getJPanelCreateData(int rowIndex){
			// Reads the panel through getValueAt column 4, the same slot setValue writes to.
			return (JPanelCreateData) this.getValueAt(rowIndex, 4);
		}

	}

	//シリアル
	private static final long serialVersionUID = -2532898130845637801L;

	//生成先選択部。
	private JPanel jContentPane = null;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	//テーブル生成先のテーブルモデル。
	private TableModel tableModel = null;

	//生成方法選択部のルートパネル。
	private JPanel jPanel = null;
	/**
	 * Its items are the keys of createDataMap, the toString of each generator panel; the item
	 * listener looks the panel up by that string.
	 */
	private JComboBox jComboBox = null;
	private JButton jButtonApply = null;
	private JPanel jPanel1 = null;
	private JPanel jPanelCreateDataBase = null;
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JLabel jLabelColumnName = null;

	//選択中のパネル。
	private JPanelCreateData jPanelCreateDataCurrent;

	//生成手順のインスタンスを保持するマップ。
	private Map<String, JPanelCreateData> createDataMap;
	private JLabel jLabel2 = null;

	//生成先テーブル。
	private SchemaTableName name;
	//生成実行部。
	private JPanel jPanelRun = null;
	/**
	 * Supplies the number of rows to insert when Run is pressed.
	 */
	private JSpinner jSpinnerRowCnt = null;
	private JButton jButtonRun = null;

	/**
	 * コンストラクタ。
	 * @param name 生成先テーブル。
	 */
	public JDialogCreateDataSetting(SchemaTableName name) {
		// Must run before the model is set, because it creates jTable and jComboBox, which the
		// rest of the constructor uses.
		initialize();
		this.name = name;
		try {
			// If reading the column list fails, an error dialog is shown and the constructor
			// returns early, leaving the table without a model and the combo box empty.
			tableModel = new TableModel(SqlExec.getColumnMames(name));
		} catch (SQLException e) {
			JDialogMessage.sqlErrorDialog(e, "データ生成でテーブル情報取得");
			e.printStackTrace();
			return;
		}
		jTable.setModel(tableModel);
		jTable.getTableHeader().setReorderingAllowed(false);
		this.setTitle("データ生成 " + name.getCompleteTableName());

		// JTableの初期カラム幅決定。
		ColumnWidth.setColumnWidth(jTable);
		// Set after the widths are computed, so resizing one column adjusts only the columns to
		// its right.
		jTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		
		// コンポーネント部の設定
		createDataMap = new HashMap<String, JPanelCreateData>();
		JPanelCreateData cd = new JPanelSequence();
		// Panels are keyed by their toString, so each kind must return a distinct label or a later
		// put overwrites an earlier one.
		createDataMap.put(cd.toString(), cd);
		cd = new JPanelFixList();
		createDataMap.put(cd.toString(), cd);
		cd = new JPanelDefault();
		createDataMap.put(cd.toString(), cd);
		cd = new JPanelDateTime();
		createDataMap.put(cd.toString(), cd);
		// HashMap order decides the order of the combo items. Adding the first item to the empty
		// combo selects it, which fires the item listener; that listener reads createDataMap, so
		// the map must be filled before this loop.
		for (String str : createDataMap.keySet()) {
			jComboBox.addItem(str);
		}
	}

	//データ生成表から対象のカラムを選択された時の処理。
	private void selectTableRow(int rowIdx){
		// Column 0 of the model holds the column name shown above the editor.
		jLabelColumnName.setText((String)tableModel.getValueAt(rowIdx, 0));
		JPanelCreateData jpcd = tableModel.getJPanelCreateData(rowIdx);
		if(jpcd != null){
			System.out.print("●選択");
			jpcd.debugPrint();
			//生成パネルのコピーを生成。
			JPanelCreateData jpcdCopy = jpcd.copy();
			// The copy replaces the map entry under the same label before the combo selection
			// changes, so the item listener, if it fires, finds the copy instead of the previous
			// editor instance.
			createDataMap.put(jpcd.toString(), jpcdCopy);
			jComboBox.setSelectedItem(jpcd.toString());
			// Called explicitly because setSelectedItem fires no event when the same label is
			// already selected, and the copy would otherwise not be shown.
			changePanelCreateData(jpcdCopy);
		}
	}


	//生成方法に基づき生成方法のコンポーネント部を変更する。
	private void changePanelCreateData(JPanelCreateData jpcd) {
		// Hiding, swapping the child, revalidating and showing again makes the layout recompute
		// and paint the new editor in place of the old one.
		jPanelCreateDataBase.setVisible(false);
		jPanelCreateDataBase.removeAll();
		jPanelCreateDataBase.add( jpcd, BorderLayout.CENTER);
		jPanelCreateDataBase.revalidate();
		jPanelCreateDataBase.setVisible(true);
		// Apply copies from this field, so it must always hold the panel currently shown.
		jPanelCreateDataCurrent = jpcd;
	}

	//生成方法の適用
	protected void actionPerformedApply(ActionEvent e) {
		System.out.print("■適用:受取り");
		jPanelCreateDataCurrent.debugPrint();
		//行の複数指定対応。
		int [] indexs = jTable.getSelectedRows();
		for(int i = 0; i < indexs.length; i++){
			//生成パネルのコピーを生成。
			JPanelCreateData newJpcd = jPanelCreateDataCurrent.copy();
			System.out.print("■適用:コピー");
			if(newJpcd == null){
				// A null copy stops the loop; rows earlier in the selection keep the copies
				// already stored.
				return;
			}else{
				newJpcd.debugPrint();
			}
			tableModel.setValue(indexs[i], newJpcd);
		}
	}

	/**
	 * データ生成の実行。全行を1トランザクションで追加し、エラー時はロールバックする。
	 * @param rowCnt 生成件数。
	 */
	void createData(int rowCnt) {
		// Shows a not-connected message and inserts nothing when no connection is open.
		if (!SqlExec.isConnect()) {
			JDialogMessage.notConnectErrorDialog();
			return;
		}
		Connection con = null;
		PrepareExecuteStatement pes = new PrepareExecuteStatement();
		try {
			con = SqlExec.getNewConnection();
			// Auto-commit is turned off on this separate connection so every generated row belongs
			// to a single transaction.
			con.setAutoCommit(false);
			for (int i = 0; i < tableModel.getRowCount(); i++) {
				// Called once on every column's generator before any dataNext, so each run starts
				// from the generator's initial state.
				tableModel.getJPanelCreateData(i).dataInitial();
			}
			for (int row = 0; row < rowCnt; row++) {
				// 値が null のカラムは項目に含めず、DEFAULT値に従う。
				PrefixStringBuffer columns = new PrefixStringBuffer(" (", ",");
				PrefixStringBuffer values = new PrefixStringBuffer(") VALUES (", ",");
				// A new statement object per row; pes keeps the last one built, which the SQL
				// error dialog below reads its statement text from.
				pes = new PrepareExecuteStatement();
				for (int i = 0; i < tableModel.getRowCount(); i++) {
					String value = tableModel.getJPanelCreateData(i).dataNext();
					if (value != null) {
						columns.appendItem(tableModel.columnInfos.get(i).getColumnName());
						values.appendItem("?");
						pes.addParm(value, tableModel.columnInfos.get(i));
					}
				}
				pes.addStm("INSERT INTO " + name.getCompleteTableName());
				// If every generator returned null, the column list stays empty and the statement
				// becomes INSERT INTO the table followed by DEFAULT VALUES.
				pes.addStm(columns.getString().equals("") ? " DEFAULT VALUES" : columns.getString() + values.getString() + ")");
				// Each row is prepared, executed and closed on the shared connection, so nothing
				// is visible to other sessions until the commit.
				pes.prepare(con);
				pes.executeUpdate();
				pes.close();
			}
			for (int i = 0; i < tableModel.getRowCount(); i++) {
				// dataFinal runs after the last insert but before the commit, so an exception
				// thrown here also rolls back the whole batch.
				tableModel.getJPanelCreateData(i).dataFinal();
			}
			con.commit();
			JDialogMessage.infoDialog(rowCnt + "件のデータを生成しました。", "データ生成");
		} catch (Exception e) {
			if (con != null) {
				try {
					con.rollback();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
			if (e instanceof SQLException) {
				// For SQL errors the message includes the statement text held by the last
				// statement object.
				JDialogMessage.sqlErrorDialog((SQLException) e, "データ生成 " + pes.getStm());
			} else {
				JDialogMessage.errorDialog(e);
			}
		} finally {
			// The connection opened in this method is passed to disconnect on success and on
			// failure alike.
			SqlExec.disconnect(con);
		}
	}

	/**
	 * 初期化。
	 */
	private void initialize() {
	    // Always on top and modal: the owner window is blocked while the dialog is open.
	    this.setAlwaysOnTop(true);
	    this.setModal(true);
		this.setSize(new Dimension(597, 300));
		this.setContentPane(getJContentPane());
		//位置復元
		new ComponentProperty().restoreWindowPosition(this, 800, 300);

		//ウィンドウ処理。
		this.addWindowListener(
			    new WindowAdapter(){
			        public void windowClosing(WindowEvent e){
			        	// Stores the window position; the default close operation then hides the
			        	// dialog.
			        	dialogClosing();
			        }
			    }
			);
	}

	/**
	 * ウィンドウを閉じた時の処理。
	 */
	public void dialogClosing(){
		//位置保存
		new ComponentProperty().storeWindowPosition(this);
	}

	/**
	 * 部品分割ペインの初期化。
	 */
	private JPanel getJContentPane() {
		// The getters below build each component once, on first call, and return the same instance
		// afterwards.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			// Column table on the left, generator editing area in the centre, row count and Run
			// button at the bottom.
			jContentPane.add(getJScrollPane(), BorderLayout.WEST);
			jContentPane.add(getJPanel(), BorderLayout.CENTER);
			jContentPane.add(getJPanelRun(), BorderLayout.SOUTH);
		}
		return jContentPane;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setPreferredSize(new Dimension(400,300));
			jScrollPane.setViewportView(getJTable());
		}
		return jScrollPane;
	}

	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTable.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					// Only a left-button double click loads a row into the editor; single clicks
					// just change the selection.
					if(e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2){
						selectTableRow( jTable.rowAtPoint(e.getPoint()));
					}
				}
			});
		}
		return jTable;
	}

	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.setBorder(BorderFactory.createTitledBorder(null, "各カラムのデータ作成方法", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null));
			jPanel.add(getJPanel1(), BorderLayout.NORTH);
			jPanel.add(getJPanelCreateDataBase(), BorderLayout.CENTER);
			jPanel.add(getJButtonApply(), BorderLayout.SOUTH);
		}
		return jPanel;
	}

	private JComboBox getJComboBox() {
		if (jComboBox == null) {
			jComboBox = new JComboBox();
			jComboBox.setName("jComboBox");
			jComboBox.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					// A selection change fires DESELECTED for the old item and SELECTED for the
					// new one; acting only on SELECTED shows the new item's panel once.
					if(e.getStateChange() == ItemEvent.DESELECTED){
						return;
					}
					// The event item is the label string, used as the key into createDataMap.
					changePanelCreateData(createDataMap.get(e.getItem()));
				}
			});
			jComboBox.setSelectedItem(null);
		}
		return jComboBox;
	}

	private JButton getJButtonApply() {
		if (jButtonApply == null) {
			jButtonApply = new JButton();
			jButtonApply.setText("適用");
			jButtonApply.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					actionPerformedApply(e);
				}
			});
		}
		return jButtonApply;
	}

	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			// Labels sit in grid column 0, right-aligned; the column name and combo box sit in
			// column 1 and stretch horizontally. Row 0 holds the column name, row 1 the generator
			// choice, row 2 a blank spacer label.
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.gridy = 2;
			jLabel2 = new JLabel();
			jLabel2.setText(" ");
			GridBagConstraints gridBagConstraint3 = new GridBagConstraints();
			gridBagConstraint3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraint3.gridy = 1;
			gridBagConstraint3.ipadx = 7;
			gridBagConstraint3.weightx = 1.0;
			gridBagConstraint3.insets = new Insets(0, 0, 0, 5);
			gridBagConstraint3.anchor = GridBagConstraints.WEST;
			gridBagConstraint3.gridx = 1;
			GridBagConstraints gridBagConstraint2 = new GridBagConstraints();
			gridBagConstraint2.gridx = 0;
			gridBagConstraint2.ipady = 5;
			gridBagConstraint2.anchor = GridBagConstraints.EAST;
			gridBagConstraint2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraint2.insets = new Insets(0, 5, 0, 0);
			gridBagConstraint2.gridy = 1;
			GridBagConstraints gridBagConstraint1 = new GridBagConstraints();
			gridBagConstraint1.gridx = 1;
			gridBagConstraint1.ipadx = 11;
			gridBagConstraint1.ipady = 5;
			gridBagConstraint1.anchor = GridBagConstraints.WEST;
			gridBagConstraint1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraint1.insets = new Insets(0, 0, 0, 5);
			gridBagConstraint1.gridy = 0;
			GridBagConstraints gridBagConstraint = new GridBagConstraints();
			gridBagConstraint.gridx = 0;
			gridBagConstraint.ipady = 5;
			gridBagConstraint.anchor = GridBagConstraints.EAST;
			gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraint.insets = new Insets(0, 5, 0, 0);
			gridBagConstraint.gridy = 0;
			jLabelColumnName = new JLabel();
			jLabelColumnName.setText(" ");
			jLabelColumnName.setFont(new Font("Dialog", Font.PLAIN, 14));
			jLabel1 = new JLabel();
			jLabel1.setText("カラム名：");
			jLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			jLabel = new JLabel();
			jLabel.setText("生成手順：");
			jLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			jLabel.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			jLabel.setName("jLabel");
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.add(jLabel1, gridBagConstraint);
			jPanel1.add(jLabelColumnName, gridBagConstraint1);
			jPanel1.add(jLabel, gridBagConstraint2);
			jPanel1.add(getJComboBox(), gridBagConstraint3);
			jPanel1.add(jLabel2, gridBagConstraints11);
		}
		return jPanel1;
	}

	private JPanel getJPanelCreateDataBase() {
		if (jPanelCreateDataBase == null) {
			jPanelCreateDataBase = new JPanel();
			jPanelCreateDataBase.setLayout(new BorderLayout());
			// This panel is the container that changePanelCreateData empties and refills with the
			// chosen generator.
			jPanelCreateDataBase.setBorder(BorderFactory.createTitledBorder(null, "生成手順の詳細", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12), Color.black));
		}
		return jPanelCreateDataBase;
	}

	private JPanel getJPanelRun() {
		if (jPanelRun == null) {
			jPanelRun = new JPanel();
			jPanelRun.add(new JLabel("生成件数："));
			jPanelRun.add(getJSpinnerRowCnt());
			jPanelRun.add(getJButtonRun());
		}
		return jPanelRun;
	}

	private JSpinner getJSpinnerRowCnt() {
		if (jSpinnerRowCnt == null) {
			// Starts at 10, steps by 1, and cannot go below 1, so createData always receives a
			// positive count.
			jSpinnerRowCnt = new JSpinner(new SpinnerNumberModel(10, 1, Integer.MAX_VALUE, 1));
		}
		return jSpinnerRowCnt;
	}

	private JButton getJButtonRun() {
		if (jButtonRun == null) {
			jButtonRun = new JButton();
			jButtonRun.setText("実行");
			jButtonRun.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The value is read on the event thread and captured as a final local, so the
					// worker thread gets a fixed count.
					final int rowCnt = (Integer) jSpinnerRowCnt.getValue();
					// Inserts run on a new thread so the dialog's event thread is not blocked
					// while rows are generated.
					new Thread(new Runnable() {
						public void run() {
							createData(rowCnt);
						}
					}).start();
				}
			});
		}
		return jButtonRun;
	}

}
