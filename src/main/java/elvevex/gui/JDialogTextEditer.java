/*
 * Modal dialog for editing one cell's text and writing it back to a JTableSqlModel. setText loads
 * the text, setUpdaer names the target cell, and the update button turns each newline into the
 * chosen separator before calling the model's setValueAt. Tab width, line wrap and update
 * separator are read from ComponentProperty when the dialog is built. They are saved with the
 * window position when it is closed by the close button or the window frame.
 */
package elvevex.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.StringReader;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;
import javax.swing.text.PlainDocument;

import elvevex.gui.common.ComponentProperty;
import elvevex.JComboBoxLineSeparator;
import elvevex.JPopupMenuEdit;

public class JDialogTextEditer extends JDialog {
	private static final long serialVersionUID = -7455394030874059074L;

	private JPanel jContentPane = null;

	private JPanel jPanel = null;

	private JButton jButtonUpdate = null;
	private JButton jButtonCancel = null;

	private JScrollPane jScrollPane = null;

	private JTextArea jTextArea = null;

	private JComboBoxLineSeparator jComboBoxLineSeparator = null;

	private JPanel jPanel1 = null;

	/**
	 * Target cell for the update button; all three are set only through setUpdaer, which must run
	 * before the button is pressed because actionPerformedUpdate uses model without a null check.
	 */
	JTableSqlModel model;
	int rowIndex; 
	int colIndex; 

	/**
	 * @throws HeadlessException
	 */
	public JDialogTextEditer() throws HeadlessException {
		super();
		initialize();
	}

