/*
 * Shows a single settings window whose three tabs edit the null-value text, the column text
 * encoding, the result-column auto-size width, the database time zone, the data-type mapping list
 * and the logger level, and serves those values to the rest of the program through static getters.
 * Every getter reads a fresh ComponentProperty keyed by JFrameSetting.class plus a name and falls
 * back to a constant when nothing is stored, and datSave writes the same keys back before
 * SettingFile persists them. Components are built lazily by getters that initialize fills in after
 * the layout exists. The mapping table is backed by an inner model that holds deleted rows until
 * save time.
 */
package elvevex.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.xml.transform.TransformerException;

import elvevex.JTextFieldEdit;
import elvevex.SettingFile;
import elvevex.gui.common.ColumnWidth;
import elvevex.gui.common.ComponentProperty;
import elvevex.gui.common.ConstEncoding;
import elvevex.gui.common.JDialogMessage;
import elvevex.gui.common.JFrameBase;
import elvevex.gui.common.JPopupMenuCnageUI;
import elvevex.sql.SqlMappingInfo;

import org.w3c.dom.Element;

/**
 * 設定
 */
public class JFrameSetting extends JFrameBase {
	/**
	 * NULL値表現
	 */
	private static final String DEFAULT_NULLVALUE = "#$%&NULL&%$#";

	/**
	 * DBのタイムゾーン
	 */
	private static final String DEFAULT_TIMEZONE = "GMT-00:00";

	/**
	 * ロガーのデフォルトレベル
	 */
	private static final Level DEFAULT_LOGGERLEVEL = Level.INFO;

	/**
	 * 検索結果カラムの自動調整文字数
	 */
	private static final int DEFAULT_AUTORESIZEWIDTH = 20;

	/**
	 * Marker string returned by getColumnOutNullValue when no null-value text has been stored.
	 */
	private static final long serialVersionUID = 4207458859175871604L;

	private JPanel jContentPane = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanelCommon = null;
	private JPanel jPanelOracle = null;

	private JLabel jLabel = null;
	private JTextFieldEdit jTextFieldColumnOutNullValue = null;

	private JPanel jPanel = null;
	private JButton jButtonSaveAndExit = null;
	private JButton jButtonNoSaveAndExit = null;
	private JLabel jLabel1 = null;
	private JTextFieldEdit jTextFieldTimeZoneOfDBserver = null;

	private JLabel jLabel3 = null;
	private JComboBox jComboBoxColumnInOutEncodeing = null;
	private JLabel jLabel2 = null;
	private JLabel jLabel4 = null;
	private JScrollPane jScrollPane = null;
	private JTable jTableSqlMapping = null;
	private JLabel jLabel5 = null;

	/**
	 * The one live window; frameClosing clears it so the next getInstance builds a new window that
	 * rereads the stored settings.
	 */
	private static JFrameSetting jFrameSetting;

	private JPopupMenuCnageUI jPopupMenuCnageUI = null;
	private JMenuItem jMenuItemEdit = null;
	private JMenuItem jMenuItemDelete = null;
	/**
	 * Created in initialize after the table itself; the popup actions and datSave both depend on
	 * it being set.
	 */
	private SqlMappingTableModel tableModel;
	private JPanel jPanelLogger = null;
	private JLabel jLabel6 = null;
	private JComboBox jComboBoxLoggerLevel = null;
	private JButton jButtonAllClear = null;
	private JLabel jLabel7 = null;
	private JSlider jSliderAutoResizeWidth = null;
	private JLabel jLabel8 = null;

	/**
	 * インスタンス取得
	 *
	 * @return インスタンス
	 */
	public static JFrameSetting getInstance() {
		// Builds the window on the first call and after each close; callers in between get the
		// same window, with any unsaved edits still in it.
		if (jFrameSetting == null) {
			jFrameSetting = new JFrameSetting();
		}
		return jFrameSetting;
	}

	/**
	 * This is the default constructor
	 */
	private JFrameSetting() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setTitle("設定");
		this.setSize(new Dimension(750, 700));
		this.setContentPane(getJContentPane());
		// The content pane must be built before the lines below, because the text fields, combo
		// boxes, slider and table only come into being inside the lazy getters it calls; without
		// it these fields are still null.
		super.init();

