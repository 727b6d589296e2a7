/*
 * Entry point and main window of the program. main reads the arguments, sets the log level and
 * builds the frame on the event thread. The frame puts the database object tree and edit buttons
 * on the left and the SQL panels, held by TabWinManager as tabs or windows, on the right. The
 * menus connect and disconnect through the static SqlExec connection, open panels, switch the view
 * and start CSV imports. Connecting or disconnecting resets every panel's connection and the tree,
 * and closing the frame saves the settings and ends the JVM.
 */
package elvevex.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import elvevex.SettingFile;
import elvevex.csv.CsvInfo;
import elvevex.csv.CsvInputImportToDB;
import elvevex.csv.CsvMode;
import elvevex.csv.JDialogCsv;
import elvevex.csv.JFrameImportHistory;
import elvevex.gui.common.ComponentProperty;
import elvevex.gui.common.JDialogMessage;
import elvevex.gui.common.JFrameBase;
import elvevex.sql.SqlExec;

/**
 * メインウィンドウ
 * DBオブジェクトツリー、定型句ボタン、SQL実行パネルを持つ
 */
public class JFrameMain extends JFrameBase {

	private static final long serialVersionUID = -2387432185316930917L;

	/**
	 * 起動引数 debug で true
	 */
	public static boolean debugMode = false;

	/**
	 * Shared by all callers and created lazily by the synchronized getters below.
	 */
	private static JPanelResultSetMetaData jPanelResultSetMetaData = null;
	private static JPanelPrepareStatementLog jPanelPrepareStatementLog = null;

	private SqlStatementObserver sqlStatementObserver = null;
	private TabWinManager tabWinManager = null;
	private JTreeDataBaseObjects jTreeDataBaseObjects = null;
	private JPanelEditButton jPanelEditButton = null;
	private JPanelDatabaseMetaData jPanelDatabaseMetaData = null;
	private JSplitPane jSplitPane = null;

