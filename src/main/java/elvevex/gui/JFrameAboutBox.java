/*
 * Single about window showing the application name, version, link fields and an environment
 * summary. getInstance builds it lazily on the first call and returns the same frame afterwards.
 * initialize installs the content pane, whose lazy getters create every field and button, then
 * calls JFrameBase.init and fills the environment text. That text comes from getEnvInfo, which
 * reports the settings file path, driver information, each extension directory with its files, and
 * the class path.
 */
package elvevex.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import elvevex.SettingFile;
import elvevex.gui.common.JFrameBase;
import elvevex.gui.common.JPopupMenuNoEdit;
import elvevex.gui.common.JTextAreaNoEdit;
import elvevex.sql.SqlExec;

public class JFrameAboutBox extends JFrameBase {

	/**
	 * バージョン
	 */
	private static final String VERSION = "バージョン 1.7 (2008/01/07)";
	
	private static final long serialVersionUID = -5093047074088125192L;
	/**
	 * Held for getInstance so the frame, once built, is reused rather than rebuilt.
	 */
	private static JFrameAboutBox jFrameAboutBox  = null;
	private JPanel jContentPane = null;
	private JPanel jPanel1 = null;
	private JTextField jTextFieldDownLoad = null;
	private JTextField jTextFieldVersion = null;
	private JTextField jTextFieldApplicationName = null;
	private JTextField jTextFieldSign = null;
	private JTextAreaNoEdit jTextAreaEnvInfos = null;
	private JButton jButtonOk = null;
	private JPanel jPanel = null;
	private JPanel jPanel2 = null;
	private JTextField jTextField = null;
	private JTextField jTextFieldHomePage = null;
	/**
	 * This method initializes jFrameAboutBox	
	 * 	
	 * @return javax.swing.JFrame	
	 */
	public static JFrameAboutBox getInstance() {
		// Only the first call runs the constructor; later calls return the same frame without
		// rebuilding it, so its environment text stays as first gathered.
		if (jFrameAboutBox  == null)
			jFrameAboutBox  = new JFrameAboutBox();
		return jFrameAboutBox ;
	}
		
