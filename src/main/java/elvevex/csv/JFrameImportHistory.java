/*
 * Shows the CSV import history held by an ImportHistoryTableModel in a table, and lets the user
 * refresh it, view data, edit conditions, delete entries or run imports for the selected rows. One
 * window is kept in a static field: getInstance creates it, and frameClosing clears it. Each
 * button has a popup menu item that calls the same action method. Imports go to a single-thread
 * executor, so the selected rows import one after another off the event thread. Column widths are
 * read from ComponentProperty under the keys "col0", "col1" and so on, and frameClosing writes
 * them back.
 */
package elvevex.csv;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import elvevex.gui.common.ColumnWidth;
import elvevex.gui.common.ComponentProperty;
import elvevex.gui.common.JDialogMessage;
import elvevex.gui.common.JFrameBase;
import elvevex.gui.common.JPopupMenuCnageUI;
import elvevex.gui.common.PopupKeybordAndMouse;
import elvevex.sql.SqlExec;

/**
 * CSV入力履歴
 * 
 */
public class JFrameImportHistory extends JFrameBase {

	private static final long serialVersionUID = 7126241261349764262L;

	private JPanel jContentPane	= null;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private JPanel jPanel = null;
	private JButton jButtonOK = null;
	
	private ImportHistoryTableModel importHistoryTableModel;
	private JButton jButtonDelete = null;

	private JButton jButtonDisplayUpdate = null;

	private JButton jButtonEditAndImport = null;

	private JButton jButtonEdit = null;

	private JPopupMenuCnageUI jPopupMenuChangeUI = null;

	private JMenuItem jMenuItemOK = null;

	private JMenuItem jMenuItemEditAndImport = null;

	private JMenuItem jMenuItemEdit = null;

	private JMenuItem jMenuItemDelete = null;
	
	/**
	 * Holds the single window. getInstance sets it, and frameClosing sets it back to null.
	 */
	private static JFrameImportHistory jDialogImportHistory = null;

	private JButton jButtonDataView = null;

	private JMenuItem jMenuItemDataView = null;

	private JMenuItem jMenuItemDisplayUpdate = null;

	/**
	 * getインスタンス
	 * @return インスタンス
	 */
	public static JFrameImportHistory getInstance() {
		// A window is created on the first call, or on the first call after frameClosing has
		// cleared the field.
		if (jDialogImportHistory == null)
			jDialogImportHistory = new JFrameImportHistory();
		return jDialogImportHistory;
	}

	/**
	 * This is the default constructor
	 */
	private JFrameImportHistory() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setTitle("CSV入力履歴");
		this.setSize(new Dimension(800, 400));
		// getJContentPane builds the scroll pane, and the scroll pane's getter creates jTable. The
		// lines after this one use jTable and depend on this call having created it.
		this.setContentPane(getJContentPane());

		super.init();