	public static void main(String[] args) {
		// Any argument equal to "debug" turns debug mode on; other arguments are ignored.
		for (String arg : args) {
			if (arg.equals("debug")) {
				debugMode = true;
			}
		}
		Logger.global.setLevel(JFrameSetting.getLoggerLevel());
		// The frame is built and shown on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new JFrameMain().setVisible(true);
			}
		});
	}

	public static synchronized JPanelResultSetMetaData getInstanceJPanelResultSetMetaData() {
		if (jPanelResultSetMetaData == null) {
			jPanelResultSetMetaData = new JPanelResultSetMetaData();
			jPanelResultSetMetaData.setName("QueryResultSet");
		}
		return jPanelResultSetMetaData;
	}

	public static synchronized JPanelPrepareStatementLog getInstanceJPanelPrepareStatementLog() {
		if (jPanelPrepareStatementLog == null) {
			jPanelPrepareStatementLog = new JPanelPrepareStatementLog();
			jPanelPrepareStatementLog.setName("Log");
		}
		return jPanelPrepareStatementLog;
	}

	public JFrameMain() {
		super();
		// 監視側はTabWinManagerより先に登録する（最初のタブ追加で通知されるため）
		sqlStatementObserver = new SqlStatementObserver();
		// The getters create the tree and the edit-button panel here, and getJSplitPane later
		// places these same instances.
		sqlStatementObserver.addObserver(getJTreeDataBaseObjects());
		sqlStatementObserver.addObserver(getJPanelEditButton());
		tabWinManager = new TabWinManager(sqlStatementObserver);
		if (debugMode) {
			tabWinManager.addPanel(getInstanceJPanelResultSetMetaData());
			tabWinManager.addPanel(getInstanceJPanelPrepareStatementLog());
		}
		this.setTitle("elvevex");
		this.setSize(new Dimension(1000, 700));
		this.setJMenuBar(getJMenuBarMain());
		// getJSplitPane reads the pane of tabWinManager, so it needs the manager created above.
		this.setContentPane(getJSplitPane());
		super.init();
	}

	private JSplitPane getJSplitPane() {
		if (jSplitPane == null) {
			JPanel jPanelLeft = new JPanel(new BorderLayout());
			jPanelLeft.add(new JScrollPane(getJTreeDataBaseObjects()), BorderLayout.CENTER);
			jPanelLeft.add(getJPanelEditButton(), BorderLayout.SOUTH);
			jSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, jPanelLeft,
					tabWinManager.getPane().getJComponentPane());
			// The left side starts 250 pixels wide.
			jSplitPane.setDividerLocation(250);
		}
		return jSplitPane;
	}

	JTreeDataBaseObjects getJTreeDataBaseObjects() {
		if (jTreeDataBaseObjects == null) {
			jTreeDataBaseObjects = new JTreeDataBaseObjects();
		}
		return jTreeDataBaseObjects;
	}

	private JPanelEditButton getJPanelEditButton() {
		if (jPanelEditButton == null) {
			jPanelEditButton = new JPanelEditButton();
		}
		return jPanelEditButton;
	}

	TabWinManager getTabWinManager() {
		return tabWinManager;
	}

	private JMenuBar getJMenuBarMain() {
		JMenuBar jMenuBar = new JMenuBar();

		JMenu jMenuFile = new JMenu("ファイル");
		addMenuItem(jMenuFile, "DB接続…", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showConnectDialog();
			}
		});
		addMenuItem(jMenuFile, "DB切断", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				disconnect();
			}
		});
		jMenuFile.addSeparator();
		addMenuItem(jMenuFile, "終了", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeFrame();
			}
		});
		jMenuBar.add(jMenuFile);

		JMenu jMenuSql = new JMenu("SQL");
		addMenuItem(jMenuSql, "新規SQLパネル（自動コミット）", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				tabWinManager.newPanel(true);
			}
		});
		addMenuItem(jMenuSql, "新規SQLパネル（手動コミット）", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				tabWinManager.newPanel(false);
			}
		});
		addMenuItem(jMenuSql, "パネルを閉じる", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeSelectedPanel();
			}
		});
		jMenuBar.add(jMenuSql);

		JMenu jMenuView = new JMenu("表示");
		addMenuItem(jMenuView, "タブ表示", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				changeTabWin(TabWinMode.TAB);
			}
		});
		addMenuItem(jMenuView, "ウィンドウ表示", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				changeTabWin(TabWinMode.WIN);
			}
		});
		addMenuItem(jMenuView, "ウィンドウを並べる", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				tabWinManager.sortWindow();
			}
		});
		jMenuView.addSeparator();
		addMenuItem(jMenuView, "DatabaseMetaData", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showDatabaseMetaData();
			}
		});
		jMenuBar.add(jMenuView);

		JMenu jMenuTool = new JMenu("ツール");
		addMenuItem(jMenuTool, "CSV取込…", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				importCsv();
			}
		});
		addMenuItem(jMenuTool, "CSV取込履歴", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFrameImportHistory.getInstance().setVisible(true);
			}
		});
		jMenuTool.addSeparator();
		addMenuItem(jMenuTool, "設定…", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFrameSetting.getInstance().setVisible(true);
			}
		});
		jMenuBar.add(jMenuTool);

		JMenu jMenuHelp = new JMenu("ヘルプ");
		addMenuItem(jMenuHelp, "このプログラムについて", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFrameAboutBox.getInstance().setVisible(true);
			}
		});
		jMenuBar.add(jMenuHelp);
		return jMenuBar;
	}

	private void addMenuItem(JMenu jMenu, String text, ActionListener listener) {
		JMenuItem jMenuItem = new JMenuItem(text);
		jMenuItem.addActionListener(listener);
		jMenu.add(jMenuItem);
	}

	/**
	 * 接続ダイアログ（パスワード以外は記憶する）
	 */
	private void showConnectDialog() {
		ComponentProperty cp = new ComponentProperty();
		// Saved values prefill the fields. GridLayout(0, 2) gives two columns and as many rows as
		// needed, and makes every cell the size of the widest, the 40-column driver path field.
		JTextField jTextFieldDriverPath = new JTextField(cp.getToString(JFrameMain.class, "driverPath"), 40);
		JTextField jTextFieldDriverClass = new JTextField(cp.getToString(JFrameMain.class, "driverClass"));
		JTextField jTextFieldUrl = new JTextField(cp.getToString(JFrameMain.class, "url"));
		JTextField jTextFieldUser = new JTextField(cp.getToString(JFrameMain.class, "user"));
		JPasswordField jPasswordField = new JPasswordField();

		JPanel jPanel = new JPanel(new GridLayout(0, 2));
		jPanel.add(new JLabel("ドライバーjar（" + File.pathSeparator + "区切り）"));
		jPanel.add(jTextFieldDriverPath);
		jPanel.add(new JLabel("ドライバークラス"));
		jPanel.add(jTextFieldDriverClass);
		jPanel.add(new JLabel("JDBC URL"));
		jPanel.add(jTextFieldUrl);
		jPanel.add(new JLabel("ユーザー"));
		jPanel.add(jTextFieldUser);
		jPanel.add(new JLabel("パスワード"));
		jPanel.add(jPasswordField);
		// Cancelling or closing the dialog stores nothing and does not connect.
		if (JOptionPane.showConfirmDialog(this, jPanel, "DB接続", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
			return;
		}
		// Stored before connecting, so the typed values are kept even when the connection fails;
		// the password is never stored.
		cp.put(JFrameMain.class, "driverPath", jTextFieldDriverPath.getText());
		cp.put(JFrameMain.class, "driverClass", jTextFieldDriverClass.getText());
		cp.put(JFrameMain.class, "url", jTextFieldUrl.getText());
		cp.put(JFrameMain.class, "user", jTextFieldUser.getText());
		connect(jTextFieldDriverPath.getText(), jTextFieldDriverClass.getText(), jTextFieldUrl.getText(),
				jTextFieldUser.getText(), new String(jPasswordField.getPassword()));
	}

	/**
	 * DB接続し、ツリーとタイトルを更新する
	 */
	boolean connect(String driverPath, String driverClass, String url, String user, String password) {
		try {
			URL[] driverUrlPaths = null;
			// A blank path passes null for the jar URLs. Example: "a.jar" + File.pathSeparator + "
			// lib/b.jar " gives two file URLs, each part trimmed.
			if (driverPath.trim().length() > 0) {
				String[] paths = driverPath.trim().split(File.pathSeparator);
				driverUrlPaths = new URL[paths.length];
				for (int i = 0; i < paths.length; i++) {
					driverUrlPaths[i] = new File(paths[i].trim()).toURI().toURL();
				}
			}
			SqlExec.connect(user, password, url, driverClass, driverUrlPaths);
		} catch (SQLException e) {
			// Database errors and all other failures get different dialogs; either way false is
			// returned before the panels, the tree and the title are touched.
			JDialogMessage.sqlErrorDialog(e, "DB接続");
			return false;
		} catch (Exception e) {
			JDialogMessage.errorDialog(e);
			return false;
		}
		// 各パネルは次の実行時に新しい接続で再接続する
		tabWinManager.allDisconnect();
		getJTreeDataBaseObjects().setTree();
		// The metadata panel is refreshed only if it was opened before.
		if (jPanelDatabaseMetaData != null) {
			showDatabaseMetaData();
		}
		this.setTitle("elvevex " + SqlExec.getConnectString());
		return true;
	}

	void disconnect() {
		// The panels are disconnected before the shared connection is closed, and then the tree is
		// emptied.
		tabWinManager.allDisconnect();
		SqlExec.disconnect();
		getJTreeDataBaseObjects().clearTree();
		this.setTitle("elvevex");
	}

	private void closeSelectedPanel() {
		JPanel jPanel = tabWinManager.getPane().getSelectedJPanel();
		// Only JPanelExecSql panels are disconnected first; other panels are disposed directly.
		if (jPanel instanceof JPanelExecSql) {
			((JPanelExecSql) jPanel).disconnect();
		}
		tabWinManager.disposePanel(jPanel);
	}

	void changeTabWin(TabWinMode tabWinMode) {
		// The divider position is read before the right component is replaced and restored after,
		// so it stays where it was.
		int dividerLocation = getJSplitPane().getDividerLocation();
		getJSplitPane().setRightComponent(tabWinManager.changeTabWin(tabWinMode));
		getJSplitPane().setDividerLocation(dividerLocation);
	}

	private void showDatabaseMetaData() {
		// Created and added only once; later calls refresh its data when connected and select it.
		// Without a connection it keeps the data from its last refresh.
		if (jPanelDatabaseMetaData == null) {
			jPanelDatabaseMetaData = new JPanelDatabaseMetaData();
			jPanelDatabaseMetaData.setName("DatabaseMetaData");
			tabWinManager.addPanel(jPanelDatabaseMetaData);
		}
		if (SqlExec.isConnect()) {
			try {
				jPanelDatabaseMetaData.setData(SqlExec.getDatabaseMetaData());
			} catch (SQLException e) {
				JDialogMessage.sqlErrorDialog(e, "DatabaseMetaData取得");
			}
		}
		tabWinManager.getPane().setSelectPanel(jPanelDatabaseMetaData);
	}

	private void importCsv() {
		if (SqlExec.isConnect() == false) {
			JDialogMessage.notConnectErrorDialog();
			return;
		}
		// The modal dialog returns only after it closes, and null means cancelled. The import
		// itself runs on a new thread, so the window stays responsive meanwhile.
		CsvInfo csvInfo = new JDialogCsv(CsvMode.IMPORT, new CsvInfo()).getCsvInfo();
		if (csvInfo != null) {
			csvInfo.currentDataSave();
			new Thread(new CsvInputImportToDB(csvInfo)).start();
		}
	}

	/**
	 * 終了時：全接続を切断し、設定ファイルを保存して終了する
	 */
	@Override
	public void frameClosing() {
		// Order: panels closed, shared connection closed, settings saved. A failed save is only
		// logged, so the program still exits.
		tabWinManager.allPaneClosed();
		SqlExec.disconnect();
		try {
			SettingFile.getInstance().save();
		} catch (Exception e) {
			Logger.global.log(Level.SEVERE, "設定ファイルの保存に失敗", e);
		}
		// System.exit ends the JVM, including any CSV import thread still running.
		System.exit(0);
	}
}