	/**
	 * This is the default constructor
	 */
	private JFrameAboutBox() {
		// Private, so frames come only from getInstance.
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setTitle("このプログラムについて");
		this.setSize(new Dimension(500, 400));
		// Must come before the two lines below: building the content pane creates jButtonOk and
		// jTextAreaEnvInfos, which are null until then.
		this.setContentPane(getJContentPane());
		super.init();
		getRootPane().setDefaultButton(jButtonOk);
		// getEnvInfo runs only here, once per instance.
		jTextAreaEnvInfos.setText(getEnvInfo());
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
			jContentPane.add(getJPanel1(), java.awt.BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jPanel1 = new JPanel();
			// getJPanel1() here returns the panel just assigned, so the layout targets it.
			// Children stack top to bottom in the order added, with the OK button panel and then
			// the environment panel last.
			jPanel1.setLayout(new BoxLayout(getJPanel1(), BoxLayout.Y_AXIS));
			jPanel1.add(getJTextFieldApplicationName(), null);
			jPanel1.add(getJTextField(), null);
			jPanel1.add(getJTextFieldVersion(), null);
			jPanel1.add(getJTextFieldHomePage(), null);
			jPanel1.add(getJTextFieldDownLoad(), null);
			jPanel1.add(getJTextFieldSign(), null);
			jPanel1.add(getJPanel(), null);
			jPanel1.add(getJPanel2(), null);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jTextFieldHomePage	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldHomePage() {
		if (jTextFieldHomePage == null) {
			jTextFieldHomePage = new JTextField();
			// Read-only, borderless and centred, so the field looks like a label while its text
			// can still be selected and copied.
			jTextFieldHomePage.setText("http://homepage.example");
			jTextFieldHomePage.setHorizontalAlignment(JTextField.CENTER);
			jTextFieldHomePage.setEditable(false);
			jTextFieldHomePage.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
			new JPopupMenuNoEdit(jTextFieldHomePage);
		}
		return jTextFieldHomePage;
	}

	/**
	 * This method initializes jTextFieldDownLoad	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldDownLoad() {
		if (jTextFieldDownLoad == null) {
			jTextFieldDownLoad = new JTextField();
			jTextFieldDownLoad.setText("http://download.example/projects/app/");
			jTextFieldDownLoad.setHorizontalAlignment(JTextField.CENTER);
			jTextFieldDownLoad.setEditable(false);
			jTextFieldDownLoad.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
			// Same label-like setup as the home page field.
			new JPopupMenuNoEdit(jTextFieldDownLoad);
		}
		return jTextFieldDownLoad;
	}

	/**
	 * This method initializes jTextFieldVersion	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldVersion() {
		if (jTextFieldVersion == null) {
			jTextFieldVersion = new JTextField();
			jTextFieldVersion.setText(VERSION);
			jTextFieldVersion.setEditable(false);
			jTextFieldVersion.setHorizontalAlignment(JTextField.CENTER);
			jTextFieldVersion.setFont(new Font("SansSerif", Font.PLAIN, 14));
			jTextFieldVersion.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
		}
		return jTextFieldVersion;
	}

	/**
	 * This method initializes jTextFieldApplicationName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldApplicationName() {
		if (jTextFieldApplicationName == null) {
			jTextFieldApplicationName = new JTextField();
			jTextFieldApplicationName.setText("ElveVex");
			jTextFieldApplicationName.setEditable(false);
			jTextFieldApplicationName.setHorizontalAlignment(JTextField.CENTER);
			// Bold italic sets the name apart from the plain 14-point lines below it.
			jTextFieldApplicationName.setFont(new Font("SansSerif", Font.BOLD | Font.ITALIC, 14));
			jTextFieldApplicationName.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
		}
		return jTextFieldApplicationName;
	}

	/**
	 * This method initializes jTextFieldSign	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldSign() {
		if (jTextFieldSign == null) {
			jTextFieldSign = new JTextField();
			jTextFieldSign.setText("sample-author");
			jTextFieldSign.setEditable(false);
			jTextFieldSign.setHorizontalAlignment(JTextField.CENTER);
			jTextFieldSign.setFont(new Font("SansSerif", Font.PLAIN, 14));
			jTextFieldSign.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
		}
		return jTextFieldSign;
	}

	/**
	 * This method initializes jTextAreaEnvInfos	
	 * 	
	 * @return JTextAreaNoEdit	
	 */
	private JTextAreaNoEdit getJTextAreaEnvInfos() {
		if (jTextAreaEnvInfos == null) {
			// Created only here; getJPanel2 places it, and initialize fills its text.
			jTextAreaEnvInfos = new JTextAreaNoEdit();
		}
		return jTextAreaEnvInfos;
	}
	
	
	/**
	 * 環境情報を取得します。
	 * @return
	 */
	private String getEnvInfo() {
		// Each entry ends with a newline, and the result is shown as-is in the environment area.
		StringBuffer sb = new StringBuffer();

		// SettingFile's singleton supplies the settings file, whose path is shown;
		// SqlExec.getDriverInfo supplies the driver line.
		sb.append("Setting File    : ").append(SettingFile.getInstance().getFile().getPath());
		sb.append("\n");
		sb.append("Driver Info     : ").append(SqlExec.getDriverInfo());
		sb.append("\n");
		
        // With ':' as the separator, "/x:/y" yields two entries, each listed with the files it
        // holds. Java 9+ has no java.ext.dirs, so then no entry is listed.
        String extDirs = System.getProperty("java.ext.dirs");
        String[] paths = extDirs == null ? new String[0] : extDirs.split(File.pathSeparator);
        for (String pathName:paths) {
        	sb.append("java.ext.dirs   : ").append(pathName);
        	sb.append("\n");
        	// File.list returns null when the path is missing or is not a directory, so such an
        	// entry gets no arrow line.
        	String[] fileNames = new File(pathName).list(); 
        	if (fileNames != null) {
        		// The files go on one line after the arrow, separated by spaces, as in " -> a.jar
        		// b.jar".
        		sb.append(" ->");
        		for (String string:fileNames) 
        			sb.append(" ").append(string);
        		sb.append("\n");
        	}
        }		
        // The class path is appended unsplit, with its separators as the JVM reports them.
        sb.append("java.class.path : ").append(System.getProperty("java.class.path"));
        sb.append("\n");
		return sb.toString();
	}

	
	/**
	 * This method initializes jButtonOk	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonOk() {
		if (jButtonOk == null) {
			jButtonOk = new JButton();
			jButtonOk.setText("閉じる");
			jButtonOk.setHorizontalAlignment(SwingConstants.CENTER);
			jButtonOk.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					// Closing is handled by the inherited closeFrame.
					closeFrame();
				}
			});
		}
		return jButtonOk;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new FlowLayout());
			jPanel.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
			// jButtonOk is created here, before initialize makes it the default button.
			jPanel.add(getJButtonOk(), null);
		}
		return jPanel;
	}

	/**
	 * This method initializes jPanel2	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			jPanel2 = new JPanel();
			jPanel2.setLayout(new BorderLayout());
			// The titled border labels the environment area, and BorderLayout.CENTER lets the text
			// area fill the panel.
			jPanel2.setBorder(BorderFactory.createTitledBorder(null, "環境情報", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
			jPanel2.add(getJTextAreaEnvInfos(), java.awt.BorderLayout.CENTER);
		}
		return jPanel2;
	}

	
	
	/**
	 * This method initializes jTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextField() {
		if (jTextField == null) {
			jTextField = new JTextField();
			jTextField.setEditable(false);
			// Fixed note line under the application name, in a smaller 10-point font.
			jTextField.setText("綴り間違いは仕様です(笑)　正しくは\"access\"");
			jTextField.setHorizontalAlignment(JTextField.CENTER);
			jTextField.setFont(new Font("SansSerif", Font.PLAIN, 10));
			jTextField.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
		}
		return jTextField;
	}

}
