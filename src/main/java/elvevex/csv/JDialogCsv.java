/*
 * Modal editor for the settings of a CSV import or export, working on a CsvInfo supplied by the
 * caller. The constructor builds the form, copies the CsvInfo values into the fields and fills the
 * schema and table lists. It then shows the dialog and returns only once the dialog is disposed.
 * OK validates the input and writes the chosen values back into the same CsvInfo before setting
 * the ok flag. Cancel and the title-bar close touch neither, so getCsvInfo then returns null.
 * Export mode fixes the table to the CsvInfo's own and adds the line separator row; any other mode
 * lists the database tables and adds the commit and duplicate-key rows.
 */
package elvevex.csv;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.sql.SQLException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

import elvevex.JTextFieldEdit;
import elvevex.gui.common.ComponentProperty;
import elvevex.gui.common.ConstColumnDelimiter;
import elvevex.gui.common.ConstCommitCnt;
import elvevex.gui.common.ConstDupliKeyAction;
import elvevex.gui.common.ConstEncoding;
import elvevex.gui.common.ConstItemHeader;
import elvevex.gui.common.ConstLineSeparator;
import elvevex.gui.common.JDialogMessage;
import elvevex.sql.SchemaTableName;
import elvevex.sql.SqlExec;

/**
 * CSV入出力条件の編集<br>
 * モーダルでコンストラクタから表示し、OKのとき渡されたCsvInfoを更新する
 */
public class JDialogCsv extends JDialog {

	private static final long serialVersionUID = -3160853406722957120L;

	/**
	 * Only ever compared against CsvMode.EXPORT, so every other mode takes the import branches for
	 * title, layout, file chooser and validation.
	 */
	private CsvMode csvMode;
	/**
	 * The caller's object: read in initialize and updated in place only after a successful OK.
	 */
	private CsvInfo csvInfo;
	/** OKで閉じたときtrue */
	private boolean ok = false;

	private JPanel jContentPane = null;
	private JPanel jPanelMain = null;
	private JPanel jPanelButton = null;
	private JPanel jPanelFile = null;
	private JTextFieldEdit jTextFieldFileName = null;
	private JButton jButtonFile = null;
	private JComboBox jComboBoxSchema = null;
	private JComboBox jComboBoxTable = null;
	private JComboBox jComboBoxEncoding = null;
	private JComboBox jComboBoxColumnDelimiter = null;
	private JComboBox jComboBoxItemHeader = null;
	private JComboBox jComboBoxLineSeparator = null;
	private JComboBox jComboBoxCommitCnt = null;
	private JComboBox jComboBoxDuplicateKeyAction = null;
	private JButton jButtonOK = null;
	private JButton jButtonCancel = null;
	/**
	 * Grid row for the next addRow call; each call puts both label and component on it and then
	 * advances it by one.
	 */
	private int rowCnt = 0;

