/*
 * Swing panel that runs the SQL typed into its text pane over a connection of its own, then shows
 * either the rows or an update count. execute() records the text in history, cancels any running
 * fetch, and opens the connection lazily through connect(). A SELECT or CALL gets a new
 * JTableSqlModel and a QueryExecuteThread that feeds both the model and a StatusListener; any
 * other statement runs on an ExecuteUpdateThread. Popup menu actions work on the selected cell
 * through the current model, and setPopupMenuEnabled recomputes which items are usable each time
 * the menu opens. Worker threads report status through setStatus, which hands the text to the
 * event thread.
 */
package elvevex.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import elvevex.ElvevexException;
import elvevex.csv.CsvExport;
import elvevex.csv.CsvInfo;
import elvevex.csv.CsvMode;
import elvevex.csv.JDialogCsv;
import elvevex.gui.cell.JFrameViewerHex;
import elvevex.gui.cell.JFrameViewerImage;
import elvevex.gui.cell.OutputHandler;
import elvevex.gui.cell.OutputHandlerFile;
import elvevex.gui.cell.ViewerGetBinaryStream;
import elvevex.gui.cell.ViewerGetBlob;
import elvevex.gui.cell.ViewerGetBytes;
import elvevex.gui.cell.ViewerGetChracterStream;
import elvevex.gui.cell.ViewerGetString;
import elvevex.gui.common.JDialogMessage;
import elvevex.gui.common.JPopupMenuCnageUI;
import elvevex.gui.common.PopupKeybordAndMouse;
import elvevex.sql.PrepareExecuteStatement;
import elvevex.sql.QueryExecuteAdapter;
import elvevex.sql.QueryExecuteStatus;
import elvevex.sql.QueryExecuteThread;
import elvevex.sql.SqlAnalyze;
import elvevex.sql.SqlExec;
import elvevex.sql.SqlStatementCatgoly;
import elvevex.sql.column.BinaryInputStream;
import elvevex.sql.column.CharacterInputStream;

/**
 * SQL実行パネル
 * 自身の接続で SQL を実行し、結果をテーブルに表示する
 */
public class JPanelExecSql extends JPanel {

	private static final long serialVersionUID = 5467707360358337290L;

	/**
	 * Fixed at construction. It is applied to each connection that connect() opens, and it decides
	 * whether the commit and rollback buttons are built.
	 */
	private boolean autoCommit;
	/**
	 * 最初の実行時に接続する
	 */
	private Connection con = null;
	/**
	 * History of statement texts, stepped through by the previous/next buttons; execute() adds the
	 * text before any connection check, so failed runs are recorded too.
	 */
	private ComanndBuffer comanndBuffer = new ComanndBuffer();
	/**
	 * Model of the newest SELECT/CALL result; null until the first such query and replaced by each
	 * new one, so menu actions and the continue button act on the latest result only.
	 */
	private JTableSqlModel jTableSqlModel = null;
	/**
	 * Fetch thread behind the current model, kept so stopFetch can cancel it; null before the
	 * first query and after stopFetch.
	 */
	private QueryExecuteThread queryExecuteThread = null;

	private JTextPaneSqlStatement jTextPaneSqlStatement = null;
	private JTable jTableResult = null;
	private JLabel jLabelStatus = null;
	private JPanel jPanelButton = null;
	private JPopupMenuCnageUI jPopupMenuResult = null;
	/**
	 * 更新可能な検索結果でのみ使えるメニュー
	 */
	private ArrayList<JMenuItem> tableEditItems = new ArrayList<JMenuItem>();
	/**
	 * さらに選択セルが編集可能な場合のみ使えるメニュー
	 */
	private ArrayList<JMenuItem> cellEditItems = new ArrayList<JMenuItem>();
	/**
	 * Kept apart from the edit lists because its enabling also depends on the selected cell being
	 * in CELL_INSERT mode.
	 */
	private JMenuItem jMenuItemDefaultInsert = null;

