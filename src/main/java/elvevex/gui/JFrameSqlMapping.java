/*
 * A Swing window that shows one SqlMappingInfo record, lets the user edit how its column data is
 * read, and writes the edits back. The constructors build every control through lazy getters
 * reached from getJContentPane. setSqlMappingInfo then stores the record and copies its values
 * into the controls via displayData. The save button runs setData, which rejects the input unless
 * exactly one of the ResultSet method and the custom class name is given and the class loads. It
 * then writes the controls back, calls currentDataSave, refreshes the caller's table row and
 * closes. setSqlMappingInfo must run before either data path is used, since both dereference the
 * stored record.
 */
package elvevex.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import elvevex.JTextFieldEdit;
import elvevex.gui.common.ConstSqlTypes;
import elvevex.gui.common.JComboboxGetResultSetMethod;
import elvevex.gui.common.JDialogMessage;
import elvevex.gui.common.JFrameBase;
import elvevex.sql.SqlExec;
import elvevex.sql.SqlMappingInfo;

/**
 * Editing window for a single mapping entry, optionally tied to one row of a
 * JFrameSetting.SqlMappingTableModel so that the row is redrawn after a successful save.
 */
public class JFrameSqlMapping extends JFrameBase {

	private static final long serialVersionUID = 6441783663821575882L;
	private JPanel jContentPane = null;
	private JPanel jPanel1 = null;
	private JPanel jPanel2 = null;
	private JButton jButtonSaveAndExit = null;
	private JButton jButtonDiscardAndExit = null;
	private JLabel jLabel0 = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel2 = null;
	private JLabel jLabel3 = null;
	/**
	 * DBMS name and data type are shown read-only and are never copied back by setData, so they
	 * identify the entry rather than being edited.
	 */
	private JTextFieldEdit jTextFieldDbms = null;
	private JTextFieldEdit jTextFieldType = null;
	private JComboboxGetResultSetMethod jComboboxGetResultSetMethod = null;
	private JTextFieldEdit jTextFieldGetResultSetClass = null;
	private JLabel jLabel4 = null;
	private JTextFieldEdit jTextFieldCellRendererClass = null;
	private JLabel jLabel5 = null;
	private JTextFieldEdit jTextFieldCellEditorClass = null;

	/**
	 * This is the default constructor
	 */
	public JFrameSqlMapping() {
		// With this constructor the model stays null, so saving updates the record but notifies no
		// table.
		super();
		initialize();
	}