	/**
	 * 条件編集ダイアログを生成し、表示します。
	 * @param csvMode 入力/出力/編集
	 * @param csvInfo 編集する条件
	 */
	public JDialogCsv(CsvMode csvMode, CsvInfo csvInfo) {
		super();
		this.csvMode = csvMode;
		this.csvInfo = csvInfo;
		initialize();
		// A modal dialog blocks here until dispose.
		setVisible(true);
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Modality is what makes the constructor's setVisible(true) block, so a caller can read
		// getCsvInfo right after new JDialogCsv(...) returns.
		this.setModal(true);
		// The conditional covers only the first literal: export gets a fixed title, any other mode
		// gets the import title followed by the CsvInfo's file name.
		this.setTitle(csvMode == CsvMode.EXPORT ? "CSV出力" : "CSV入力 " + csvInfo.getFileName());
		this.setContentPane(getJContentPane());
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		new ComponentProperty().restoreWindowPosition(this, 500, 330);
		// The title-bar close bypasses the buttons, so this listener stores the position there;
		// DISPOSE_ON_CLOSE then disposes the dialog with ok still false.
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				dialogClosing();
			}
		});
		this.getRootPane().setDefaultButton(getJButtonOK());

		// Each combo box holds its enum's values, so a stored value selects its entry, while a
		// non-null value outside the list leaves the current selection. Combos for the other
		// mode's rows are created here too but never added to the panel.
		getJTextFieldFileName().setText(csvInfo.getFileName());
		getJComboBoxEncoding().setSelectedItem(csvInfo.getEncoding());
		getJComboBoxColumnDelimiter().setSelectedItem(csvInfo.getColumnDelimiter());
		getJComboBoxItemHeader().setSelectedItem(csvInfo.getItemHeader());
		getJComboBoxLineSeparator().setSelectedItem(csvInfo.getLineSeparator());
		getJComboBoxCommitCnt().setSelectedItem(csvInfo.getCommitCnt());
		getJComboBoxDuplicateKeyAction().setSelectedItem(csvInfo.getDuplicateKeyAction());
		// Runs last because it fills jComboBoxSchema and jComboBoxTable through the fields, which
		// exist only once the content pane has been built.
		setSchemaItems();
	}

	/**
	 * Called by the close listener, by OK and by cancel, since dispose() alone sends no
	 * windowClosing event.
	 */
	public void dialogClosing() {
		new ComponentProperty().storeWindowPosition(this);
	}

	/**
	 * 編集結果
	 * @return 編集したCsvInfo。取消の場合null
	 */
	public CsvInfo getCsvInfo() {
		// ok is set only by actionPerformedOK, so a cancelled or closed dialog yields null even
		// though csvInfo itself is non-null.
		return ok ? csvInfo : null;
	}

	/**
	 * スキーマ一覧の設定（出力時は条件のテーブルのみ）
	 */
	private void setSchemaItems() {
		SchemaTableName stn = csvInfo.getPropTableName();
		// Export gets one schema entry and one table entry, both disabled. The schema listener
		// ignores export mode, so adding the schema does not reload the table list.
		if (csvMode == CsvMode.EXPORT) {
			jComboBoxSchema.addItem(stn.getSchemaName());
			jComboBoxTable.addItem(stn);
			jComboBoxSchema.setEnabled(false);
			jComboBoxTable.setEnabled(false);
			return;
		}
		// If the schema query fails, the error is shown and the list keeps whatever was added
		// before the failure; the selection below still runs.
		try {
			// Adding the first schema selects it, which fills the table list.
			for (String schema : SqlExec.getSchemaNames()) {
				jComboBoxSchema.addItem(schema);
			}
		} catch (SQLException e) {
			JDialogMessage.sqlErrorDialog(e, "スキーマ一覧取得");
		}
		// setSelectedItem fires the schema listener even when that schema is already selected. The
		// table list is therefore rebuilt once more: for the stored schema, or for the current one
		// when a non-null stored schema is not in the list.
		jComboBoxSchema.setSelectedItem(stn.getSchemaName());
	}

	/**
	 * 選択スキーマのテーブル一覧の設定
	 */
	private void setTableItems() {
		// Emptied first so that switching schema never mixes tables of two schemas; the table
		// combo has no listener, so clearing it triggers nothing.
		jComboBoxTable.removeAllItems();
		try {
			for (SchemaTableName stn : SqlExec.getCompleteTableNames((String) jComboBoxSchema.getSelectedItem())) {
				jComboBoxTable.addItem(stn);
			}
		} catch (SQLException e) {
			JDialogMessage.sqlErrorDialog(e, "テーブル一覧取得");
		}
		// A table outside the list (e.g. named without schema) is kept as the first item.
		SchemaTableName stn = csvInfo.getPropTableName();
		// getIndexOf compares with equals, so a matching entry loaded from the database prevents a
		// duplicate. An empty table name adds nothing.
		if (!stn.getTableName().equals("")
				&& ((DefaultComboBoxModel) jComboBoxTable.getModel()).getIndexOf(stn) == -1) {
			jComboBoxTable.insertItemAt(stn, 0);
		}
		// With an empty table name this finds no entry and is ignored, so the first table loaded
		// for the schema, which addItem selected, stays selected.
		jComboBoxTable.setSelectedItem(stn);
	}

	/**
	 * ファイル選択
	 */
	private void actionPerformedFile() {
		JFileChooser fc = new JFileChooser();
		fc.setSelectedFile(new File(jTextFieldFileName.getText()));
		// Export asks for a file to save and import for a file to open; only an approved choice
		// replaces the field, with its absolute path.
		int ans = (csvMode == CsvMode.EXPORT) ? fc.showSaveDialog(this) : fc.showOpenDialog(this);
		if (ans == JFileChooser.APPROVE_OPTION) {
			jTextFieldFileName.setText(fc.getSelectedFile().getAbsolutePath());
		}
	}

	/**
	 * OK：入力チェック後、CsvInfoに反映して閉じる
	 */
	private void actionPerformedOK() {
		// Every check runs before any setter, so a rejected OK returns with the CsvInfo unchanged
		// and the dialog still open.
		if (jTextFieldFileName.getText().equals("")) {
			JDialogMessage.infoDialog("ファイル名を指定して下さい", "エラー");
			return;
		}
		ConstItemHeader itemHeader = (ConstItemHeader) jComboBoxItemHeader.getSelectedItem();
		ConstDupliKeyAction dupliKeyAction = (ConstDupliKeyAction) jComboBoxDuplicateKeyAction.getSelectedItem();
		if (csvMode != CsvMode.EXPORT) {
			if (jComboBoxTable.getSelectedItem() == null) {
				JDialogMessage.infoDialog("テーブルを選択して下さい", "エラー");
				return;
			}
			// UPDATE and NONE find rows by the key columns named in the header.
			if (itemHeader == ConstItemHeader.FALSE
					&& (dupliKeyAction == ConstDupliKeyAction.UPDATE || dupliKeyAction == ConstDupliKeyAction.NONE)) {
				JDialogMessage.infoDialog("見出し無しでは " + ConstDupliKeyAction.getEnumName() + "：「"
						+ dupliKeyAction + "」は選べません", "エラー");
				return;
			}
			// Import writes table, commit count and duplicate-key action, while export writes only
			// the line separator; fields belonging to the other mode keep their earlier values.
			csvInfo.setPropTableName((SchemaTableName) jComboBoxTable.getSelectedItem());
			csvInfo.setCommitCnt((ConstCommitCnt) jComboBoxCommitCnt.getSelectedItem());
			csvInfo.setDuplicateKeyAction(dupliKeyAction);
		} else {
			csvInfo.setLineSeparator((ConstLineSeparator) jComboBoxLineSeparator.getSelectedItem());
		}
		csvInfo.setFileName(jTextFieldFileName.getText());
		csvInfo.setEncoding((ConstEncoding) jComboBoxEncoding.getSelectedItem());
		csvInfo.setColumnDelimiter((ConstColumnDelimiter) jComboBoxColumnDelimiter.getSelectedItem());
		csvInfo.setItemHeader(itemHeader);
		// ok must be set before dispose, which ends the modal show and lets the caller read
		// getCsvInfo.
		ok = true;
		dialogClosing();
		dispose();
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
			jContentPane.add(getJPanelMain(), BorderLayout.NORTH);
			jContentPane.add(getJPanelButton(), BorderLayout.SOUTH);
		}
		return jContentPane;
	}

	/**
	 * 項目名と入力欄を1行ずつ並べる（改行文字は出力時、commit方法・重複データは入力時のみ）
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelMain() {
		if (jPanelMain == null) {
			jPanelMain = new JPanel();
			// Rows are placed in call order through rowCnt: six shared rows, then the line
			// separator row for export (seven in all) or the commit and duplicate-key rows
			// otherwise (eight).
			jPanelMain.setLayout(new GridBagLayout());
			addRow("ファイル名", getJPanelFile());
			addRow("スキーマ", getJComboBoxSchema());
			addRow("テーブル", getJComboBoxTable());
			addRow(ConstEncoding.getEnumName(), getJComboBoxEncoding());
			addRow(ConstColumnDelimiter.getEnumName(), getJComboBoxColumnDelimiter());
			addRow(ConstItemHeader.getEnumName(), getJComboBoxItemHeader());
			if (csvMode == CsvMode.EXPORT) {
				addRow(ConstLineSeparator.getEnumName(), getJComboBoxLineSeparator());
			} else {
				addRow(ConstCommitCnt.getEnumName(), getJComboBoxCommitCnt());
				addRow(ConstDupliKeyAction.getEnumName(), getJComboBoxDuplicateKeyAction());
			}
		}
		return jPanelMain;
	}

	/**
	 * Puts the label in grid column 0 and the component in column 1 of the current row. Only the
	 * component has weightx, so extra width goes to the input fields. jPanelMain must already
	 * exist.
	 */
	private void addRow(String label, Component component) {
		GridBagConstraints labelConstraints = new GridBagConstraints();
		labelConstraints.gridx = 0;
		labelConstraints.gridy = rowCnt;
		labelConstraints.anchor = GridBagConstraints.WEST;
		labelConstraints.insets = new Insets(5, 10, 0, 10);
		jPanelMain.add(new JLabel(label), labelConstraints);

		GridBagConstraints componentConstraints = new GridBagConstraints();
		componentConstraints.gridx = 1;
		componentConstraints.gridy = rowCnt++;
		componentConstraints.fill = GridBagConstraints.HORIZONTAL;
		componentConstraints.weightx = 1.0D;
		componentConstraints.insets = new Insets(5, 0, 0, 10);
		jPanelMain.add(component, componentConstraints);
	}

	/**
	 * This method initializes jPanelFile
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelFile() {
		if (jPanelFile == null) {
			jPanelFile = new JPanel();
			jPanelFile.setLayout(new BorderLayout());
			jPanelFile.add(getJTextFieldFileName(), BorderLayout.CENTER);
			jPanelFile.add(getJButtonFile(), BorderLayout.EAST);
		}
		return jPanelFile;
	}

	private JTextFieldEdit getJTextFieldFileName() {
		if (jTextFieldFileName == null) {
			jTextFieldFileName = new JTextFieldEdit();
		}
		return jTextFieldFileName;
	}

	private JButton getJButtonFile() {
		if (jButtonFile == null) {
			jButtonFile = new JButton();
			jButtonFile.setText("参照...");
			jButtonFile.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					actionPerformedFile();
				}
			});
		}
		return jButtonFile;
	}

	private JComboBox getJComboBoxSchema() {
		if (jComboBoxSchema == null) {
			jComboBoxSchema = new JComboBox();
			// Fires on every selection change and on every setSelectedItem call. It is ignored in
			// export mode, where the single fixed entry must stay.
			jComboBoxSchema.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (csvMode != CsvMode.EXPORT) {
						setTableItems();
					}
				}
			});
		}
		return jComboBoxSchema;
	}

	private JComboBox getJComboBoxTable() {
		if (jComboBoxTable == null) {
			jComboBoxTable = new JComboBox();
		}
		return jComboBoxTable;
	}

	private JComboBox getJComboBoxEncoding() {
		if (jComboBoxEncoding == null) {
			jComboBoxEncoding = new JComboBox(ConstEncoding.values());
		}
		return jComboBoxEncoding;
	}

	private JComboBox getJComboBoxColumnDelimiter() {
		if (jComboBoxColumnDelimiter == null) {
			jComboBoxColumnDelimiter = new JComboBox(ConstColumnDelimiter.values());
		}
		return jComboBoxColumnDelimiter;
	}

	private JComboBox getJComboBoxItemHeader() {
		if (jComboBoxItemHeader == null) {
			jComboBoxItemHeader = new JComboBox(ConstItemHeader.values());
		}
		return jComboBoxItemHeader;
	}

	private JComboBox getJComboBoxLineSeparator() {
		if (jComboBoxLineSeparator == null) {
			jComboBoxLineSeparator = new JComboBox(ConstLineSeparator.values());
		}
		return jComboBoxLineSeparator;
	}

	private JComboBox getJComboBoxCommitCnt() {
		if (jComboBoxCommitCnt == null) {
			jComboBoxCommitCnt = new JComboBox(ConstCommitCnt.values());
		}
		return jComboBoxCommitCnt;
	}

	private JComboBox getJComboBoxDuplicateKeyAction() {
		if (jComboBoxDuplicateKeyAction == null) {
			jComboBoxDuplicateKeyAction = new JComboBox(ConstDupliKeyAction.values());
		}
		return jComboBoxDuplicateKeyAction;
	}

	/**
	 * This method initializes jPanelButton
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelButton() {
		if (jPanelButton == null) {
			jPanelButton = new JPanel();
			jPanelButton.add(getJButtonOK(), null);
			jPanelButton.add(getJButtonCancel(), null);
		}
		return jPanelButton;
	}

	private JButton getJButtonOK() {
		if (jButtonOK == null) {
			jButtonOK = new JButton();
			jButtonOK.setText("OK");
			jButtonOK.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					actionPerformedOK();
				}
			});
		}
		return jButtonOK;
	}

	private JButton getJButtonCancel() {
		if (jButtonCancel == null) {
			jButtonCancel = new JButton();
			jButtonCancel.setText("取消");
			jButtonCancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// ok stays false and csvInfo is never written, so the caller gets null.
					dialogClosing();
					dispose();
				}
			});
		}
		return jButtonCancel;
	}
}