		// Each control starts from the stored value or its default, so reopening the window shows
		// what was last saved, not what was last typed.
		jTextFieldColumnOutNullValue.setText(getColumnOutNullValue());
		jTextFieldTimeZoneOfDBserver.setText(getOracleTimeZoneOfDbserver());
		jComboBoxColumnInOutEncodeing.setSelectedItem(getColumnInOutEncodeing());
		jSliderAutoResizeWidth.setValue(getAutoResizeWidth());

		// A new model reloads the mapping list, so rows deleted without saving reappear the next
		// time the window is built.
		tableModel = new SqlMappingTableModel();
		jTableSqlMapping.setModel(tableModel);
		jTableSqlMapping.setComponentPopupMenu(getJPopupMenuCnageUI());
		ColumnWidth.setColumnWidthResizeOff(jTableSqlMapping);
		// setSelectedItem matches by equals; Level.parse returns the standard constants for known
		// names, so a stored name selects one of the seven entries the combo box holds.
		jComboBoxLoggerLevel.setSelectedItem(getLoggerLevel());
	}

	/**
	 * データ保存
	 *
	 * @throws IOException
	 * @throws TransformerException
	 */
	private void datSave() throws TransformerException, IOException {
		// Stores text fields and combo selections as their toString forms, and the slider as an
		// int; the getters read them back as strings or an Integer.
		ComponentProperty cp = new ComponentProperty();
		cp.put(JFrameSetting.class, "columnOutNullValue", jTextFieldColumnOutNullValue.getText());
		cp.put(JFrameSetting.class, "oracleTimeZoneOfDbserver", jTextFieldTimeZoneOfDBserver.getText());
		cp.put(JFrameSetting.class, "columnInOutEncodeing", jComboBoxColumnInOutEncodeing.getSelectedItem().toString());
		cp.put(JFrameSetting.class, "autoResizeWidth", jSliderAutoResizeWidth.getValue());
		// Carries out the deferred deletions of mapping rows before the settings file is written
		// below.
		tableModel.save();
		cp.put(JFrameSetting.class, "loggerLevel", jComboBoxLoggerLevel.getSelectedItem().toString());
		// Applies the chosen level to the global logger at once, in addition to storing its name
		// for the next start.
		Logger.global.setLevel((Level) jComboBoxLoggerLevel.getSelectedItem());
		// Writes everything put above to the settings file; this runs last, so a failure here
		// comes after the logger level has already changed.
		SettingFile.getInstance().save();
	}

	@Override
	public void frameClosing() {
		jFrameSetting = null;
	}

	/**
	 * 出力時のNULL値表現の文字列を返す<br>
	 * 設定値が無い場合、デフォルトを返す
	 *
	 * @return 出力時のNULL値表現の文字列
	 */
	public static String getColumnOutNullValue() {
		// An empty stored value counts as unset, so clearing the field and saving brings back the
		// default marker the next time this is read.
		String rtn = new ComponentProperty().getToString(JFrameSetting.class, "columnOutNullValue");
		if (rtn.equals("")) {
			rtn = DEFAULT_NULLVALUE;
		}
		return rtn;
	}

	/**
	 * DBのタイムゾーンを返す<br>
	 * 設定値が無い場合、デフォルトを返す
	 *
	 * @return タイムゾーン
	 */
	public static String getOracleTimeZoneOfDbserver() {
		// Same empty-means-default rule as the null-value text, with a fixed GMT offset as the
		// fallback.
		String rtn = new ComponentProperty().getToString(JFrameSetting.class, "oracleTimeZoneOfDbserver");
		if (rtn.equals("")) {
			rtn = DEFAULT_TIMEZONE;
		}
		return rtn;
	}

	/**
	 * 文字エンコーディングを返す
	 *
	 * @return 文字エンコーディング
	 */
	public static ConstEncoding getColumnInOutEncodeing() {
		// Unlike the other getters, this one has no default of its own; an unset value is passed
		// to ConstEncoding.searchName as is.
		String rtn = new ComponentProperty().getToString(JFrameSetting.class, "columnInOutEncodeing");
		return ConstEncoding.searchName(rtn);
	}

	/**
	 * 検索結果カラムの自動調整文字数を返す
	 *
	 * @return 調整文字数
	 */
	public static int getAutoResizeWidth() {
		// getToInteger returns an object, so null means unset and maps to 20 characters; 0 is a
		// stored value and, as the panel's note says, turns auto sizing off.
		Integer rtn = new ComponentProperty().getToInteger(JFrameSetting.class, "autoResizeWidth");
		if (rtn == null) {
			rtn = DEFAULT_AUTORESIZEWIDTH;
		}
		return rtn;
	}

	/**
	 * Returns INFO when nothing is stored; otherwise Level.parse accepts the stored name and
	 * throws IllegalArgumentException for text it does not recognise.
	 */
	public static Level getLoggerLevel() {
		String loggerLevelName = new ComponentProperty().getToString(JFrameSetting.class, "loggerLevel");
		if (loggerLevelName.equals("")) {
			return DEFAULT_LOGGERLEVEL;
		}
		return Level.parse(loggerLevelName);
	}

	/**
	 * sqlmappinginfo設定情報用テーブルモデル
	 *
	 */
	class SqlMappingTableModel extends AbstractTableModel {

		private static final long serialVersionUID = -4489565625774646866L;

		/**
		 * Column order here must match the case numbers in getValueAt.
		 */
		String[] header = new String[] { "有効/無効",
				"DBMS名称",
				"DBMSデータ型",
				"取得メソッド",
				"データ取得クラス名",
				"SQLtype値" };

		List<SqlMappingInfo> sqlMappingList;

		public SqlMappingTableModel() {
			// Loaded once, when the model is created; the table shows this list and the edit and
			// delete actions index into it.
			sqlMappingList = new SqlMappingInfo().getInfoList();

		}

		@Override
		public String getColumnName(int columnIndex) {
			return header[columnIndex];
		}

		public int getRowCount() {
			return sqlMappingList.size();
		}

		public int getColumnCount() {
			return header.length;
		}

		/**
		 * rowIndex is a model index; a column index outside 0 to 5 falls through the switch and
		 * yields null.
		 */
		public Object getValueAt(int rowIndex, int columnIndex) {
			SqlMappingInfo sqlMapping = sqlMappingList.get(rowIndex);
			switch (columnIndex) {
			case 0:
				// The flag is shown as text rather than a check box, because the values are
				// strings.
				return sqlMapping.getEnable() ? "有効" : "無効";
			case 1:
				return sqlMapping.getDbms();
			case 2:
				return sqlMapping.getType();
			case 3:
				return sqlMapping.getResultSetMethodName();
			case 4:
				return sqlMapping.getGetResultSetClassName();
			case 5:
				return sqlMapping.getSqlTypes();
			}
			return null;
		}

		public void editData(int rowIndex) {
			SqlMappingInfo sqlMapping = sqlMappingList.get(rowIndex);
			// The dialog gets this model and the row number together with the row's data.
			JFrameSqlMapping dlg = new JFrameSqlMapping(this, rowIndex);
			dlg.setSqlMappingInfo(sqlMapping);
			dlg.setVisible(true);
		}

		/**
		 * Rows removed from the table wait here; their stored parameters are only dropped when
		 * save runs.
		 */
		private ArrayList<SqlMappingInfo> deleteList = new ArrayList<>();
		public void delete(int rowIndex) {
			// Removing from the list shifts every later row up by one, which is why callers delete
			// from the highest index down.
			deleteList.add(sqlMappingList.remove(rowIndex));
			// Tells the table that this single row is gone so it repaints without a full reload.
			fireTableRowsDeleted(rowIndex, rowIndex);
		}
		/**
		 * Only the deferred deletions are written here; edits made through the mapping dialog are
		 * not handled by this method.
		 */
		public void save() {
			for (SqlMappingInfo item : deleteList) {
				item.removeParameter();
			}
		}
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			// The tabs take the free space in the centre and the button row stays at the bottom.
			jContentPane.add(getJTabbedPane(), BorderLayout.CENTER);
			jContentPane.add(getJPanel(), BorderLayout.SOUTH);
		}
		return jContentPane;
	}

	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			// Tab order is shared settings, Oracle, then logger; each panel is built lazily the
			// first time it is reached here.
			jTabbedPane.addTab("共通", null, getJPanelCommon(), null);
			jTabbedPane.addTab("Oracle", null, getJPanelOracle(), null);
			jTabbedPane.addTab("Logger", null, getJPanelLogger(), null);

		}
		return jTabbedPane;
	}

	private JPanel getJPanelCommon() {
		if (jPanelCommon == null) {
			GridBagConstraints autoResizeNoteConstraints = new GridBagConstraints();
			autoResizeNoteConstraints.gridx = 1;
			autoResizeNoteConstraints.anchor = GridBagConstraints.WEST;
			// Grid rows in this panel run null-value label 0, encoding note 1, null-value field 2,
			// encoding label 5, encoding box 7, width label 8, width note 9, slider 10, mapping
			// label 11 and mapping table 12.
			autoResizeNoteConstraints.gridy = 9;
			jLabel8 = new JLabel();
			jLabel8.setText("（ゼロの場合自動調整を行いません）");
			jLabel8.setDisplayedMnemonic(0);
			GridBagConstraints sliderConstraints = new GridBagConstraints();
			sliderConstraints.fill = GridBagConstraints.HORIZONTAL;
			sliderConstraints.gridy = 10;
			sliderConstraints.weightx = 1.0D;
			sliderConstraints.anchor = GridBagConstraints.WEST;
			sliderConstraints.gridx = 1;
			GridBagConstraints autoResizeLabelConstraints = new GridBagConstraints();
			autoResizeLabelConstraints.gridx = 1;
			autoResizeLabelConstraints.anchor = GridBagConstraints.WEST;
			autoResizeLabelConstraints.insets = new Insets(10, 0, 0, 0);
			autoResizeLabelConstraints.gridy = 8;
			jLabel7 = new JLabel();
			jLabel7.setText("検索結果カラムの自動調整文字数");

			GridBagConstraints dataTypeMappingLabelConstraints = new GridBagConstraints();
			dataTypeMappingLabelConstraints.gridx = 1;
			dataTypeMappingLabelConstraints.anchor = GridBagConstraints.WEST;
			dataTypeMappingLabelConstraints.insets = new Insets(10, 0, 0, 0);
			dataTypeMappingLabelConstraints.gridwidth = 2;
			dataTypeMappingLabelConstraints.gridy = 11;
			jLabel5 = new JLabel();
			jLabel5.setText("データ型マッピング");

			GridBagConstraints sqlMappingConstraints = new GridBagConstraints();
			// Only the table and spare constraints have a vertical weight, so when the window
			// grows the extra height goes to the mapping table.
			sqlMappingConstraints.fill = GridBagConstraints.BOTH;
			sqlMappingConstraints.gridy = 12;
			sqlMappingConstraints.weightx = 1.0D;
			sqlMappingConstraints.weighty = 1.0D;
			sqlMappingConstraints.gridwidth = 3;
			sqlMappingConstraints.anchor = GridBagConstraints.WEST;
			sqlMappingConstraints.gridx = 1;

			GridBagConstraints encodingNoteConstraints = new GridBagConstraints();
			encodingNoteConstraints.gridx = 1;
			encodingNoteConstraints.anchor = GridBagConstraints.WEST;
			encodingNoteConstraints.gridwidth = 2;
			encodingNoteConstraints.gridy = 1;
			jLabel4 = new JLabel();
			jLabel4.setText("（ＣＳＶ入出及びクリップボードコピー時に使用されます）");

			GridBagConstraints encodingConstraints = new GridBagConstraints();
			encodingConstraints.fill = GridBagConstraints.HORIZONTAL;
			encodingConstraints.gridy = 7;
			encodingConstraints.weightx = 0.0D;
			encodingConstraints.anchor = GridBagConstraints.WEST;
			encodingConstraints.gridx = 1;

			GridBagConstraints encodingLabelConstraints = new GridBagConstraints();
			encodingLabelConstraints.gridx = 0;
			encodingLabelConstraints.gridwidth = 2;
			encodingLabelConstraints.anchor = GridBagConstraints.WEST;
			encodingLabelConstraints.insets = new Insets(10, 0, 0, 0);
			encodingLabelConstraints.gridy = 5;
			jLabel3 = new JLabel();
			jLabel3.setText("カラム単位のテキスト入出力の文字コード");

			// Built with vertical and horizontal weight but never added to the panel below.
			GridBagConstraints spareConstraints = new GridBagConstraints();
			spareConstraints.fill = GridBagConstraints.BOTH;
			spareConstraints.gridy = 3;
			spareConstraints.weightx = 1.0D;
			spareConstraints.weighty = 1.0D;
			spareConstraints.gridx = 1;

			GridBagConstraints nullValueFieldConstraints = new GridBagConstraints();
			nullValueFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
			nullValueFieldConstraints.gridy = 2;
			nullValueFieldConstraints.weightx = 1.0D;
			nullValueFieldConstraints.ipadx = 0;
			nullValueFieldConstraints.anchor = GridBagConstraints.WEST;
			nullValueFieldConstraints.gridwidth = 1;
			nullValueFieldConstraints.gridx = 1;

			GridBagConstraints nullValueLabelConstraints = new GridBagConstraints();
			nullValueLabelConstraints.gridx = 0;
			nullValueLabelConstraints.gridwidth = 2;
			nullValueLabelConstraints.anchor = GridBagConstraints.WEST;
			nullValueLabelConstraints.insets = new Insets(10, 0, 0, 0);
			nullValueLabelConstraints.gridy = 0;
			jLabel = new JLabel();
			jLabel.setText("NULL値表現文字列");

			jPanelCommon = new JPanel();
			jPanelCommon.setLayout(new GridBagLayout());
			jPanelCommon.add(jLabel, nullValueLabelConstraints);
			jPanelCommon.add(getJTextFieldColumnOutNullValue(), nullValueFieldConstraints);
			jPanelCommon.add(jLabel3, encodingLabelConstraints);
			jPanelCommon.add(getJComboBoxColumnInOutEncodeing(), encodingConstraints);
			jPanelCommon.add(jLabel4, encodingNoteConstraints);
			jPanelCommon.add(getJScrollPane(), sqlMappingConstraints);
			jPanelCommon.add(jLabel5, dataTypeMappingLabelConstraints);
			jPanelCommon.add(jLabel7, autoResizeLabelConstraints);
			jPanelCommon.add(getJSliderAutoResizeWidth(), sliderConstraints);
			jPanelCommon.add(jLabel8, autoResizeNoteConstraints);
		}
		return jPanelCommon;
	}

	private JPanel getJPanelOracle() {
		if (jPanelOracle == null) {
			// A three-row column: label, note, then the time-zone field stretched across the
			// width.
			GridBagConstraints timeZoneNoteConstraints = new GridBagConstraints();
			timeZoneNoteConstraints.gridx = 0;
			timeZoneNoteConstraints.anchor = GridBagConstraints.WEST;
			timeZoneNoteConstraints.gridy = 1;
			jLabel2 = new JLabel();
			jLabel2.setText("(DBサーバのタイムゾーンです)");

			GridBagConstraints timeZoneFieldConstraints = new GridBagConstraints();
			timeZoneFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
			timeZoneFieldConstraints.gridy = 2;
			timeZoneFieldConstraints.weightx = 1.0;
			timeZoneFieldConstraints.gridx = 0;

			GridBagConstraints timeZoneLabelConstraints = new GridBagConstraints();
			timeZoneLabelConstraints.gridx = 0;
			timeZoneLabelConstraints.anchor = GridBagConstraints.WEST;
			timeZoneLabelConstraints.insets = new Insets(10, 0, 0, 0);
			timeZoneLabelConstraints.gridy = 0;
			jLabel1 = new JLabel();
			jLabel1.setText("TIMESTAMP LOCAL TIME ZONE型のタイムゾーン");

			jPanelOracle = new JPanel();
			jPanelOracle.setLayout(new GridBagLayout());
			jPanelOracle.add(jLabel1, timeZoneLabelConstraints);
			jPanelOracle.add(getJTextFieldTimeZoneOfDBserver(), timeZoneFieldConstraints);
			jPanelOracle.add(jLabel2, timeZoneNoteConstraints);

		}
		return jPanelOracle;
	}

	/**
	 * This method initializes jTextFieldColumnOutNullValue
	 *
	 * @return elvevex.JTextFieldEdit
	 */
	private JTextFieldEdit getJTextFieldColumnOutNullValue() {
		if (jTextFieldColumnOutNullValue == null) {
			jTextFieldColumnOutNullValue = new JTextFieldEdit();
			jTextFieldColumnOutNullValue.setToolTipText("ＣＳＶ及びクリップボード時に使用されます");
			// The width of 10 is only a minimum request; the horizontal fill in its constraints
			// stretches the field across the panel.
			jTextFieldColumnOutNullValue.setPreferredSize(new Dimension(10, 22));
		}
		return jTextFieldColumnOutNullValue;
	}

	/**
	 * This method initializes jPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			// Uses the default flow layout, so the three buttons sit side by side in the order
			// they are added.
			jPanel = new JPanel();
			jPanel.add(getJButtonSaveAndExit(), null);
			jPanel.add(getJButtonNoSaveAndExit(), null);
			jPanel.add(getJButtonAllClear(), null);

		}
		return jPanel;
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
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						// Any exception from saving is shown as an error dialog, and closeFrame
						// still runs afterwards, so the window closes whether or not the save
						// worked.
						datSave();
					} catch (Exception err) {
						JDialogMessage.errorDialog(err);
					}
					closeFrame();
				}
			});
		}
		return jButtonSaveAndExit;
	}

	/**
	 * This method initializes jButtonNoSaveAndExit
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonNoSaveAndExit() {
		if (jButtonNoSaveAndExit == null) {
			jButtonNoSaveAndExit = new JButton();
			jButtonNoSaveAndExit.setText("保存せず閉じる");
			jButtonNoSaveAndExit.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Nothing is written; rows deleted in the table are dropped along with the
					// window because removeParameter is never reached.
					closeFrame();
				}
			});
		}
		return jButtonNoSaveAndExit;
	}

	/**
	 * This method initializes jTextFieldTimeZoneOfDBserver
	 *
	 * @return elvevex.JTextFieldEdit
	 */
	private JTextFieldEdit getJTextFieldTimeZoneOfDBserver() {
		if (jTextFieldTimeZoneOfDBserver == null) {
			jTextFieldTimeZoneOfDBserver = new JTextFieldEdit();
		}
		return jTextFieldTimeZoneOfDBserver;
	}

	/**
	 * This method initializes jComboBoxColumnInOutEncodeing
	 *
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getJComboBoxColumnInOutEncodeing() {
		if (jComboBoxColumnInOutEncodeing == null) {
			// Offers every ConstEncoding constant, and datSave stores the selection by its
			// toString form.
			jComboBoxColumnInOutEncodeing = new JComboBox(ConstEncoding.values());
		}
		return jComboBoxColumnInOutEncodeing;
	}

	/**
	 * This method initializes jScrollPane
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTableSqlMapping());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTableSqlMapping
	 *
	 * @return javax.swing.JTable
	 */
	private JTable getJTableSqlMapping() {
		if (jTableSqlMapping == null) {
			jTableSqlMapping = new JTable();
			// Multiple selection is needed by the delete action; the edit action refuses more than
			// one row itself.
			jTableSqlMapping.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		}
		return jTableSqlMapping;
	}

	/**
	 * This method initializes jPopupMenuCnageUI
	 *
	 * @return elvevex.gui.common.JPopupMenuCnageUI
	 */
	private JPopupMenuCnageUI getJPopupMenuCnageUI() {
		if (jPopupMenuCnageUI == null) {
			// Installed on the table in initialize, so the edit and delete items act on the
			// table's current selection.
			jPopupMenuCnageUI = new JPopupMenuCnageUI();
			jPopupMenuCnageUI.add(getJMenuItemEdit());
			jPopupMenuCnageUI.add(getJMenuItemDelete());
		}
		return jPopupMenuCnageUI;
	}

	/**
	 * 選択行数のゼロチェック
	 *
	 * @return 選択行数
	 */
	private int getSelectRowCountZeroCheck() {
		// Shows the message when nothing is selected but still returns the count, so each caller
		// decides whether to go on.
		int rowCount = jTableSqlMapping.getSelectedRowCount();
		if (rowCount < 1) {
			JDialogMessage.infoDialog("行を選択して下さい", "行未選択エラー");
		}
		return rowCount;
	}

	/**
	 * This method initializes jMenuItemEdit
	 *
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItemEdit() {
		if (jMenuItemEdit == null) {
			jMenuItemEdit = new JMenuItem();
			jMenuItemEdit.setText("編集");
			jMenuItemEdit.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Zero rows leaves getSelectedRows empty so the loop below does nothing, two
					// or more are refused here, and only exactly one row reaches editData.
					int rowCount = getSelectRowCountZeroCheck();
					if (rowCount > 1) {
						JDialogMessage.infoDialog("複数行を選択出来ません", "行選択エラー");
						return;
					}
					for (int row : jTableSqlMapping.getSelectedRows()) {
						tableModel.editData(row);
					}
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
			jMenuItemDelete.setText("削除");
			jMenuItemDelete.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The count is not checked here; with no selection the message shows and the
					// loops below have no rows to work on.
					getSelectRowCountZeroCheck();
					// JTable returns selected rows in ascending order, so with rows 2 and 5
					// selected the reversed list deletes 5 and then 2, and 2 still points at the
					// row the user picked.
					List<Integer> rows = new ArrayList<>();
					for (int row : jTableSqlMapping.getSelectedRows()) {
						rows.add(row);
					}

					// 後ろの行から削除して行番号のずれを防ぐ
					Collections.reverse(rows);
					for (int row : rows) {
						tableModel.delete(row);
					}
				}
			});
		}
		return jMenuItemDelete;
	}

	/**
	 * This method initializes jPanelLogger
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelLogger() {
		if (jPanelLogger == null) {
			// Label on row 0, combo box on row 1 stretched across the width.
			GridBagConstraints loggerLevelConstraints = new GridBagConstraints();
			loggerLevelConstraints.fill = GridBagConstraints.HORIZONTAL;
			loggerLevelConstraints.gridy = 1;
			loggerLevelConstraints.weightx = 1.0;
			loggerLevelConstraints.gridx = 0;

			GridBagConstraints loggerLabelConstraints = new GridBagConstraints();
			loggerLabelConstraints.gridx = 0;
			loggerLabelConstraints.anchor = GridBagConstraints.WEST;
			loggerLabelConstraints.gridy = 0;
			jLabel6 = new JLabel();
			jLabel6.setText("Loggerのログ出力レベル");

			jPanelLogger = new JPanel();
			jPanelLogger.setLayout(new GridBagLayout());
			jPanelLogger.add(jLabel6, loggerLabelConstraints);
			jPanelLogger.add(getJComboBoxLoggerLevel(), loggerLevelConstraints);
		}
		return jPanelLogger;
	}

	/**
	 * This method initializes jComboBoxLoggerLevel
	 *
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getJComboBoxLoggerLevel() {
		if (jComboBoxLoggerLevel == null) {
			jComboBoxLoggerLevel = new JComboBox();
			// The seven standard levels from most to least severe; a stored level outside this
			// list would not match any entry.
			jComboBoxLoggerLevel.addItem(Level.SEVERE);
			jComboBoxLoggerLevel.addItem(Level.WARNING);
			jComboBoxLoggerLevel.addItem(Level.INFO);
			jComboBoxLoggerLevel.addItem(Level.CONFIG);
			jComboBoxLoggerLevel.addItem(Level.FINE);
			jComboBoxLoggerLevel.addItem(Level.FINER);
			jComboBoxLoggerLevel.addItem(Level.FINEST);
		}
		return jComboBoxLoggerLevel;
	}

	/**
	 * This method initializes jButtonAllClear
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonAllClear() {
		if (jButtonAllClear == null) {
			jButtonAllClear = new JButton();
			jButtonAllClear.setText("全ての設定を初期化");
			jButtonAllClear.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The reset runs first and the window closes without calling datSave, so the
					// values shown in the controls are not written back.
					actionPerformedAllClear();
					closeFrame();
				}
			});
		}
		return jButtonAllClear;
	}

	/**
	 * 全て初期化
	 */
	protected void actionPerformedAllClear() {
		// Drops the whole mapping-info branch from the settings document by detaching it from its
		// parent.
		Element e = SettingFile.getInstance().getRootElement("sqlmappinginfos");
		e.getParentNode().removeChild(e);
		ComponentProperty cp = new ComponentProperty();
		// With the constructor private, getClass() is JFrameSetting.class here, so every key the
		// getters read is removed and they fall back to their defaults.
		cp.remove(getClass());
	}

	/**
	 * This method initializes jSliderAutoResizeWidth
	 *
	 * @return javax.swing.JSlider
	 */
	private JSlider getJSliderAutoResizeWidth() {
		if (jSliderAutoResizeWidth == null) {
			jSliderAutoResizeWidth = new JSlider();
			// Range 0 to 100 characters, with a tick every 10 and a label every 20; a stored width
			// above 100 is clamped to 100 by the slider model when initialize sets it.
			jSliderAutoResizeWidth.setMaximum(100);
			jSliderAutoResizeWidth.setPaintTicks(true);
			jSliderAutoResizeWidth.setPaintLabels(true);
			jSliderAutoResizeWidth.setMinorTickSpacing(10);
			jSliderAutoResizeWidth.setMajorTickSpacing(20);
			jSliderAutoResizeWidth.setMinimum(0);
		}
		return jSliderAutoResizeWidth;
	}

}
