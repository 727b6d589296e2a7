/*
 * Reads records from the CSV file described by a CsvInfo while the shared inputCnt counter stays
 * at or below 100, and shows them in a read-only Swing table with a reload button. load opens the
 * file, fills columnNames from the header row (or leaves it empty), fills rowDatas, closes the
 * file, then pads the names and every row to one common width with a "■?■" marker. The table is
 * built from these shared fields while the frame is set up. The reload button repeats load and
 * swaps in a new table model.
 */
package elvevex.csv;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import elvevex.ElvevexException;
import elvevex.gui.common.ConstItemHeader;
import elvevex.gui.common.JDialogMessage;
import elvevex.gui.common.JFrameBase;

public class CsvInputDataView extends CsvInput {

	private JFrame jFrame = null;
	private JTable jTable = null;

	/**
	 * Filled by load. Each later load replaces this vector rather than clearing it.
	 */
	Vector<String> columnNames;
	Vector<Vector<String>> rowDatas;

	/**
	 * Width of the widest row read. After load, it is raised to at least the number of column
	 * names, and every row is padded to it.
	 */
	int maxColumnCnt;

	public CsvInputDataView(CsvInfo info) {
		super(info);

		if (load() == false) {
			return;
		}

		// The window is created only when the first load succeeds; after a failure the constructor
		// returns and nothing is shown.
		jFrame = new JFrameCsvInputDataView(csvInfo.getFileName());
		jFrame.setVisible(true);
	}

	private boolean load() {

		try {
			openInputFile();
		} catch (ElvevexException e) {
			return false;
		}
		// getRowData stops on this counter and the widest row is measured anew, so both are reset
		// before every load, including reloads.
		inputCnt = 0;
		maxColumnCnt = 0;

		try {
			getColumnNames();
			getRowData();
		} catch (ElvevexException e) {
			return false;
		} finally {
			closeInputFile();
		}

		// Without a header, columns get numbered names; for example, a widest row of 3 cells gives
		// "0", "1", "2". An empty file without a header leaves the table with no columns.
		if (columnNames.isEmpty() && (rowDatas.isEmpty() == false)) {
			for (int i = 0; i < maxColumnCnt; i++) {
				columnNames.add(new Integer(i).toString());
			}
		}

		boolean err = false;
		int cnt;
		// A header shorter than the widest row gets marker names; for example, 3 names and a
		// 5-cell row add two "■?■" names and set err.
		cnt = maxColumnCnt - columnNames.size();
		for (int i = 0; i < cnt; i++) {
			columnNames.add("■?■");
			err = true;
		}
		// A header wider than every row raises the target width, so rows are padded up to the
		// header; for example, 5 names and 3-cell rows give each row two markers.
		if (maxColumnCnt < columnNames.size()) {
			maxColumnCnt = columnNames.size();
		}

		// Each row is padded to exactly maxColumnCnt cells, so the rows and the column-name vector
		// given to the table are all the same width.
		for (Vector<String> rows : rowDatas) {
			cnt = maxColumnCnt - rows.size();
			for (int i = 0; i < cnt; i++) {
				rows.add("■?■");
				err = true;
			}

		}
		// The warning is shown once per load, but load still returns true, so the padded data is
		// displayed.
		if (err) {
			JDialogMessage.errorDialog(new Exception(
					"先頭100件以内にカラム数が一致してないデータがあります。\n"
							+ "右端の『■?■』を確認して下さい。\n"
							+ "しつこいですが、ファイル全体はチェックしてません。"));
		}

		return true;

	}

	/**
	 * Each call starts a new row vector, so a reload discards earlier rows. The loop ends when
	 * readFile returns null or inputCnt passes 100. An IOException is shown and rethrown so that
	 * load returns false.
	 */
	private void getRowData() throws ElvevexException {

		rowDatas = new Vector<Vector<String>>();
		try {
			while (inputCnt <= 100) {
				Vector<String> rowData = readFile();
				if (rowData == null) {
					return;
				}
				if (maxColumnCnt < rowData.size()) {
					maxColumnCnt = rowData.size();
				}
				rowDatas.add(rowData);
			}
		} catch (IOException e) {
			JDialogMessage.errorDialog(e);
			throw new ElvevexException(e);
		}

	}

