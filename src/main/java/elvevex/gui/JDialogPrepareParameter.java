/*
 * Modal dialog that lists a prepared statement's parameters, lets the user enter values for
 * input-mode ones, and passes them to the PrepareExecute. The constructor builds
 * PreparedTableModel from the statement's ParameterMetaData, then initialize shows the dialog.
 * Because the dialog is modal, setVisible blocks, so the constructor returns only once the dialog
 * is disposed. Pressing the SQL button commits any open cell edit, walks the model's rows passing
 * each input value to addParm, and sets executeAns, which the caller reads through isExecuteAns.
 */
package elvevex.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ParameterMetaData;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import elvevex.ElvevexException;
import elvevex.gui.common.ColumnWidth;
import elvevex.gui.common.ComponentProperty;
import elvevex.gui.common.JDialogMessage;
import elvevex.sql.ColumnInfoManageble;
import elvevex.sql.ColumnInfoParameter;
import elvevex.sql.ColumnInfoResult;
import elvevex.sql.PrepareExecute;
import elvevex.sql.SqlMappingInfo;

public class JDialogPrepareParameter extends JDialog {

	/**
	 * Table model and row source in one: rows are built once from the metadata, shown in four
	 * columns, and walked by actionPerformedExecute through the model's own iterator.
	 */
	class PreparedTableModel extends AbstractTableModel implements Iterable<TableRow>, Iterator<TableRow>, ColumnInfoManageble {
		private static final long serialVersionUID = 3811848012149308202L;
		
		ArrayList<TableRow> rows = new ArrayList<JDialogPrepareParameter.TableRow>();
		
		PreparedTableModel() throws ElvevexException {
			SqlMappingInfo smi = new SqlMappingInfo();

			try {
				ParameterMetaData pmd = prepareExecute.getPrepared().getParameterMetaData();
				// JDBC parameter indexes start at 1, so a count of 3 turns parameters 1, 2 and 3
				// into table rows 0, 1 and 2. Any metadata failure becomes an ElvevexException, so
				// the dialog is never built.
				for (int param = 1; param < pmd.getParameterCount()+1; param++) {
					TableRow row = new TableRow(
							               param, 
							               "Parameter" + param, // 名称の意味無いからつけとく
							               pmd.getParameterType(param), 
							               pmd.getParameterTypeName(param), 
							               pmd.isNullable(param), 
							               pmd.getParameterClassName(param), 
							               pmd.getPrecision(param), 
							               pmd.getScale(param),
							               pmd.getParameterMode(param));
					
					smi.search(row,false);
					rows.add(row);
				}
			} catch(Exception e) {
				throw new ElvevexException(e);
			} 
		}

		public int getColumnCount() {
			return header.length;
		}

		@Override
		public String getColumnName(int column) {
			return header[column];
		}

		public int getRowCount() {
			return rows.size();
		}

		final String[] header = { "カラム名","モード","型","設定する値" };
		/**
		 * Only this column can be edited and copied into a row's value; columns 0 to 2 show the
		 * name, mode and type read-only.
		 */
		final static int valueColumnIndex = 3;
		
		public Object getValueAt(int rowIndex, int columnIndex) {
			TableRow tb = rows.get(rowIndex);
			switch (columnIndex) {
			case 0: return tb.getColumnName();
			case 1: return tb.getParameterMode();
			case 2:	return tb.getColumnTypeName();
			case valueColumnIndex: return tb.getValue();
			default: return null;
			}
		}
		
		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			// Rows whose isModeInput is false cannot be edited, and actionPerformedExecute skips
			// them as well.
			if (columnIndex == valueColumnIndex && rows.get(rowIndex).isModeInput())
				return true;
			else
				return false;
		}

		@Override
		public void setValueAt(Object aValue, int row, int column) {
			// AbstractTableModel.setValueAt does nothing, so the edit survives only through the
			// row's setValue below.
			super.setValueAt(aValue, row, column);
			
			if (column == valueColumnIndex)
			   rows.get(row).setValue(aValue);
		}
		
		/**
		 * A single cursor shared by every iterator handed out, since the model returns itself;
		 * iterator() resets it to 0, so each for-each starts at the first row.
		 */
		int iterator_idx;
		
		public Iterator<TableRow> iterator() {
			iterator_idx = 0;
			return this;
		}

		public boolean hasNext() {
			// True while iterator_idx is at most size-1: with 2 rows it is true at 0 and 1 and
			// false at 2.
			if (rows.size()-1 < iterator_idx)
				return false;
			else
				return true;
		}

		public TableRow next() {
			TableRow rtn = rows.get(iterator_idx);
			iterator_idx++;
			return rtn;
		}

		public void remove() {
		}

		/* ----------------------------------------------------------------------------
		 * ColumnInfoManageable Interfaces
		 */
		