	// コンポーネントの初期化
	private void initialize() {
		new ComponentProperty().restoreWindowPosition(this,600, 400);

		// Closing through the window frame runs the same save-and-hide path as the close button.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				dialogClosing();
			}
		});

		setTitle("テキスト編集");
		this.setModal(true);
		this.setContentPane(getJContentPane());

		// The combo box, radio buttons and check box used below are created while setContentPane
		// builds the panel tree, so these lines must stay after it.
		jComboBoxLineSeparator.setLineSeparator(getLineSeparatorFromProperty());
		// Only 2, 3, 4 and 8 have a button; any other stored width selects none, yet it is still
		// applied to the text area below.
		switch (getTabSizeFromProperty()) {
		case 2:
			jRadioButtonTab2.setSelected(true);
			break;
		case 3:
			jRadioButtonTab3.setSelected(true);
			break;
		case 4:
			jRadioButtonTab4.setSelected(true);
			break;
		case 8:
			jRadioButtonTab8.setSelected(true);
			break;
		}
		// Selecting a radio button in code fires no ActionListener, so the width is applied to the
		// text area directly here.
		jTextArea.setTabSize(getTabSizeFromProperty());
		// setSelected fires the check box's ItemListener when its state changes, which sets the
		// text area's wrap to match.
		jCheckBoxLineWrap.setSelected(getLineWrapProperty());
		new JPopupMenuEdit(jTextArea); //ポップアップメニュー設定
	}
	/**
	 * ダイアログ閉じる時の処理
	 */
	private void dialogClosing() {
		// Saves the current separator, tab width and wrap state under this class's keys, so the
		// next dialog starts from them through the three property helpers below.
		ComponentProperty cp = new ComponentProperty();
		cp.storeWindowPosition(this);
		cp.put(this.getClass(), "lineSeparator", jComboBoxLineSeparator.getLineSeparator());
		cp.put(this.getClass(), "tabSize", jTextArea.getTabSize());
		cp.put(this.getClass(), "lineWrap", new Boolean(jTextArea.getLineWrap())
				.toString());
		setVisible(false);
	}
	
	/**
	 * Returns the stored separator, or the platform's line.separator (for example "\r\n" on
	 * Windows) when the stored value is empty.
	 */
	private String getLineSeparatorFromProperty(){
		String rtn = new ComponentProperty().getToString(this.getClass(), "lineSeparator");
		if (rtn.equals(""))
			rtn = System.getProperty("line.separator");
		return rtn;
	}
	
	/**
	 * Returns the stored tab width, or 4 when none is stored.
	 */
	private int getTabSizeFromProperty(){
		Integer rtn = new ComponentProperty().getToInteger(this.getClass(), "tabSize");
		if(rtn == null) return 4;
		return rtn;
	}
	
	/**
	 * Returns the stored wrap setting; an empty value counts as false, and Boolean parsing gives
	 * true only for "true" in any letter case.
	 */
	private boolean getLineWrapProperty(){
		String rtn = new ComponentProperty().getToString(this.getClass(), "lineWrap");
		if (rtn.equals(""))
			rtn = "false";
		return new Boolean(rtn); 
	}
	/**
	 * Loads text into the text area, replacing its document; a null text is ignored and the
	 * current content stays.
	 */
	public void setText(String text){
		if(text == null) return;
		
		StringReader sr = new StringReader(text);
		try {
			// read normalises "\r\n" and "\r" to "\n" in the new document, which is why the update
			// only has to look for '\n'.
			jTextArea.read(sr, new PlainDocument());
		} catch (IOException e) {
			e.printStackTrace();
		}
		// JTextArea keeps the tab width as a property of its document, so the fresh document needs
		// it set again.
		jTextArea.setTabSize(getTabSizeFromProperty());
		//行折り返し無は行の途中で改行しない。CTRL+→等で左右に動かして見るようなのでこれでよい
		jTextArea.setLineWrap(getLineWrapProperty());
		jTextArea.setCaretPosition(0);
	}

	private JCheckBox jCheckBoxLineWrap = null;

	private JPanel jPanel2 = null;

	private JRadioButton jRadioButtonTab2 = null;

	private JRadioButton jRadioButtonTab3 = null;

	private JRadioButton jRadioButtonTab4 = null;

	private JRadioButton jRadioButtonTab8 = null;

	public void setUpdaer(JTableSqlModel model,int rowIndex,int colIndex){
		this.model = model; 
		this.rowIndex = rowIndex; 
		this.colIndex = colIndex; 
	}
	/**
	 * Rebuilds the text with each '\n' replaced by the selected separator and stores it in the
	 * recorded cell; for "a\nb" with "\r\n" selected, the model receives "a\r\nb". The dialog
	 * stays open afterwards.
	 */
	protected void actionPerformedUpdate() {
		String lineSeparator = jComboBoxLineSeparator.getLineSeparator();
		StringBuilder sb = new StringBuilder();
		String str = jTextArea.getText();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if(c == '\n'){
				sb.append(lineSeparator);
			}else{
				sb.append(c);
			}
		}
		model.setValueAt(sb.toString(), rowIndex, colIndex);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	// コンポーネントの配置
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanel(), BorderLayout.SOUTH);
			jContentPane.add(getJScrollPane(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		// Built in display order with JPanel's default flow layout: tab width group, wrap check
		// box, separator choice, update and close buttons.
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.add(getJPanel2(), null);
			jPanel.add(getJCheckBoxLineWrap(), null);
			jPanel.add(getJPanel1(), null);
			jPanel.add(getJButton(), null);
			jPanel.add(getJButton1(), null);
		}
		return jPanel;
	}

	/**
	 * This method initializes jButton
	 * 
	 * @return javax.swing.JButton
	 */
	// 更新ボタン
	private JButton getJButton() {
		if (jButtonUpdate == null) {
			jButtonUpdate = new JButton();
			jButtonUpdate.setText("DB更新");
			// Writes to the model without closing the dialog, so several updates can be made in
			// one session.
			jButtonUpdate.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					actionPerformedUpdate();
				}
			});
		}
		return jButtonUpdate;
	}

	// 閉じるボタン
	private JButton getJButton1() {
		if (jButtonCancel == null) {
			jButtonCancel = new JButton();
			jButtonCancel.setText("閉じる");
			jButtonCancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dialogClosing();
				}
			});
		}
		return jButtonCancel;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTextArea());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTextArea
	 * 
	 * @return javax.swing.JTextArea
	 */
	private JTextArea getJTextArea() {
		if (jTextArea == null) {
			jTextArea = new JTextArea();
		}
		return jTextArea;
	}

	private JComboBoxLineSeparator getJComboBoxLineSeparator() {
		if (jComboBoxLineSeparator == null) {
			jComboBoxLineSeparator = new JComboBoxLineSeparator();
		}
		return jComboBoxLineSeparator;
	}

	/**
	 * This method initializes jPanel1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jPanel1 = new JPanel();
			jPanel1.setLayout(new BorderLayout());
			// The chosen separator affects only the text sent on update, not what is shown in the
			// text area.
			jPanel1.setBorder(BorderFactory.createTitledBorder(null,
					"更新時の改行", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null));
			jPanel1.setMinimumSize(new Dimension(0, 0));
			jPanel1.add(getJComboBoxLineSeparator(), BorderLayout.CENTER);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jCheckBoxLineWrap
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBoxLineWrap() {
		if (jCheckBoxLineWrap == null) {
			jCheckBoxLineWrap = new JCheckBox();
			jCheckBoxLineWrap.setText("行折り返し");

			// Fires both on user clicks and on setSelected during initialisation, keeping the text
			// area's wrap in step with the box.
			jCheckBoxLineWrap.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					jTextArea.setLineWrap(jCheckBoxLineWrap.isSelected());
				}
			});
		}
		return jCheckBoxLineWrap;
	}

	/**
	 * This method initializes jPanel2
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			FlowLayout flowLayout = new FlowLayout();
			flowLayout.setVgap(0);
			flowLayout.setHgap(0);
			jPanel2 = new JPanel();
			jPanel2.setLayout(flowLayout);
			jPanel2.setBorder(BorderFactory.createTitledBorder(null,
					"タブの表示カラム数", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null));
			jPanel2.add(getJRadioButtonTab2(), null);
			jPanel2.add(getJRadioButtonTab3(), null);
			jPanel2.add(getJRadioButtonTab4(), null);
			jPanel2.add(getJRadioButtonTab8(), null);

			// The group makes the four widths exclusive; the getters above have already created
			// the buttons, so none of the fields is null here.
			ButtonGroup bg = new ButtonGroup();
			bg.add(jRadioButtonTab2);
			bg.add(jRadioButtonTab3);
			bg.add(jRadioButtonTab4);
			bg.add(jRadioButtonTab8);

		}
		return jPanel2;
	}

	/**
	 * This method initializes jRadioButtonTab2
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButtonTab2() {
		if (jRadioButtonTab2 == null) {
			jRadioButtonTab2 = new JRadioButton();
			jRadioButtonTab2.setText("2");
			jRadioButtonTab2.setMargin(new Insets(0, 0, 0, 0));
			
			// Each width button sets the text area's tab size only when the user picks it; the
			// width is saved only when the dialog closes.
			jRadioButtonTab2.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					jTextArea.setTabSize(2);
				}
			});
		}
		return jRadioButtonTab2;
	}

	/**
	 * This method initializes jRadioButtonTab3
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButtonTab3() {
		if (jRadioButtonTab3 == null) {
			jRadioButtonTab3 = new JRadioButton();
			jRadioButtonTab3.setText("3");
			jRadioButtonTab3.setMargin(new Insets(0, 0, 0, 0));
			
			jRadioButtonTab3.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					jTextArea.setTabSize(3);
				}
			});
		}
		return jRadioButtonTab3;
	}

	/**
	 * This method initializes jRadioButtonTab4
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButtonTab4() {
		if (jRadioButtonTab4 == null) {
			jRadioButtonTab4 = new JRadioButton();
			jRadioButtonTab4.setText("4");
			jRadioButtonTab4.setMargin(new Insets(0, 0, 0, 0));
			
			jRadioButtonTab4.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					jTextArea.setTabSize(4);
				}
			});
		}
		return jRadioButtonTab4;
	}

	/**
	 * This method initializes jRadioButtonTab8
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButtonTab8() {
		if (jRadioButtonTab8 == null) {
			jRadioButtonTab8 = new JRadioButton();
			jRadioButtonTab8.setText("8");
			jRadioButtonTab8.setMargin(new Insets(0, 0, 0, 0));
			
			jRadioButtonTab8.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					jTextArea.setTabSize(8);
				}
			});
		}
		return jRadioButtonTab8;
	}

}