	public JPanelExecSql(String name, boolean autoCommit) {
		super();
		this.setName(name);
		this.autoCommit = autoCommit;
		this.setLayout(new BorderLayout());
		// SQL text above and the result table below, each in its own scroll pane, with the divider
		// starting 150 px from the top.
		JSplitPane jSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
				new JScrollPane(getSqlStatement()), new JScrollPane(getJTableResult()));
		jSplitPane.setDividerLocation(150);
		this.add(getJPanelButton(), BorderLayout.NORTH);
		this.add(jSplitPane, BorderLayout.CENTER);
		this.add(getJLabelStatus(), BorderLayout.SOUTH);
	}

	public JTextPaneSqlStatement getSqlStatement() {
		if (jTextPaneSqlStatement == null) {
			jTextPaneSqlStatement = new JTextPaneSqlStatement();
		}
		return jTextPaneSqlStatement;
	}

	/**
	 * The renderer and editor overrides convert the view column to a model column first, so a
	 * column the user has dragged elsewhere keeps its own renderer and editor.
	 */
	JTable getJTableResult() {
		if (jTableResult == null) {
			// 列ごとのレンダラー、エディターは結果のカラム情報から取る
			jTableResult = new JTable() {
				private static final long serialVersionUID = -4502180785640117035L;

				@Override
				public TableCellRenderer getCellRenderer(int row, int column) {
					if (getModel() instanceof JTableSqlModel) {
						return ((JTableSqlModel) getModel()).getColumnInfo(convertColumnIndexToModel(column)).getTableCellRenderer();
					}
					return super.getCellRenderer(row, column);
				}

				@Override
				public TableCellEditor getCellEditor(int row, int column) {
					if (getModel() instanceof JTableSqlModel) {
						return ((JTableSqlModel) getModel()).getColumnInfo(convertColumnIndexToModel(column)).getTableCellEditor();
					}
					return super.getCellEditor(row, column);
				}
			};
			// Auto-resize is off so the widths set by resizeColumnWidth hold and wide results
			// scroll sideways instead of being squeezed.
			jTableResult.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTableResult.setCellSelectionEnabled(true);
			// 挿入行から選択が移ったら挿入する
			jTableResult.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// Only settled selection changes with a model and a selected row reach the
					// model, which receives the newly selected row index.
					if (e.getValueIsAdjusting() == false && jTableSqlModel != null
							&& jTableResult.getSelectedRow() != -1) {
						jTableSqlModel.rowInsert(jTableResult.getSelectedRow());
					}
				}
			});
			new PopupKeybordAndMouse(jTableResult, getJPopupMenuResult());
		}
		return jTableResult;
	}

	/**
	 * 検索結果のポップアップメニュー
	 */
	JPopupMenuCnageUI getJPopupMenuResult() {
		// Items are registered in tableEditItems or cellEditItems as they are added so
		// setPopupMenuEnabled can gate them; items in neither list follow only the plain selection
		// check.
		if (jPopupMenuResult == null) {
			jPopupMenuResult = new JPopupMenuCnageUI();
			cellEditItems.add(addItem(jPopupMenuResult, "NULLを設定", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Sets NULL on every selected row and column pair in one call, using model
					// column indexes.
					jTableSqlModel.setValueAt(null, getJTableResult().getSelectedRows(), getSelectedColumns());
				}
			}));
			tableEditItems.add(addItem(jPopupMenuResult, "行削除", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					jTableSqlModel.rowDelete(getJTableResult().getSelectedRows());
				}
			}));
			addRowCopyItem("行追加（全てNULL）", RowInsertValueMode.ALLNULLROWNEW);
			addRowCopyItem("行追加（初期値）", RowInsertValueMode.VALUEROWNEW);
			addRowCopyItem("行追加（選択行をコピー）", RowInsertValueMode.ROWCOPY);
			jMenuItemDefaultInsert = addItem(jPopupMenuResult, "DBのデフォルト値で挿入（切替）", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Only the first selected column is toggled, even when several are selected.
					jTableSqlModel.reverseDefaultInsert(getJTableResult().getSelectedRow(), getSelectedColumns()[0]);
				}
			});
			jPopupMenuResult.addSeparator();
			tableEditItems.add(addItem(jPopupMenuResult, "テキストエディタ…", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					jTableSqlModel.textEditer(getJTableResult().getSelectedRow(), getSelectedColumns()[0]);
				}
			}));
			JMenu jMenuViewer = new JMenu("ビューワ");
			// Each VIEWER_ constant adds a hex and an image entry to the viewer submenu. Each
			// other constant adds one file entry whose label comes from its name: an INPUTFILE_
			// prefix means input, otherwise output, and a BINARY suffix means binary, otherwise
			// character.
			for (final CellDataAccsess cda : CellDataAccsess.values()) {
				if (cda.name().startsWith("VIEWER_")) {
					addItem(jMenuViewer, cda + "（16進）", new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							viewer(cda, JFrameViewerHex.getInstance());
						}
					});
					addItem(jMenuViewer, cda + "（画像）", new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							viewer(cda, JFrameViewerImage.getInstance());
						}
					});
				}
				else {
					JMenuItem jMenuItem = addItem(jPopupMenuResult, (cda.name().startsWith("INPUTFILE_") ? "ファイルから入力" : "ファイルへ出力")
							+ (cda.name().endsWith("BINARY") ? "（バイナリ）…" : "（文字）…"), new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							JFileChooser jFileChooser = new JFileChooser();
							int ans = cda.name().startsWith("INPUTFILE_") ? jFileChooser.showOpenDialog(JPanelExecSql.this)
									: jFileChooser.showSaveDialog(JPanelExecSql.this);
							if (ans == JFileChooser.APPROVE_OPTION) {
								file(cda, jFileChooser.getSelectedFile());
							}
						}
					});
					(cda.name().startsWith("INPUTFILE_") ? cellEditItems : tableEditItems).add(jMenuItem);
				}
			}
			jPopupMenuResult.add(jMenuViewer);
			// The whole viewer submenu is gated as one table-edit item, so no viewer is available
			// on a read-only result.
			tableEditItems.add(jMenuViewer);
			jPopupMenuResult.addSeparator();
			addItem(jPopupMenuResult, "オブジェクトツリー表示…", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int row = getJTableResult().getSelectedRow();
					int col = getSelectedColumns()[0];
					// Hands the first selected cell's value, its column name and its class to the
					// shared data frame before showing it.
					JFrameSqlData.getInstance().setTopObject(jTableSqlModel.getColumnName(col),
							jTableSqlModel.getColumnClass(col), jTableSqlModel.getValueAt(row, col));
					JFrameSqlData.getInstance().setVisible(true);
				}
			});
			addItem(jPopupMenuResult, "SQLマッピング…", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					jTableSqlModel.sqlMapping(getJTableResult().getSelectedRow(), getSelectedColumns()[0]);
				}
			});
			// Enabling is recomputed just before each showing, so it reflects the selection and
			// model at that moment.
			jPopupMenuResult.addPopupMenuListener(new PopupMenuListener() {
				public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
					setPopupMenuEnabled();
				}

				public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				}

				public void popupMenuCanceled(PopupMenuEvent e) {
				}
			});
		}
		return jPopupMenuResult;
	}

	private void addRowCopyItem(String text, final RowInsertValueMode insertMode) {
		tableEditItems.add(addItem(jPopupMenuResult, text, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// With no row selected, getSelectedRow gives -1 and Math.max makes the copy start
				// from row 0.
				jTableSqlModel.rowCopy(Math.max(getJTableResult().getSelectedRow(), 0), insertMode);
			}
		}));
	}

	private JMenuItem addItem(JComponent menu, String text, ActionListener listener) {
		JMenuItem jMenuItem = new JMenuItem(text);
		jMenuItem.addActionListener(listener);
		menu.add(jMenuItem);
		return jMenuItem;
	}

	/**
	 * 選択列（モデルのインデックス）
	 */
	private int[] getSelectedColumns() {
		// JTable returns view indexes, which are converted in place to model indexes; for example,
		// if model column 2 was dragged to the front, view index 0 becomes 2.
		int[] cols = getJTableResult().getSelectedColumns();
		for (int i = 0; i < cols.length; i++) {
			cols[i] = getJTableResult().convertColumnIndexToModel(cols[i]);
		}
		return cols;
	}

	/**
	 * 検索結果とセルの状態でメニューを使用可否にする
	 */
	void setPopupMenuEnabled() {
		// Enabling is done in layers, and each later loop overrides the earlier ones: every
		// component gets selected, then table-edit items get tableEditable, then cell-edit items
		// get cellEditable, and the default-insert item is set last.
		int row = getJTableResult().getSelectedRow();
		int[] cols = getSelectedColumns();
		// The cols.length check keeps cols[0] valid further down, and short-circuiting keeps a
		// null jTableSqlModel from being dereferenced.
		boolean selected = jTableSqlModel != null && row != -1 && cols.length > 0;
		boolean tableEditable = selected && jTableSqlModel.isTableEditable();
		boolean cellEditable = tableEditable && jTableSqlModel.isCellEditable(row, cols[0]);
		for (int i = 0; i < jPopupMenuResult.getComponentCount(); i++) {
			jPopupMenuResult.getComponent(i).setEnabled(selected);
		}
		for (JMenuItem jMenuItem : tableEditItems) {
			jMenuItem.setEnabled(tableEditable);
		}
		for (JMenuItem jMenuItem : cellEditItems) {
			jMenuItem.setEnabled(cellEditable);
		}
		jMenuItemDefaultInsert.setEnabled(tableEditable
				&& jTableSqlModel.getMode(row, cols[0]) == CellMode.CELL_INSERT);
	}

	/**
	 * 選択セルをビューワに表示する
	 */
	void viewer(CellDataAccsess cda, OutputHandler outputHandler) {
		// Uses the first selected column. VIEWER_GETBLOB, VIEWER_GETBINARYSTREAM and
		// VIEWER_GETBYTES get their own readers, and any other constant falls through to the
		// string reader.
		int row = getJTableResult().getSelectedRow();
		int col = getSelectedColumns()[0];
		switch (cda) {
		case VIEWER_GETBLOB:
			jTableSqlModel.viewer(row, col, new ViewerGetBlob(outputHandler));
			break;
		case VIEWER_GETBINARYSTREAM:
			jTableSqlModel.viewer(row, col, new ViewerGetBinaryStream(outputHandler));
			break;
		case VIEWER_GETBYTES:
			jTableSqlModel.viewer(row, col, new ViewerGetBytes(outputHandler));
			break;
		default:
			jTableSqlModel.viewer(row, col, new ViewerGetString(outputHandler));
			break;
		}
	}

	/**
	 * 選択セルにファイルを入力、またはセルの内容をファイルへ出力する
	 */
	void file(CellDataAccsess cda, File file) {
		// Input cases store the file's contents in the cell as a sized stream value. Output cases
		// reuse the viewer path with a file handler in place of a window.
		int row = getJTableResult().getSelectedRow();
		int col = getSelectedColumns()[0];
		try {
			switch (cda) {
			case INPUTFILE_BINARY:
				jTableSqlModel.setValueAt(new BinaryInputStream(new FileInputStream(file), (int) file.length()), row, col);
				break;
			case INPUTFILE_CHARACTER:
				// The file is read whole and decoded with the configured column encoding, so the
				// size passed is a character count, not a byte count; under UTF-8, a 6-byte file
				// holding two Japanese characters gives 2.
				String s = new String(Files.readAllBytes(file.toPath()), JFrameSetting.getColumnInOutEncodeing().getValue());
				jTableSqlModel.setValueAt(new CharacterInputStream(new StringReader(s), s.length()), row, col);
				break;
			case OUTPUTFILE_BINARY:
				jTableSqlModel.viewer(row, col, new ViewerGetBinaryStream(new OutputHandlerFile(file)));
				break;
			default:
				jTableSqlModel.viewer(row, col, new ViewerGetChracterStream(new OutputHandlerFile(file)));
				break;
			}
		} catch (IOException e) {
			JDialogMessage.errorDialog(e);
		}
	}

	JLabel getJLabelStatus() {
		if (jLabelStatus == null) {
			// A single space gives the label a text height, so the status row does not collapse
			// before the first message.
			jLabelStatus = new JLabel(" ");
		}
		return jLabelStatus;
	}

	private JPanel getJPanelButton() {
		if (jPanelButton == null) {
			jPanelButton = new JPanel(new FlowLayout(FlowLayout.LEFT));
			addButton("実行", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					execute();
				}
			});
			addButton("継続取得", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Resumes a paused fetch; it does nothing before the first query.
					if (jTableSqlModel != null) {
						jTableSqlModel.nextSearch();
					}
				}
			});
			addButton("取得中止", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					stopFetch();
				}
			});
			addButton("CSV出力", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					exportCsv();
				}
			});
			addButton("前", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					getSqlStatement().setText(comanndBuffer.prev());
				}
			});
			addButton("次", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					getSqlStatement().setText(comanndBuffer.next());
				}
			});
			// Commit and rollback are offered only on manual-commit panels.
			if (autoCommit == false) {
				addButton("コミット", new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						commit(true);
					}
				});
				addButton("ロールバック", new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						commit(false);
					}
				});
			}
		}
		return jPanelButton;
	}

	/**
	 * Adds to jPanelButton, so it must only be called after getJPanelButton has created that
	 * panel.
	 */
	private void addButton(String text, ActionListener listener) {
		JButton jButton = new JButton(text);
		jButton.addActionListener(listener);
		jPanelButton.add(jButton);
	}

	/**
	 * Worker threads call this, so the label update is queued on the event thread.
	 */
	private void setStatus(final String status) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				getJLabelStatus().setText(status);
			}
		});
	}

	/**
	 * SQL実行。SELECT、CALLは結果をテーブルへ、それ以外は更新件数を表示する
	 * @return 実行スレッド（実行しない場合 null）
	 */
	Thread execute() {
		// Order matters: the text enters the history before the connection is tried, and the old
		// fetch is cancelled before its model is replaced. The panel's own connection is opened
		// only after the global connection check passes.
		if (SqlExec.isConnect() == false) {
			JDialogMessage.notConnectErrorDialog();
			return null;
		}
		String text = getSqlStatement().getText();
		comanndBuffer.add(text);
		SqlAnalyze sa = new SqlAnalyze(text);
		stopFetch();
		if (connect() == false) {
			return null;
		}
		setStatus("実行中");
		Thread thread;
		// SELECT and CALL share the result-table path; every other category goes to executeUpdate.
		if (sa.getSqlStatementCatgoly() == SqlStatementCatgoly.SELECT
				|| sa.getSqlStatementCatgoly() == SqlStatementCatgoly.CALL) {
			// A fresh model is built for each run. The status listener and the model both receive
			// rows from the same thread, and the status listener is registered first.
			jTableSqlModel = new JTableSqlModel(con);
			getJTableResult().setModel(jTableSqlModel);
			queryExecuteThread = new QueryExecuteThread(this, sa, con);
			queryExecuteThread.addQueryExecuteListener(new StatusListener());
			queryExecuteThread.addQueryExecuteListener(jTableSqlModel);
			thread = new Thread(queryExecuteThread);
		}
		else {
			// Runs the statement text returned by SqlAnalyze rather than the raw pane text.
			thread = new ExecuteUpdateThread(sa.getSqlStatement());
		}
		thread.start();
		return thread;
	}

	/**
	 * パネルの接続（未接続なら接続する）
	 * @return 接続できた場合 true
	 */
	private boolean connect() {
		try {
			// The connection is opened once and reused until disconnect clears it.
			if (con == null) {
				con = SqlExec.getNewConnection();
				con.setAutoCommit(autoCommit);
			}
		} catch (SQLException e) {
			JDialogMessage.sqlErrorDialog(e, "DB接続");
			return false;
		}
		return true;
	}

	/**
	 * 検索結果をCSV出力する
	 * @return 実行スレッド（実行しない場合 null）
	 */
	Thread exportCsv() {
		// Runs the query again on a separate QueryExecuteThread whose only listener is the CSV
		// writer. The result table and queryExecuteThread stay untouched, so stopFetch cannot
		// cancel an export.
		if (SqlExec.isConnect() == false) {
			JDialogMessage.notConnectErrorDialog();
			return null;
		}
		SqlAnalyze sa = new SqlAnalyze(getSqlStatement().getText());
		if (sa.getSqlStatementCatgoly() != SqlStatementCatgoly.SELECT
				&& sa.getSqlStatementCatgoly() != SqlStatementCatgoly.CALL) {
			JDialogMessage.infoDialog("SELECT文、CALL文を入力して下さい", "CSV出力");
			return null;
		}
		CsvInfo csvInfo = new CsvInfo();
		// The table name taken from the SQL pre-fills the dialog; a null result from the dialog
		// ends here without running anything.
		csvInfo.setPropTableName(sa.getSchemaTableName());
		csvInfo = new JDialogCsv(CsvMode.EXPORT, csvInfo).getCsvInfo();
		// The connection is opened only after the dialog has returned settings.
		if (csvInfo == null || connect() == false) {
			return null;
		}
		QueryExecuteThread q = new QueryExecuteThread(this, sa, con);
		q.addQueryExecuteListener(new CsvExport(csvInfo));
		Thread thread = new Thread(q);
		thread.start();
		return thread;
	}

	/**
	 * 取得中の検索を中止する（一時停止中のスレッドも再開させて終わらせる）
	 */
	private void stopFetch() {
		// jTableSqlModel is non-null here because execute() assigns it together with
		// queryExecuteThread. Clearing the reference makes a second call do nothing.
		if (queryExecuteThread != null) {
			queryExecuteThread.setCancelFlg();
			jTableSqlModel.nextSearch();
			queryExecuteThread = null;
		}
	}

	/**
	 * 手動コミットパネルのコミット、ロールバック
	 */
	void commit(boolean commit) {
		// With no connection, nothing has run on this panel, so there is nothing to commit and no
		// status is shown.
		if (con == null) {
			return;
		}
		try {
			if (commit) {
				con.commit();
				setStatus("コミットしました");
			}
			else {
				con.rollback();
				setStatus("ロールバックしました");
			}
		} catch (SQLException e) {
			JDialogMessage.sqlErrorDialog(e, commit ? "コミット" : "ロールバック");
		}
	}

	public void disconnect() {
		// Stops the fetch before closing, so a paused thread is not left waiting on a closed
		// connection; clearing con makes the next execute reconnect.
		stopFetch();
		SqlExec.disconnect(con);
		con = null;
	}

	/**
	 * 検索結果の列幅を内容に合わせる（設定の文字数まで、0 は調整しない）
	 */
	private void resizeColumnWidth() {
		// Each column's width is the longest text among its header and sampled values, capped at
		// the setting, plus two characters, measured in widths of '0'. For example, header ID (2),
		// longest value 12 and setting 10 give charWidth('0') × (10 + 2).
		int autoResizeWidth = JFrameSetting.getAutoResizeWidth();
		if (autoResizeWidth == 0) {
			return;
		}
		JTable table = getJTableResult();
		FontMetrics fm = table.getFontMetrics(table.getFont());
		for (int col = 0; col < table.getColumnCount(); col++) {
			int len = table.getColumnName(col).length();
			// Only the first 100 rows are sampled, which bounds the cost on large results.
			for (int row = 0; row < table.getRowCount() && row < 100; row++) {
				Object value = table.getValueAt(row, col);
				if (value != null) {
					len = Math.max(len, value.toString().length());
				}
			}
			table.getColumnModel().getColumn(col).setPreferredWidth(fm.charWidth('0') * (Math.min(len, autoResizeWidth) + 2));
		}
	}

	/**
	 * 検索の状況をステータス行に表示する
	 */
	class StatusListener extends QueryExecuteAdapter {
		/**
		 * A new listener is made for each execute, so rowCnt counts the rows of one query.
		 */
		private int rowCnt = 0;

		@Override
		public void setResultDetail(ArrayList<Object> rowData) {
			// モデルが 5000 件ごとに一時停止する
			if (++rowCnt % 5000 == 0) {
				setStatus(rowCnt + "件取得、一時停止中（継続取得／取得中止）");
			}
		}

		@Override
		public void status(QueryExecuteStatus breakStatus) {
			setStatus(breakStatus.getCnt() + "件取得中");
		}

		@Override
		public void completeQuery(QueryExecuteStatus breakStatus) {
			// An error is checked first; a result that is neither an error nor complete is
			// reported as stopped at the count reached.
			if (breakStatus.isErr()) {
				setStatus("エラー");
			}
			else if (breakStatus.isComplete()) {
				setStatus(breakStatus.getCnt() + "件取得しました");
			}
			else {
				setStatus(breakStatus.getCnt() + "件で取得を中止しました");
			}
			// Resizing is queued on the event thread after the final status, once the rows are in
			// the table.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					resizeColumnWidth();
				}
			});
		}

		@Override
		public void errorException(Exception ex) {
			if (ex instanceof SQLException) {
				JDialogMessage.sqlErrorDialog((SQLException) ex, "SQL実行");
			}
			else {
				JDialogMessage.errorDialog(ex);
			}
		}
	}

	/**
	 * SELECT、CALL 以外の SQL を実行する
	 */
	class ExecuteUpdateThread extends Thread {
		/**
		 * Runs on its own thread with the panel's connection: it prepares the statement, asks for
		 * parameters if needed, then executes the update.
		 */
		private String sql;

		ExecuteUpdateThread(String sql) {
			this.sql = sql;
		}

		@Override
		public void run() {
			PrepareExecuteStatement pes = new PrepareExecuteStatement();
			try {
				pes.addStm(sql);
				pes.prepare(con);
				// The parameter dialog appears only when the statement has input parameters;
				// declining returns early, but finally still closes the statement.
				if (pes.isHavingInputParameter() && new JDialogPrepareParameter(pes).isExecuteAns() == false) {
					setStatus("実行を取り消しました");
					return;
				}
				setStatus(pes.executeUpdate() + "件処理しました");
			} catch (SQLException e) {
				setStatus("エラー");
				JDialogMessage.sqlErrorDialog(e, "SQL実行");
			} catch (ElvevexException e) {
				setStatus("エラー");
				JDialogMessage.errorDialog(e);
			} finally {
				try {
					// Closing runs on every path, and a failure to close gets its own SQL error
					// dialog.
					pes.close();
				} catch (SQLException e) {
					JDialogMessage.sqlErrorDialog(e, "SQL実行");
				}
			}
		}
	}
}