		/* (非 Javadoc)
		 * @see elvevex.sql.ColumnInfoManageble#getColumnInfo(int, int)
		 */
		public ColumnInfoResult getColumnInfo(int row, int column) {
			// The row itself serves as the column information, so the column argument does not
			// change the result.
			return rows.get(row);
		}
		
	}
	
	/**
	 * A parameter's metadata plus the value entered for it; value stays null until its cell is
	 * edited.
	 */
	class TableRow extends ColumnInfoParameter {
		Object value;

		TableRow(int columnIndex, 
                 String columnName, 
                 int columnType, 
                 String columnTypeName, 
                 int nullable, 
                 String columnClassName, 
                 int precision, 
                 int  scale, 
                 int parameterMode) {

			super(
                 columnIndex,
                 columnName, 
                 columnType, 
                 columnTypeName, 
                 nullable, 
                 columnClassName,
                 precision, 
                 scale, 
                 parameterMode);
		}
		
		public Object getValue() {
			return value;
		}

		public void setValue(Object value) {
			this.value = value;
		}
	}
	
	private static final long serialVersionUID = -5033911003404888825L;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JPanel jPanel = null;
	private PreparedTableModel tableModel = null;
	private JPanel jPanel1 = null;
	private JButton jButtonSqlExec = null;
	private JButton jButtonCancel = null;
	PrepareExecute prepareExecute; 
	/**
	 * Stays false unless Execute completes; cancelling or closing the window leaves it false.
	 */
	private boolean executeAns;
	
	/**
	 * パラメータ入力ダイアログを生成し、表示します。
	 */
	public JDialogPrepareParameter(PrepareExecute prepareExecute) throws ElvevexException {
		super();
		// Assigned before new PreparedTableModel because that inner constructor reads this field.
		this.prepareExecute = prepareExecute;
		tableModel = new PreparedTableModel();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setAlwaysOnTop(true);
		this.setModal(true);
		this.setSize(new Dimension(300, 200));
		this.setTitle("SQL文のパラメータ入力");
		// Building the content pane creates jTable, so the model, widths and value-column editor
		// can only be set after this line.
		this.setContentPane(getJPanel());
		
		jTable.setModel(tableModel);
		jTable.setCellSelectionEnabled(true);
		ColumnWidth.setHeaderWidth(jTable,2);
		ColumnWidth.setColumnWidth(jTable);
		jTable.getColumnModel().getColumn(PreparedTableModel.valueColumnIndex).setCellEditor(new CellEditorSqlTable());

		// Closing from the window frame disposes the dialog and stores its position through the
		// listener below, leaving executeAns unchanged.
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		new ComponentProperty().restoreWindowPosition(this,300,200);
		this.addWindowListener(new WindowAdapter(){
			@Override
			public void windowClosing(WindowEvent e) {
				dialogClosing();
			}});

		// Enter triggers the SQL button.
		this.getRootPane().setDefaultButton(jButtonSqlExec);
		// Reset before setVisible, which blocks for a modal dialog until dispose, so the value is
		// final when the constructor returns.
		executeAns = false;
		setVisible(true);
	}
	
	public void dialogClosing() {
		// The buttons call this before dispose because a programmatic dispose does not raise
		// windowClosing.
		new ComponentProperty().storeWindowPosition(this);
	}
	
	private void actionPerformedExecute(java.awt.event.ActionEvent e) {
		// Each input row is sent with its 1-based parameter index and its value, which is null for
		// a cell that was never edited.
		for (TableRow element : tableModel) {
			if (element.isModeInput())
			   prepareExecute.addParm(element.getColumnIndex(), element.getValue(), element);
		}
		executeAns = true;
	}
	
	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTable	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
		}
		return jTable;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.add(getJScrollPane(), java.awt.BorderLayout.CENTER);
			jPanel.add(getJPanel1(), java.awt.BorderLayout.SOUTH);
		}
		return jPanel;
	}

	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jPanel1 = new JPanel();
			jPanel1.setLayout(new FlowLayout());
			jPanel1.add(getJButtonSqlExec(), null);
			jPanel1.add(getJButtonCancel(), null);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jButtonSqlExec	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonSqlExec() {
		if (jButtonSqlExec == null) {
			jButtonSqlExec = new JButton();
			jButtonSqlExec.setText("SQL実行");
			jButtonSqlExec.addActionListener(new java.awt.event.ActionListener() { 
				// Steps run in order: commit the open edit, pass the parameters, store the window
				// position, dispose. If stopCellEditing refuses the text, nothing after it runs.
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					// 入力中の値を確定（変換できなければ実行しない）
					if (jTable.isEditing() && !jTable.getCellEditor().stopCellEditing()) {
						return;
					}
					try {
						actionPerformedExecute(e);
					} catch(Exception e1) {
						JDialogMessage.errorDialog(e1);
						return;						
					}
					dialogClosing();
					dispose();	
				}
			});
		}
		return jButtonSqlExec;
	}

	/**
	 * This method initializes jButtonCancel	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonCancel() {
		if (jButtonCancel == null) {
			jButtonCancel = new JButton();
			jButtonCancel.setText("取消");
			jButtonCancel.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					dialogClosing();
					dispose();	
				}
			});
		}
		return jButtonCancel;
	}

	/**
	 * Read after the constructor returns; true only when Execute finished passing the parameters.
	 */
	public boolean isExecuteAns() {
		return executeAns;
	}

}
