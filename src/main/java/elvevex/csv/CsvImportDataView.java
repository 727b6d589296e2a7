/*
 * Reads a CSV file's header, if it has one, and a limited number of data rows, then shows them in
 * a scrollable table window titled with the file name. The constructor does all the work in order:
 * open the file, read the names and rows, close the file, build the frame through a chain of lazy
 * getters, then restore the saved window position. When reading fails, the constructor returns
 * early after the error dialog, so no window appears.
 */
package elvevex.csv;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import elvevex.gui.common.ComponentProperty;
import elvevex.gui.common.JDialogMessage;

/**
 * CSVデータView
 *
 */
public class CsvImportDataView extends CsvImport {

	private JFrame jFrame = null;
	private JPanel jContentPane = null;
	private JPanel jPanel = null;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;

	/**
	 * Holds the header names, or index numbers when the file has no header; it is passed with
	 * rowDatas straight to the JTable.
	 */
	Vector<String>	columnNames;										// column名
	Vector<Vector<String>>  rowDatas;									// データ

	/**
	 * コンストラクタ
	 * @param info	csv設定情報
	 */
	public CsvImportDataView(CsvInfo info) {
		super(info);


		try {
			openInputFile();
		} catch (CsvImportException e) {
			return;
		}

		// Reset before reading because getRowData bounds its loop by inputCnt.
		inputCnt = 0;

		try {
			getColumnNames();
			getRowData();
		} catch (CsvImportException e) {
			return;
		} finally {
			// The file is closed whether reading succeeded or failed.
			closeInputFile();
		}


		// Without a header, the columns are numbered from the first row's width: a first row of
		// three fields gives the names 0, 1, 2. If there are no rows either, the table has no
		// columns.
		if (columnNames.isEmpty() && !rowDatas.isEmpty()) {
			for (int i=0; i < rowDatas.get(0).size(); i++) {
				columnNames.add(new Integer(i).toString());
			}
		}

		// Built only after both vectors are filled, since getJTable hands them to the JTable.
		this.getJFrame();

		new ComponentProperty(CsvImportDataView.class.getName())
				.restoreWindowPosition(this.jFrame, 400, 200);
		// Saves the window position on close, so the next view opens at the same place.
		this.jFrame.addWindowListener(new WindowAdapter() { //ウィンドウリスナーのセット
			@Override
			public void windowClosing(WindowEvent e) {
				new ComponentProperty(CsvImportDataView.class.getName())
						.storeWindowPosition(jFrame);
			}
           });
		this.jFrame.setTitle(csvInfo.getFileName());
		this.jFrame.setVisible(true);

	}

	/**
	 * CSV取込データを取り込み、データセットに保存（100件)
	 * @throws CsvImportException
	 */
	private void getRowData() throws CsvImportException
	{
		rowDatas = new Vector<Vector<String>>();

		try {
			Vector<String>	rowData;
			// Ends at end of input, when readFile returns null, or once inputCnt is greater than
			// 100.
			while (inputCnt <= 100 ) {
				rowData = readFile();
				if (rowData == null ) {
					return;
				}

				rowDatas.add(rowData);

			}
		} catch (IOException e) {
			e.printStackTrace();
			JDialogMessage.errorDialog(e);
			throw new CsvImportException();
		}
	}

	/**
	 * CSV取込データから、columnヘッダーを取得
	 * @throws CsvImportException
	 */
	private void getColumnNames() throws CsvImportException {

		// columnヘッダーがあるとき、csvのheader読み込み
		if (csvInfo.hasItemHeader()) {
			try {
				columnNames = readFile();
			} catch (IOException e) {
				e.printStackTrace();
				JDialogMessage.errorDialog(e);
				throw new CsvImportException();
			}
			if (columnNames == null) {
				Exception e = new Exception("見出しありなのに、空ファイルです");
				e.printStackTrace();
				JDialogMessage.errorDialog(e);
				throw new CsvImportException();
			}
			return;
		}

		// ないときは空のcolumn名を作成
		columnNames = new Vector<String>();

	}


	/**
	 * This method initializes jFrame
	 *
	 * @return javax.swing.JFrame
	 */
	private JFrame getJFrame() {
		if (jFrame == null) {
			jFrame = new JFrame();
			// Closing the window disposes only this view.
			jFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			jFrame.setContentPane(getJContentPane());
		}
		return jFrame;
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
			jContentPane.add(getJPanel(), BorderLayout.CENTER);
		}
		return jContentPane;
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
			jPanel.add(getJScrollPane(), BorderLayout.CENTER);
		}
		return jPanel;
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
			// Auto-resize is turned off, so wide files keep their column widths and scroll
			// sideways.
			jTable = new JTable(rowDatas, columnNames);
			// resize off
			jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		}
		return jTable;
	}
}