	/**
	 * Table model to notify after a save; null when the window was opened without one.
	 */
	JFrameSetting.SqlMappingTableModel model = null;
	/**
	 * Row of model reported as updated after a save; it is only used when model is non-null.
	 */
	int rowIndex;
	/**
	 * The model and row are stored before initialize, though only the save handler reads them.
	 */
	public JFrameSqlMapping(JFrameSetting.SqlMappingTableModel model, int rowIndex) {
		super();
		this.model = model;
		this.rowIndex = rowIndex;
		initialize();
	}
	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setTitle("SQLマッピング設定");
		this.setSize(new Dimension(550, 400));
		this.setContentPane(getJContentPane());
		// Runs the base setup only after the content pane, and so every control, has been created.
		super.init();
		// Must follow getJContentPane, because the combo box is created lazily inside getJPanel1;
		// the model holds every ConstSqlTypes value, which lets setData cast the selection.
		jComboBoxSqlTypes.setModel(new DefaultComboBoxModel<ConstSqlTypes>(ConstSqlTypes.values()));
	}

	/**
	 * Hidden note label that shares grid row 9 with jLabel6.
	 */
	private JLabel jLabel = null;

	private JCheckBox jCheckBoxDataEnable = null;

	private JLabel jLabel6 = null;

	/**
	 * Raw combo whose items are ConstSqlTypes values once initialize has set its model.
	 */
	private JComboBox jComboBoxSqlTypes = null;

	private JLabel jLabel7 = null;
	/**
	 * Record being edited; it is null until setSqlMappingInfo is called.
	 */
	private SqlMappingInfo sqlMappingInfo;
	/**
	 * 表示・編集するSQLマッピング情報を設定する
	 *
	 * @param sqlMappingInfo
	 */
	public void setSqlMappingInfo(SqlMappingInfo sqlMappingInfo) {
		this.sqlMappingInfo = sqlMappingInfo;
		// Refreshes the controls immediately, so a new record replaces whatever the window showed
		// before.
		displayData();
	}

	/**
	 * GUIへデータを設定する
	 */
	private void displayData() {
		// Copies each field of the record into its control, including the hidden renderer and
		// editor fields, so their values survive a save unchanged.
		jCheckBoxDataEnable.setSelected(sqlMappingInfo.getEnable());
		jTextFieldDbms.setText(sqlMappingInfo.getDbms());
		jTextFieldType.setText(sqlMappingInfo.getType());
		jComboboxGetResultSetMethod.setSelectMethodName(sqlMappingInfo.getResultSetMethodName());
		jTextFieldGetResultSetClass.setText(sqlMappingInfo.getGetResultSetClassName());
		jTextFieldCellRendererClass.setText(sqlMappingInfo.getCellRendererClassName());
		jTextFieldCellEditorClass.setText(sqlMappingInfo.getCellEditorClassName());
		jComboBoxSqlTypes.setSelectedItem(sqlMappingInfo.getSqlTypes());
	}


	/**
	 * GUIから設定内容を取得する
	 */
	private boolean setData() {
		// The ResultSet method choice and the custom class name are alternatives; an empty string
		// means "not given" for both.
		String methodName = jComboboxGetResultSetMethod.getSelectMethodName();
		String getColumn = jTextFieldGetResultSetClass.getText();

		//ResultSetのデータ取得方法で、メソッド指定と独自クラス指定が混在する
		if (!methodName.equals("") && ! getColumn.equals("")) {
			JDialogMessage.infoDialog(
					"ResultSetの取得メソッドと独自データ取得クラスの\n"
					+ "両方を指定することは出来ません。",
					"指定誤り");
			return false;
		}
		//ResultSetのデータ取得方法が双方とも未設定
		if (methodName.equals("") && getColumn.equals("")) {
			JDialogMessage.infoDialog(
					"ResultSetの取得メソッドと独自データ取得クラスの\n"
					+ "両方を省略することは出来ません。",
					"指定誤り");
			return false;
		}
		//ResultSetのデータ取得クラス事前チェック
		if (!getColumn.equals("")) {
			try {
				SqlExec.classForName(getColumn);
			} catch (ClassNotFoundException e) {
				JDialogMessage.infoDialog(
						 getColumn + " をロード出来ません。\n"
						+  "クラスパスの指定を確認して下さい。\n"
						+ "「このプログラムについて」から現在のクラスパスを参照できます。",
						"指定誤り");
				return false;
			}
		}

		// Reached only after all checks pass, so a rejected save leaves sqlMappingInfo untouched.
		sqlMappingInfo.setEnable(jCheckBoxDataEnable.isSelected());
		sqlMappingInfo.setResultSetMethodName(jComboboxGetResultSetMethod.getSelectMethodName());
		sqlMappingInfo.setGetResultSetClassName(jTextFieldGetResultSetClass.getText());
		sqlMappingInfo.setCellRendererClassName(jTextFieldCellRendererClass.getText());
		sqlMappingInfo.setCellEditorClassName(jTextFieldCellEditorClass.getText());
		// The cast holds because the combo model was filled from ConstSqlTypes.values() in
		// initialize.
		sqlMappingInfo.setSqlTypes((ConstSqlTypes)jComboBoxSqlTypes.getSelectedItem());
		return true;
	}

	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Each getter builds its component once and returns the same instance afterwards, so
		// repeated calls never duplicate controls.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanel1(), BorderLayout.CENTER);
			jContentPane.add(getJPanel2(), BorderLayout.SOUTH);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel1
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		// Lays out a single column with GridBagLayout: label rows get a 10 pixel top and 5 pixel
		// left inset, and input rows stretch horizontally with 15 pixel side insets. The rows run
		// checkbox 0, DBMS 1-2, type 3-4, ResultSet method 5-6, custom class 7-8, SQL type 9-10,
		// note 11, renderer 12, editor 13 and 15.
		if (jPanel1 == null) {
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 0;
			gridBagConstraints14.anchor = GridBagConstraints.WEST;
			gridBagConstraints14.insets = new Insets(20, 0, 0, 0);
			gridBagConstraints14.gridy = 11;
			jLabel7 = new JLabel();
			jLabel7.setText("※設定内容は、現在の検索結果には反映されません。次回SQL実行後からです。");
			GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
			gridBagConstraints32.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints32.gridy = 10;
			gridBagConstraints32.weightx = 1.0D;
			gridBagConstraints32.anchor = GridBagConstraints.WEST;
			gridBagConstraints32.ipadx = 1;
			gridBagConstraints32.ipady = 1;
			gridBagConstraints32.insets = new Insets(0, 15, 0, 15);
			gridBagConstraints32.gridx = 0;
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 0;
			gridBagConstraints21.anchor = GridBagConstraints.WEST;
			gridBagConstraints21.insets = new Insets(10, 5, 0, 0);
			gridBagConstraints21.gridy = 9;
			jLabel6 = new JLabel();
			jLabel6.setText("setObjectで使用するjava.sql.Types値");
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints13.weightx = 1.0;
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.anchor = GridBagConstraints.WEST;
			gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints12.gridy = 0;
			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			gridBagConstraints31.gridx = 0;
			gridBagConstraints31.insets = new Insets(10, 0, 0, 0);
			gridBagConstraints31.gridy = 9;
			jLabel = new JLabel();
			// Kept invisible, so it takes no space even though it shares row 9 with the setObject
			// type label.
			jLabel.setText("以下はインタフェース検討中の為、現在指定出来ません");
			jLabel.setVisible(false);
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.gridy = 15;
			gridBagConstraints11.ipadx = 1;
			gridBagConstraints11.ipady = 1;
			gridBagConstraints11.weightx = 1.0;
			gridBagConstraints11.anchor = GridBagConstraints.WEST;
			gridBagConstraints11.insets = new Insets(0, 15, 5, 15);
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.insets = new Insets(10, 5, 0, 0);
			gridBagConstraints10.gridy = 13;
			gridBagConstraints10.anchor = GridBagConstraints.WEST;
			gridBagConstraints10.gridx = 0;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints9.gridy = 12;
			gridBagConstraints9.ipadx = 1;
			gridBagConstraints9.ipady = 1;
			gridBagConstraints9.weightx = 1.0;
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.insets = new Insets(0, 15, 0, 15);
			gridBagConstraints9.gridx = 0;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.insets = new Insets(10, 5, 0, 0);
			gridBagConstraints8.gridy = 10;
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.gridx = 0;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints7.gridy = 8;
			gridBagConstraints7.ipadx = 1;
			gridBagConstraints7.ipady = 1;
			gridBagConstraints7.weightx = 1.0;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(0, 15, 0, 15);
			gridBagConstraints7.gridx = 0;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.insets = new Insets(10, 5, 0, 0);
			gridBagConstraints6.gridy = 7;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.gridx = 0;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints5.gridy = 6;
			gridBagConstraints5.ipadx = 1;
			gridBagConstraints5.ipady = 1;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.insets = new Insets(0, 15, 0, 15);
			gridBagConstraints5.gridx = 0;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.insets = new Insets(10, 5, 0, 0);
			gridBagConstraints4.gridy = 5;
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.gridx = 0;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridy = 4;
			gridBagConstraints3.ipadx = 1;
			gridBagConstraints3.ipady = 1;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.insets = new Insets(0, 15, 0, 15);
			gridBagConstraints3.gridx = 0;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.insets = new Insets(10, 5, 0, 0);
			gridBagConstraints2.gridy = 3;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.gridx = 0;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.gridy = 2;
			gridBagConstraints1.ipadx = 1;
			gridBagConstraints1.ipady = 1;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(0, 15, 0, 15);
			gridBagConstraints1.gridx = 0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new Insets(10, 5, 0, 0);
			gridBagConstraints.gridy = 1;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridx = 0;
			jLabel5 = new JLabel();
			jLabel5.setText("セルエディタークラス名");
			// The renderer and editor labels and fields are all created hidden, so the user cannot
			// see or change those two values.
			jLabel5.setVisible(false);
			jLabel4 = new JLabel();
			jLabel4.setText("セルレンダラ－クラス名");
			jLabel4.setVisible(false);
			jLabel3 = new JLabel();
			jLabel3.setText("GetColumnResultSetを実装した独自クラス名\n 又はDMBS固有のデータ型クラス名");
			jLabel2 = new JLabel();
			jLabel2.setText("java.sql.ResultSetの取得メソッド");
			jLabel1 = new JLabel();
			jLabel1.setText("DBMSデータ型");
			jLabel0 = new JLabel();
			jLabel0.setText("DBMS名称");

			// Add order does not matter here, since each component's position comes from its own
			// gridx and gridy constraints.
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.add(getJCheckBoxDataEnable(), gridBagConstraints12);
			jPanel1.add(jLabel0, gridBagConstraints);
			jPanel1.add(getJTextFieldDbms(), gridBagConstraints1);
			jPanel1.add(jLabel1, gridBagConstraints2);
			jPanel1.add(getJTextFieldType(), gridBagConstraints3);
			jPanel1.add(jLabel2, gridBagConstraints4);
			jPanel1.add(getJComboboxGetResultSetMethod(), gridBagConstraints5);
			jPanel1.add(jLabel3, gridBagConstraints6);
			jPanel1.add(getJTextFieldGetResultSetClass(), gridBagConstraints7);
			jPanel1.add(jLabel6, gridBagConstraints21);
			jPanel1.add(getJComboBoxSqlTypes(), gridBagConstraints32);
			jPanel1.add(jLabel, gridBagConstraints31);
			jPanel1.add(jLabel4, gridBagConstraints8);
			jPanel1.add(getJTextFieldCellRendererClass(), gridBagConstraints9);
			jPanel1.add(jLabel5, gridBagConstraints10);
			jPanel1.add(getJTextFieldCellEditorClass(), gridBagConstraints11);
			jPanel1.add(jLabel7, gridBagConstraints14);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jPanel2
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			jPanel2 = new JPanel();
			// The panel keeps JPanel's default FlowLayout, so the two buttons sit side by side at
			// the bottom of the window.
			jPanel2.add(getJButtonSaveAndExit(), null);
			jPanel2.add(getJButtonDiscardAndExit(), null);
		}
		return jPanel2;
	}

	/**
	 * This method initializes jButtonSaveAndExit
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonSaveAndExit() {
		if (jButtonSaveAndExit == null) {
			jButtonSaveAndExit = new JButton();
			jButtonSaveAndExit.setText("保存して閉じる");
			jButtonSaveAndExit.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// On a validation failure the dialog has already been shown, and the window
					// stays open with the user's edits intact.
					if ( !setData()) {
						return;
					}
					// Called only after setData has copied the controls into the record.
					sqlMappingInfo.currentDataSave();
					// Without a model, for example after the no-argument constructor, only the
					// record is updated.
					if (null != model) {
						// Tells the table that exactly one row, rowIndex to rowIndex, changed so
						// that it redraws that row.
						model.fireTableRowsUpdated(rowIndex, rowIndex);
					}
					closeFrame();
				}
			});
		}
		return jButtonSaveAndExit;
	}

	/**
	 * This method initializes jButtonDiscardAndExit
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonDiscardAndExit() {
		if (jButtonDiscardAndExit == null) {
			jButtonDiscardAndExit = new JButton();
			jButtonDiscardAndExit.setText("保存せず閉じる");
			jButtonDiscardAndExit.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Closes without calling setData, so edits in the controls never reach
					// sqlMappingInfo.
					closeFrame();
				}
			});
		}
		return jButtonDiscardAndExit;
	}

	/**
	 * This method initializes jTextFieldDbms
	 *
	 * @return elvevex.JTextFieldEdit
	 */
	private JTextFieldEdit getJTextFieldDbms() {
		if (jTextFieldDbms == null) {
			jTextFieldDbms = new JTextFieldEdit();
			// Read-only because setData never writes the DBMS name back.
			jTextFieldDbms.setEditable(false);
		}
		return jTextFieldDbms;
	}

	/**
	 * This method initializes jTextFieldType
	 *
	 * @return elvevex.JTextFieldEdit
	 */
	private JTextFieldEdit getJTextFieldType() {
		if (jTextFieldType == null) {
			jTextFieldType = new JTextFieldEdit();
			// Read-only for the same reason as the DBMS field: the type is shown but never saved.
			jTextFieldType.setEditable(false);
		}
		return jTextFieldType;
	}

	/**
	 * This method initializes jComboboxGetResultSetMethod
	 *
	 * @return elvevex.gui.common.JComboboxGetResultSetMethod
	 */
	private JComboboxGetResultSetMethod getJComboboxGetResultSetMethod() {
		if (jComboboxGetResultSetMethod == null) {
			// Its selected method name is read back by setData through getSelectMethodName, with
			// an empty string meaning no method.
			jComboboxGetResultSetMethod = new JComboboxGetResultSetMethod();
		}
		return jComboboxGetResultSetMethod;
	}

	/**
	 * This method initializes jTextFieldGetResultSetClass
	 *
	 * @return elvevex.JTextFieldEdit
	 */
	private JTextFieldEdit getJTextFieldGetResultSetClass() {
		if (jTextFieldGetResultSetClass == null) {
			// The only editable text field; its content is checked by setData and loaded as a
			// class name when non-empty.
			jTextFieldGetResultSetClass = new JTextFieldEdit();
		}
		return jTextFieldGetResultSetClass;
	}

	/**
	 * This method initializes jTextFieldCellRendererClass
	 *
	 * @return elvevex.JTextFieldEdit
	 */
	private JTextFieldEdit getJTextFieldCellRendererClass() {
		if (jTextFieldCellRendererClass == null) {
			jTextFieldCellRendererClass = new JTextFieldEdit();
			// Hidden and read-only, yet displayData and setData still pass its text through, so a
			// stored renderer name is preserved.
			jTextFieldCellRendererClass.setEditable(false);
			jTextFieldCellRendererClass.setVisible(false);
		}
		return jTextFieldCellRendererClass;
	}

	/**
	 * This method initializes jTextFieldCellEditorClass
	 *
	 * @return elvevex.JTextFieldEdit
	 */
	private JTextFieldEdit getJTextFieldCellEditorClass() {
		if (jTextFieldCellEditorClass == null) {
			jTextFieldCellEditorClass = new JTextFieldEdit();
			// Same as the renderer field: hidden and read-only, with its stored value carried
			// through a save.
			jTextFieldCellEditorClass.setEditable(false);
			jTextFieldCellEditorClass.setVisible(false);
		}
		return jTextFieldCellEditorClass;
	}

	/**
	 * データ処理を適用するか否かを設定する
	 * This method initializes jCheckBoxDataEnable
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBoxDataEnable() {
		if (jCheckBoxDataEnable == null) {
			jCheckBoxDataEnable = new JCheckBox();
			// Its state is copied to the record's enable flag on save.
			jCheckBoxDataEnable.setText("この設定を有効にする");
		}
		return jCheckBoxDataEnable;
	}

	/**
	 * This method initializes jComboBoxSqlTypes
	 *
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getJComboBoxSqlTypes() {
		if (jComboBoxSqlTypes == null) {
			// Created with an empty model, which initialize replaces with the ConstSqlTypes
			// values.
			jComboBoxSqlTypes = new JComboBox();
		}
		return jComboBoxSqlTypes;
	}

}