		// This model replaces the 10 by 10 placeholder model that getJTable created.
		importHistoryTableModel = new ImportHistoryTableModel();
		this.jTable.setModel(importHistoryTableModel);
		this.jTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		this.jTable.getTableHeader().setReorderingAllowed(false);
		new PopupKeybordAndMouse(this.jTable, getJPopupMenuChangeUI());
		// Column reordering is turned off just above, so the header index of a clicked column is
		// the same as the model's column index, and the model can sort on it directly.
		this.jTable.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int columnIndex = jTable.getTableHeader().columnAtPoint( e.getPoint() );
				importHistoryTableModel.setSortColumnIndex(columnIndex);
			}
		});
		// Saved widths override the ones ColumnWidth sets. A column with no stored "col" + i value
		// (null) keeps its width from ColumnWidth. For example, the third column reads the key
		// "col2".
		ColumnWidth.setColumnWidth(this.jTable);
		ComponentProperty cp = new ComponentProperty();
		for (int i = 0; i < this.jTable.getColumnCount(); i++) {
			TableColumn tc = this.jTable.getTableHeader().getColumnModel().getColumn(i);
			Integer width = cp.getToInteger(this.getClass(), "col" + i);
			if (width != null) {
				tc.setPreferredWidth(width);
			}
		}
		
		// Pressing Enter in the window refreshes the list.
		this.getRootPane().setDefaultButton(this.jButtonDisplayUpdate);
	}

	public void reLoad() {
		// The model reload is put on the Swing event thread, even when reLoad is called from
		// another thread.
		SwingUtilities.invokeLater( new Runnable() {
			public void run() {
				importHistoryTableModel.reLoad();
			}
		});
	}

	/**
	 * Stores the current width of each column under "col" + i, the same keys initialize reads. It
	 * then clears the instance, so the next getInstance call builds a new window.
	 */
	public void frameClosing() {
		ComponentProperty cp = new ComponentProperty();
		for (int i = 0; i < this.jTable.getColumnCount(); i++) {
			TableColumn tc = this.jTable.getTableHeader().getColumnModel().getColumn(i);
			cp.put(this.getClass(), "col" + i, tc.getWidth());
		}
		jDialogImportHistory = null;
	}

	private void actionPerformedExecuteImport() {
		// Importing needs a database connection. Without one, an error dialog is shown and nothing
		// is queued.
		if (!SqlExec.isConnect()) {
			JDialogMessage.notConnectErrorDialog();
			return;
		}
		if (!this.isSelected()) {
			return;
		}
		// The executor runs its tasks one at a time in the order they were submitted. shutdown
		// accepts no new tasks but still runs the ones already queued, and the thread ends once
		// they are done.
		ExecutorService e = Executors.newSingleThreadExecutor();	// 同時1スレッド
		// No RowSorter is set on the table, so the selected view row indices match the model's row
		// indices.
		for (int index : this.jTable.getSelectedRows()) {
			e.execute(new CsvInputImportToDB(this.importHistoryTableModel.getCsvInfo(index)));
		}
		e.shutdown();
	}

	/**
	 * 削除
	 */
	private void actionPerformedDelete() {
		if (!this.isSelected()) {
			return;
		}
		// All keys are collected before anything is removed. Each removal then targets the entry
		// that was selected and does not depend on row indices staying valid between removals.
		ArrayList<String> fileNames = new ArrayList<String>();
		for (int idx : this.jTable.getSelectedRows()) {
			fileNames.add(this.importHistoryTableModel.getKey(idx));
		}
		for (String key : fileNames) {
			this.importHistoryTableModel.remove(key);
		}
		// The table is reloaded once, after every selected key has been removed. Here the reload
		// runs directly, not through invokeLater.
		this.importHistoryTableModel.reLoad();
	}
	
	/**
	 * 条件編集後に取り込み処理
	 */
	private void actionPerformedEditAndImport() {
		if (!SqlExec.isConnect()) {
			JDialogMessage.notConnectErrorDialog();
			return;
		}
		if (!this.isSelected()) {
			return;
		}
		ExecutorService e = Executors.newSingleThreadExecutor();	// 同時1スレッド
		for (int idx: this.jTable.getSelectedRows()) {
			// One modal edit dialog opens for each selected row, in selection order. If getCsvInfo
			// returns null, that row is skipped: nothing is saved, queued or redrawn.
			JDialogCsv dlg = new JDialogCsv(CsvMode.IMPORT, this.importHistoryTableModel.getCsvInfo(idx));
			CsvInfo ci = dlg.getCsvInfo();
			if (ci != null) {
				// The edited conditions are saved before the import is queued. Only the edited row
				// is then redrawn in the table.
				ci.currentDataSave();
				e.execute(new CsvInputImportToDB(ci));
				this.importHistoryTableModel.fireTableRowsUpdated(idx, idx);
			}
		}
		e.shutdown();
	}

	/**
	 * 条件編集
	 */
	private void actionPerformedEdit() {
		if (!SqlExec.isConnect()) {
			JDialogMessage.notConnectErrorDialog();
			return;
		}
		if (!this.isSelected()) {
			return;
		}
		for (int idx: this.jTable.getSelectedRows()) {
			// Works like actionPerformedEditAndImport, but only saves the edited conditions and
			// redraws the row. Nothing is imported.
			JDialogCsv dlg = new JDialogCsv(CsvMode.EDIT, this.importHistoryTableModel.getCsvInfo(idx));
			CsvInfo ci = dlg.getCsvInfo();
			if (ci != null) {
				ci.currentDataSave();
				this.importHistoryTableModel.fireTableRowsUpdated(idx, idx);
			}
		}
	}

	/**
	 * データの一覧表示
	 */
	protected void actionPerformedDataView() {
		if (!this.isSelected()) {
			return;
		}
		for (int index : this.jTable.getSelectedRows()) {
			// Opens a separate data view for each selected row. Unlike the import and edit
			// actions, it does not check for a database connection first.
			new CsvInputDataView(this.importHistoryTableModel.getCsvInfo(index));
		}
	}

	/**
	 * Every action calls this first, so an empty selection shows a message and never reaches the
	 * loops over selected rows.
	 */
	private boolean isSelected() {
		if (this.jTable.getSelectedRowCount() == 0) {
			JDialogMessage.infoDialog("選択されてません", "エラー");
			return false;
		} else {
			return true;
		}
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJScrollPane(), BorderLayout.CENTER);
			jContentPane.add(getJPanel(), BorderLayout.SOUTH);
		}
		return jContentPane;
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
			// The 10 by 10 size is only a placeholder. initialize replaces the model with
			// ImportHistoryTableModel.
			jTable = new JTable(10, 10);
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
			// JPanel's default FlowLayout places the buttons left to right in the order they are
			// added here.
			jPanel.add(getJButtonDisplayUpdate(), null);
			jPanel.add(getJButtonDataView(), null);
			jPanel.add(getJButtonEditAndImport(), null);
			jPanel.add(getJButtonEdit(), null);
			jPanel.add(getJButtonDelete(), null);
			jPanel.add(getJButtonImport(), null);
		}
		return jPanel;
	}

	/**
	 * Import
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonImport() {
		// The field named jButtonOK holds the Import button. Its action is the same as the popup
		// menu's Import item.
		if (jButtonOK == null) {
			jButtonOK = new JButton();
			jButtonOK.setText("Import実行");
			jButtonOK.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					actionPerformedExecuteImport();
				}
			});
		}
		return jButtonOK;
	}

	/**
	 * This method initializes jButtonDelete
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonDelete() {
		if (jButtonDelete == null) {
			jButtonDelete = new JButton();
			jButtonDelete.setText("条件削除");
			jButtonDelete.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					actionPerformedDelete();
				}
			});
		}
		return jButtonDelete;
	}

	/**
	 * This method initializes jButtonDisplayUpdate
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonDisplayUpdate() {
		if (jButtonDisplayUpdate == null) {
			jButtonDisplayUpdate = new JButton();
			jButtonDisplayUpdate.setText("一覧を更新");
			jButtonDisplayUpdate.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					reLoad();
				}
			});
		}
		return jButtonDisplayUpdate;
	}

	/**
	 * This method initializes jButtonEditAndImport
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonEditAndImport() {
		if (jButtonEditAndImport == null) {
			jButtonEditAndImport = new JButton();
			jButtonEditAndImport.setText("CSV入力...");
			jButtonEditAndImport.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					actionPerformedEditAndImport();
				}
			});
		}
		return jButtonEditAndImport;
	}

	/**
	 * This method initializes jButtonEdit
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonEdit() {
		if (jButtonEdit == null) {
			jButtonEdit = new JButton();
			jButtonEdit.setText("条件編集...");
			jButtonEdit.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					actionPerformedEdit();
				}
			});
		}
		return jButtonEdit;
	}

	/**
	 * This method initializes jButtonDataView
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonDataView() {
		if (jButtonDataView == null) {
			jButtonDataView = new JButton();
			jButtonDataView.setText("データ100件参照...");
			jButtonDataView.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					actionPerformedDataView();
				}
			});
		}
		return jButtonDataView;
	}

	/**
	 * This method initializes jPopupMenuChangeUI
	 * 
	 * @return elvevex.gui.common.JPopupMenuCnageUI
	 */
	private JPopupMenuCnageUI getJPopupMenuChangeUI() {
		// The menu matches the button row. Separators group viewing, editing and running the
		// import. initialize attaches the menu to the table through PopupKeybordAndMouse.
		if (jPopupMenuChangeUI == null) {
			jPopupMenuChangeUI = new JPopupMenuCnageUI();
			jPopupMenuChangeUI.add(getJMenuItemDisplayUpdate());
			jPopupMenuChangeUI.add(getJMenuItemDataView());
			jPopupMenuChangeUI.addSeparator();
			jPopupMenuChangeUI.add(getJMenuItemEditAndImport());
			jPopupMenuChangeUI.add(getJMenuItemEdit());
			jPopupMenuChangeUI.add(getJMenuItemDelete());
			jPopupMenuChangeUI.addSeparator();
			jPopupMenuChangeUI.add(getJMenuItemOK());
		}
		return jPopupMenuChangeUI;
	}

	/**
	 * This method initializes jMenuItemOK
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItemOK() {
		if (jMenuItemOK == null) {
			jMenuItemOK = new JMenuItem();
			jMenuItemOK.setText("Import実行");
			jMenuItemOK.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					actionPerformedExecuteImport();
				}
			});
		}
		return jMenuItemOK;
	}

	/**
	 * This method initializes jMenuItemEditAndImport
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItemEditAndImport() {
		if (jMenuItemEditAndImport == null) {
			jMenuItemEditAndImport = new JMenuItem();
			jMenuItemEditAndImport.setText("CSV入力...");
			jMenuItemEditAndImport.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					actionPerformedEditAndImport();
				}
			});
		}
		return jMenuItemEditAndImport;
	}

	/**
	 * This method initializes jMenuItemEdit
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItemEdit() {
		if (jMenuItemEdit == null) {
			jMenuItemEdit = new JMenuItem();
			jMenuItemEdit.setText("条件編集...");
			jMenuItemEdit.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					actionPerformedEdit();
				}
			});
		}
		return jMenuItemEdit;
	}

	/**
	 * This method initializes jMenuItemDelete
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItemDelete() {
		if (jMenuItemDelete == null) {
			jMenuItemDelete = new JMenuItem();
			jMenuItemDelete.setText("条件削除");
			jMenuItemDelete.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					actionPerformedDelete();
				}
			});
		}
		return jMenuItemDelete;
	}

	/**
	 * This method initializes jMenuItemDataView
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItemDataView() {
		if (jMenuItemDataView == null) {
			jMenuItemDataView = new JMenuItem();
			jMenuItemDataView.setText("データ100件参照...");
			jMenuItemDataView.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					actionPerformedDataView();
				}
			});
		}
		return jMenuItemDataView;
	}

	/**
	 * This method initializes jMenuItemDisplayUpdate
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItemDisplayUpdate() {
		if (jMenuItemDisplayUpdate == null) {
			jMenuItemDisplayUpdate = new JMenuItem();
			jMenuItemDisplayUpdate.setText("一覧を更新");
			jMenuItemDisplayUpdate.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					reLoad();
				}
			});
		}
		return jMenuItemDisplayUpdate;
	}
}