	/**
	 * With the header flag set, the first record is consumed as column names, and a null result
	 * (an empty file) is an error. Otherwise an empty list is left for load to fill with numbered
	 * names.
	 */
	private void getColumnNames() throws ElvevexException {

		if (csvInfo.getItemHeader() == ConstItemHeader.TRUE) {

			try {
				columnNames = readFile();
			} catch (IOException e) {
				JDialogMessage.errorDialog(e);
				throw new ElvevexException(e);
			}
			if (columnNames == null) {
				Exception e = new Exception("見出し有りなのに、空ファイルです");
				JDialogMessage.errorDialog(e);
				throw new ElvevexException(e);
			}

		} else {
			columnNames = new Vector<String>();
		}

	}

	/**
	 * ReLoad
	 */
	private void actionPerfromedReLoad() {
		if (load() == false) {
			return;
		}
		// The table exists from the first load, so a reload only replaces its model. When load
		// fails, the current model is left in place.
		jTable.setModel(new DefaultTableModel(rowDatas, columnNames));
	}

	/**
	 * Non-static inner class, so its getters read the outer jTable, rowDatas and columnNames
	 * fields directly.
	 */
	public class JFrameCsvInputDataView extends JFrameBase {
		private static final long serialVersionUID = 2655462988366965325L;
		private JPanel jContentPane = null;
		private JPanel jPanelMain = null;
		private JScrollPane jScrollPane = null;
		private JPanel jPanel1 = null;
		private JButton jButtonReLoad = null;

		private JFrameCsvInputDataView(String title) {
			super();

			initialize();
			this.setTitle(title);

		}

		/**
		 * This method initializes this
		 * 
		 * @return void
		 */
		public void initialize() {
			// The content pane is built through the lazy getters below before init() from the base
			// class runs.
			this.setSize(new Dimension(400, 200));
			this.setContentPane(getJContentPane());

			init();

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
				jContentPane.add(getJPanelMain(), BorderLayout.CENTER);
				jContentPane.add(getJPanel1(), BorderLayout.SOUTH);
			}
			return jContentPane;
		}

		/**
		 * This method initializes jPanelMain
		 * 
		 * @return javax.swing.JPanel
		 */
		private JPanel getJPanelMain() {
			if (jPanelMain == null) {
				jPanelMain = new JPanel();
				jPanelMain.setLayout(new BorderLayout());
				jPanelMain.add(getJScrollPane(), BorderLayout.CENTER);
			}
			return jPanelMain;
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
				jTable = new JTable(rowDatas, columnNames);
				// Auto-resize is off, so columns keep their width and a wide row scrolls
				// horizontally instead of being squeezed into the window.
				jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
				jTable.setDefaultEditor(Object.class, null); // 読み取り専用
			}
			return jTable;
		}

		/**
		 * This method initializes jPanel1
		 * 
		 * @return javax.swing.JPanel
		 */
		private JPanel getJPanel1() {
			if (jPanel1 == null) {
				jPanel1 = new JPanel();
				jPanel1.add(getJButtonReLoad(), null);
			}
			return jPanel1;
		}

		/**
		 * This method initializes jButtonReLoad
		 * 
		 * @return javax.swing.JButton
		 */
		private JButton getJButtonReLoad() {
			if (jButtonReLoad == null) {
				jButtonReLoad = new JButton();
				jButtonReLoad.setText("再読込");
				// The button delegates to the outer reload method, which rereads the file and
				// refreshes the same table.
				jButtonReLoad.addActionListener(new ActionListener() {
					// ReLoad
					public void actionPerformed(ActionEvent e) {
						actionPerfromedReLoad();
					}
				});

			}
			return jButtonReLoad;
		}
	}

}
