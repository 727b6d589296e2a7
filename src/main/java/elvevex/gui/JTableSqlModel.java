/*
 * Table model that keeps query result rows as one CellInfo per cell and writes user edits back to
 * the database. A query caller first sets the header with setResultHeader, then adds rows one at a
 * time through setResultDetail, then calls completeQuery. Fetching pauses every 5000 rows, or when
 * the heap stays nearly full, until nextSearch is called. Cell updates, row deletes and row
 * inserts build parameterized SQL whose WHERE clause uses the primary-key columns, run it on new
 * threads, and move each cell's mode from pending to complete. Only one pending insert row exists
 * at a time; rowCopy creates it and rowInsert sends it.
 */
package elvevex.gui;

import static elvevex.gui.CellMode.*;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import elvevex.gui.cell.ViewColumn;
import elvevex.gui.common.JDialogMessage;
import elvevex.sql.ColumnInfoManageble;
import elvevex.sql.ColumnInfoResult;
import elvevex.sql.PrepareExecute;
import elvevex.sql.PrepareExecuteStatement;
import elvevex.sql.QueryExecuteListener;
import elvevex.sql.QueryExecuteStatus;
import elvevex.sql.SchemaTableName;
import elvevex.sql.SqlAnalyze;
import elvevex.sql.SqlExec;
import elvevex.sql.SqlMappingInfo;

/**
 * <hr>
 * <div align="left">JTableのモデル</div>
 * <hr>
 */
public class JTableSqlModel extends AbstractTableModel implements QueryExecuteListener, ColumnInfoManageble {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Rows in display order, each a list of CellInfo indexed by column. It is synchronized because
	 * the fetch caller, the update threads and the Swing thread all use it.
	 */
	private List<List<CellInfo>> detailList;

	private List<ColumnInfoResult> columnInfoResults;
	private SqlAnalyze sqlAnalyze;
	/**
	 * Index of the pending insert row in detailList, or -1 when there is none. rowCopy refuses to
	 * create a second one while this is set.
	 */
	private int insertRowIndex = -1;
	private Connection con;
	/**
	 * Counts consecutive fetched rows during which the heap was over 99% used. It is reset by any
	 * row below the limit and by a new header.
	 */
	private int heapMemoryCnt;
	/**
	 * Table-wide edit switch set with the header. When false, isCellEditable rejects every cell
	 * whatever its own mode is.
	 */
	private boolean selectUpdatable;
	/**
	 * Statement from the last selectUniqColumn call, kept as a field so viewer and textEditer can
	 * read its SQL text and close it.
	 */
	PrepareExecuteStatement peu;

	/**
	 * <hr>
	 * <div align="left">コンストラクタ</div>
	 * <hr>
	 */
	public JTableSqlModel(Connection con) {

		init();
		this.con = con;
		sqlAnalyze = new SqlAnalyze("");
	}

	public void init() {
		// Replaces the row list with an empty one. The 1000 is only the starting capacity, not a
		// limit.
		detailList = Collections.synchronizedList(new ArrayList<List<CellInfo>>(1000));
	}

	/**
	 * <hr>
	 * <div align="left">ヘッダの設定</div>
	 * <hr>
	 * 
	 * @param headerData
	 */
	public void setResultHeader(ArrayList<ColumnInfoResult> headerData, SqlAnalyze sqlAnalyze, boolean selectUpdatable) {

		// The header must be set before any row is added, because setResultDetail asks
		// getColumnClass for each column index.
		columnInfoResults = Collections.synchronizedList(headerData);
		this.sqlAnalyze = sqlAnalyze;
		this.selectUpdatable = selectUpdatable;
		// The structure event is posted to the Swing thread, because this method is called by the
		// query caller.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				fireTableStructureChanged();
			}
		});
		heapMemoryCnt = 0;
	}

	/**
	 * <hr>
	 * <div align="left">カラム情報を戻します</div>
	 * <hr>
	 * 
	 * @param columnIdx
	 * @return
	 */
	public ColumnInfoResult getColumnInfo(int columnIdx) {
		return columnInfoResults.get(columnIdx);
	}

	/**
	 * 明細行の設定を行います
	 * 
	 * @param detailData 明細
	 */
	public synchronized void setResultDetail(ArrayList<Object> detailData) {

		// Each fetched value becomes a CellInfo in mode CELL_NON. Columns whose class is Object
		// are marked CELL_DENYEDIT_IN_CELL instead.
		List<CellInfo> columnList = Collections.synchronizedList(new ArrayList<CellInfo>(detailData.size()));
		for (int i = 0; i < detailData.size(); i++) {
			CellInfo cellInfo = new CellInfo();
			cellInfo.setMode(CELL_NON);
			cellInfo.setValue(detailData.get(i));
			if (getColumnClass(i) == Object.class) {
				cellInfo.setMode(CELL_DENYEDIT_IN_CELL);
			}
			columnList.add(cellInfo);
		}
		
		detailList.add(columnList);
		final int row = detailList.size() - 1;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				fireTableRowsInserted(row, row);
			}
		});

		/* 限界ウエイト */
		int cnt = detailList.size() % 5000;
		if (cnt == 0) {
			Logger.global.fine("waitします");
			try {
				wait();
			} catch (InterruptedException e) {
				Logger.global.fine("再開します");
			}
		}
		/* ヒープメモリが不足しているようならwaitする */
		Runtime runtime = Runtime.getRuntime();
		BigDecimal all = new BigDecimal(runtime.totalMemory());
		BigDecimal used = new BigDecimal(runtime.totalMemory() - runtime.freeMemory());
		// Used over total heap, to 10 places. Example: total 100 MB and free 0.5 MB give 0.995,
		// which is above the limit, so the counter goes up.
		BigDecimal bd = used.divide(all, 10, BigDecimal.ROUND_HALF_DOWN);
		if (bd.compareTo(new BigDecimal(0.99)) > 0) {
			heapMemoryCnt++;
			// Only ten such rows in a row trigger the dialog and the pause. One high reading is
			// not enough, and any row under the limit resets the counter to zero.
			if (heapMemoryCnt > 9) {
				heapMemoryCnt = 0;
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						JDialogMessage.infoDialog("ヒープメモリが不足しているようなので、Fetchを一時停止しました。\n「継続取得」か「取得中止」を指示してください。\n恒久的な対応は 起動時に「-Xmx???m」等を指定しヒープメモリを増やしてください"
								+ "", "ヒープメモリ不足で処理遅延");
					}
				});
				Logger.global.fine("waitします");
				try {
					wait();
				} catch (InterruptedException e) {
					Logger.global.fine("再開します");
				}
			}
		} else {
			heapMemoryCnt = 0;
		}
	}

	/**
	 * <hr>
	 * <div align="left">Select文の終了通知</div>
	 * <hr>
	 * 
	 * @param breakStatus
	 */
	public void completeQuery(QueryExecuteStatus breakStatus) {

		// A failed query leaves the rows untouched and adds no placeholder.
		if (breakStatus.isErr() == true) {
			return;
		}
		/* ０件時は空白のデータを１行空回りさせます */
		if (detailList.isEmpty() == true) {
			// The placeholder row has one empty-string cell per column in mode CELL_DELETE.
			// rowDelete skips that mode, so the placeholder never produces a DELETE.
			List<CellInfo> newColumnList = Collections.synchronizedList(new ArrayList<CellInfo>());
			for (int i = 0; i < columnInfoResults.size(); i++) {
				CellInfo ci = new CellInfo();
				ci.setMode(CELL_DELETE);
				ci.setValue("");
				newColumnList.add(ci);
			}
			detailList.add(newColumnList);
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					fireTableDataChanged();
				}
			});
		}
	}

	/**
	 * <hr>
	 * <div align="left">Schema名.表名を戻します</div>
	 * <hr>
	 */
	public SchemaTableName getSchemaTableName() {
		return sqlAnalyze.getSchemaTableName();
	}

	/**
	 * Column class comes from the result header. setResultDetail uses it to pick each cell's
	 * starting mode, and createInsertRowData uses it to pick default values.
	 */
	@Override
	/**
	 * 指定列のカラムのクラスを戻します。
	 * 
	 * @param column　列インデックス
	 */
	public Class<?> getColumnClass(int columnIndex) {
		return columnInfoResults.get(columnIndex).getColumnClass();
	}

	@Override
	/**
	 * 指定列のカラム名を戻します。
	 * 
	 * @param column　列インデックス
	 */
	public String getColumnName(int column) {
		return columnInfoResults.get(column).getColumnName();
	}

	@Override
	public int getColumnCount() {
		// Returns 0 before any header is set, so a JTable can be built on this model before the
		// query runs.
		if (columnInfoResults == null) {
			return 0;
		}
		return columnInfoResults.size();
	}

	@Override
	public int getRowCount() {
		return detailList.size();
	}

	private CellInfo getCellInfo(int rowIndex, int columnIndex) {
		List<CellInfo> columnList = detailList.get(rowIndex);
		return columnList.get(columnIndex);
	}

	/**
	 * 手動で CellInfoの状態を変更します
	 * 
	 * @param rowIdx
	 * @param colIdx
	 * @param cellMode
	 */
	private void setCellInfo(int rowIdx, int colIdx, CellMode cellMode) {
		CellInfo cellInfo = getCellInfo(rowIdx, colIdx);
		cellInfo.setMode(cellMode);
	}

	
	@Override
	public Object getValueAt(int rowIdx, int colIdx) {
		CellInfo cellInfo = getCellInfo(rowIdx, colIdx);
		return cellInfo.getValue();
	}

	/**
	 * <hr>
	 * <div align="left">モードを取得</div>
	 * <hr>
	 * 
	 * @param rowIndex
	 * @param columnIndex
	 * @return
	 */
	public CellMode getMode(int rowIndex, int columnIndex) {
		return getCellInfo(rowIndex, columnIndex).getMode();
	}

	/**
	 * <hr>
	 * <div align="left">DefaultInsertを取得</div>
	 * <hr>
	 * 
	 * @param rowIndex
	 * @param columnIndex
	 * @return
	 */
	public boolean isDefaultInsert(int rowIndex, int columnIndex) {
		return getCellInfo(rowIndex, columnIndex).isDefaultInsert();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// The table-wide flag is checked first, so the per-cell mode matters only for updatable
		// selects.
		if (selectUpdatable == false) {
			return false;
		}
		return getCellInfo(rowIndex, columnIndex).isCellEditable();
	}

	/**
	 * <hr>
	 * <div align="left">更新可能か</div>
	 * <hr>
	 * 
	 * @return
	 */
	public boolean isTableEditable() {
		return selectUpdatable;
	}

	/**
	 * <hr>
	 * <div align="left">DefaultInsertのリバース。DefaultInsert時true になります</div>
	 * <hr>
	 * 
	 * @param rowIndex
	 * @param columnIndex
	 */
	public void reverseDefaultInsert(int rowIndex, int columnIndex) {
		CellInfo ci = getCellInfo(rowIndex, columnIndex);
		// Toggles the cell's default-insert flag. rowInsert leaves flagged columns out of both the
		// column list and the VALUES list.
		boolean defaultInsert = !ci.isDefaultInsert();
		ci.setDefaultInsert(defaultInsert);
		fireTableCellUpdated(rowIndex, columnIndex);
	}

	@Override
	/**
	 * テーブルのセルエディターからの更新を捕まえます。
	 * 
	 */
	public void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {
		// The editor's value is written on a new thread, so the database round trip does not block
		// the Swing thread.
		new Thread() {
			@Override
			public void run() {
				setValueAtUpdate(aValue, rowIndex, columnIndex);
			}

		}.start();
	}

	/**
	 * 複数セルを別スレッドで更新します
	 */
	public void setValueAt(final Object aValue, final int rowIndexs[], final int columnIndexs[]) {
		new Thread() {
			@Override
			public void run() {
				// Every pair of selected row and selected column gets its own UPDATE. Example:
				// rows {2,5} and column {1} give two statements, one per cell.
				for (int rowIndex = 0; rowIndex < rowIndexs.length; rowIndex++) {
					for (int columnIndex = 0; columnIndex < columnIndexs.length; columnIndex++) {
						setValueAtUpdate(aValue, rowIndexs[rowIndex], columnIndexs[columnIndex]);
					}
				}
			}
		}.start();
	}

	/**
	 * セルの更新です
	 * 
	 * @param aValue
	 * @param rowIndex
	 * @param columnIndex
	 */
	private void setValueAtUpdate(Object aValue, int rowIndex, int columnIndex) {

		if (aValue != null) {
			Logger.global.fine("rowIndex:" + rowIndex + " columnIndex:" + columnIndex + " aValue.getClass().getName():" + aValue.getClass().getName());
		} else {
			Logger.global.fine("rowIndex:" + rowIndex + " columnIndex:" + columnIndex + " aValue:#null#");
		}

		/* 入力可能テーブルの insert は ローカル更新 */
		if (getMode(rowIndex, columnIndex) == CELL_INSERT) {
			CellInfo cellInfo = getCellInfo(rowIndex, columnIndex);
			cellInfo.setValue(aValue);
			cellInfo.setDefaultInsert(false);
			fireTableCellUpdated(rowIndex, columnIndex);
			return;
		}

		/* テーブル対応 */
		PrepareExecuteStatement pes = new PrepareExecuteStatement();
		pes.addStm("UPDATE " + sqlAnalyze.getSchemaTableName());
		// The SET parameter is added before editWherePhrase adds the key parameters, so the order
		// of addParm calls matches the order of the ? marks.
		pes.addStm(" SET " + columnInfoResults.get(columnIndex).getColumnName() + " = ?");
		/* パラメータ 変更値 */
		pes.addParm(aValue, getColumnInfo(columnIndex));
		/* パラメータ key情報 */
		editWherePhrase(pes, rowIndex);
		/* ローカル更新 */
		setCellInfo(rowIndex, columnIndex, CELL_UPDATE);
		fireTableCellUpdated(rowIndex, columnIndex);
		/* データベース更新 */
		try {
			pes.prepare(con);
			int cnt = pes.executeUpdate();
			// Exactly one affected row counts as success. Zero or several rows go to the general
			// error dialog.
			if (cnt != 1) {
				throw new Exception("更新件数が１件でありませんでした。件数=" + cnt);
			}
		} catch (SQLException e) {
			JDialogMessage.sqlErrorDialog(e, "カラム更新");
			return;
		} catch (Exception e) {
			JDialogMessage.errorDialog(e);
			return;
		}
		/* ローカル更新 */
		CellInfo cellInfo = getCellInfo(rowIndex, columnIndex);
		cellInfo.setMode(CELL_UPDATE_COMPLETE);
		cellInfo.setValue(aValue);
		cellInfo.setDefaultInsert(false);
		fireTableCellUpdated(rowIndex, columnIndex);
	}

	/**
	 * Where Phrase を編集
	 * 
	 * @param peu
	 * @param rowIndex
	 */
	private void editWherePhrase(PrepareExecute peu, int rowIndex) {
		/* パラメータ key情報 */
		peu.addStm(" WHERE ");
		boolean isFirst = true;
		// Only primary-key columns go into the WHERE clause, joined by AND, with values taken from
		// the row's current cells. Example: keys ID and SEQ give " WHERE  ID = ? AND SEQ = ?".
		for (int i = 0; i < columnInfoResults.size(); i++) {
			ColumnInfoResult colInfo = columnInfoResults.get(i);
			if (colInfo.isPrimaryKey() == true) {
				if (isFirst == true) {
					peu.addStm(" ");
					isFirst = false;
				} else {
					peu.addStm(" AND ");
				}
				peu.addStm(colInfo.getColumnName() + " = ?");
				peu.addParm(getCellInfo(rowIndex, i).getValue(), getColumnInfo(i));
			}
		}
	}

	/**
	 * <hr>
	 * <div align="left">行削除</div>
	 * <hr>
	 * 
	 * @param rowIndexs
	 */
	public void rowDelete(final int rowIndexs[]) {

		new Thread() {
			@Override
			public void run() {
				for (int rowIndex : rowIndexs) {
					// The mode of column 0 stands for the whole row's state.
					switch (getMode(rowIndex, 0)) {
					case CELL_DELETE:
					case CELL_DELETE_COMPLETE:
						break;
					case CELL_INSERT:
						// The pending insert row exists only on the client. It is removed from the
						// list without a DELETE, and insertRowIndex is cleared so another insert
						// row can be created. The selected rows below it move up by one.
						insertRowIndex = -1;
						detailList.remove(rowIndex);
						for (int i = 0; i < rowIndexs.length; i++) {
							if (rowIndexs[i] > rowIndex) rowIndexs[i]--;
						}
						break;
					case CELL_INSERT_COMPLETE:
					case CELL_NON:
					case CELL_UPDATE_COMPLETE:
					case CELL_UPDATE:
					// Persisted rows are not removed from detailList. They stay in place as
					// CELL_DELETE and become CELL_DELETE_COMPLETE once the DELETE affects exactly
					// one row.
					default:
						for (CellInfo cellInfo : detailList.get(rowIndex)) {
							cellInfo.setMode(CELL_DELETE);
						}
						/* DB更新 */
						PrepareExecuteStatement pes = new PrepareExecuteStatement();
						pes.addStm("DELETE FROM " + sqlAnalyze.getSchemaTableName());
						/* パラメータ key情報 */
						editWherePhrase(pes, rowIndex);
						fireTableRowsDeleted(rowIndex, rowIndex);

						try {
							pes.prepare(con);
							int cnt = pes.executeUpdate();
							if (cnt != 1) {
								throw new Exception("削除件数が１件でありませんでした。件数=" + cnt);
							}
						} catch (SQLException e) {
							JDialogMessage.sqlErrorDialog(e, "行削除");
							// A failed DELETE ends the whole thread, so any rows selected after it
							// are left unprocessed.
							return;
						} catch (Exception e) {
							JDialogMessage.errorDialog(e);
							return;
						}
						/* ローカル更新 */
						for (CellInfo cellInfo : detailList.get(rowIndex)) {
							cellInfo.setMode(CELL_DELETE_COMPLETE);
						}
						break;
					}
					fireTableRowsDeleted(rowIndex, rowIndex);
				}
			}
		}.start();
	}

	/*
	 * 行の挿入
	 */
	public void rowCopy(int orgRowIndex, RowInsertValueMode insertMode) {

		/* すでに Insert行存在する */
		if (insertRowIndex != -1) {
			return;
		}

		List<CellInfo> newColumnList = Collections.synchronizedList(new ArrayList<CellInfo>());
		switch (insertMode) {
		case ALLNULLROWNEW:
			createInsertRowNull(newColumnList);
			break;
		case VALUEROWNEW:
			createInsertRowData(newColumnList);
			break;
		case ROWCOPY:
			// ROWCOPY copies each cell of the source row through CellInfo.copy.
			for (CellInfo cellInfo : detailList.get(orgRowIndex)) {
				newColumnList.add(cellInfo.copy());
			}
			break;
		}
		// The new row is inserted at the source index, which pushes the source row down. Example:
		// copying row 3 puts the new row at 3 and the original at 4.
		insertRowIndex = orgRowIndex;
		detailList.add(insertRowIndex, newColumnList);
		// The data-changed event is fired on the calling thread, unlike the fetch path, which
		// posts its events with invokeLater.
		fireTableDataChanged();
	}

	/**
	 * Fills one CELL_INSERT cell per column with a value chosen from the column class. Any
	 * reflection failure falls back to null and prints the stack trace, so the row always gets one
	 * cell per column.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	/* カラムの型により適切な新規データを作成する */
	private void createInsertRowData(List<CellInfo> newColumnList) {
		for (int i = 0; i < columnInfoResults.size(); i++) {
			CellInfo ci = new CellInfo();
			Class columnClass = getColumnClass(i);

			try {
				if (columnClass == null) {
					setInsertValue(ci, null);
				} else if (String.class.isAssignableFrom(columnClass)) {
					// A nullable string column starts as null. A NOT NULL string column starts as
					// "a", so the row can be inserted without further typing.
					setInsertValue(ci, getColumnInfo(i).isNullable() ? null : "a");
				} else if (Number.class.isAssignableFrom(columnClass) || Boolean.class.isAssignableFrom(columnClass)) {
					Constructor constructor = columnClass.getConstructor(
							new Class[] { String.class });
					// Numbers and Boolean are built from the string "0". Example: an Integer
					// column gets 0 and a Boolean column gets false, the Boolean(String) result
					// for "0".
					setInsertValue(ci, constructor.newInstance(new Object[] { "0" }));
				} else if (Date.class.isAssignableFrom(columnClass) || Time.class.isAssignableFrom(columnClass)
						|| Timestamp.class.isAssignableFrom(columnClass)) {
					// Date, Time and Timestamp columns are built through a long constructor with
					// the current time in milliseconds.
					Long time = new Long(new Date().getTime());
					setInsertValue(ci, columnClass.getConstructor(
							new Class[] { Long.TYPE }).newInstance(new Object[] { time }));
				} else {
					if (Object.class == columnClass) {
						setInsertValue(ci, null);
					} else {
						// Any other class is built with its no-argument constructor. The value is
						// kept only if its toString returns non-null without throwing
						// NullPointerException.
						Object obj = columnClass.newInstance();
						try {
							if (obj.toString() == null) {
								setInsertValue(ci, null);
							} else {
								setInsertValue(ci, obj);
							}
						} catch (NullPointerException e) {
							setInsertValue(ci, null);
						}
					}
				}
			} catch (IllegalArgumentException e) {
				setInsertValue(ci, null);
				e.printStackTrace();
			} catch (SecurityException e) {
				setInsertValue(ci, null);
				e.printStackTrace();
			} catch (InstantiationException e) {
				setInsertValue(ci, null);
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				setInsertValue(ci, null);
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				setInsertValue(ci, null);
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				setInsertValue(ci, null);
				e.printStackTrace();
			}
			newColumnList.add(ci);
		}
	}

	/* 全カラムが Null で行を作成する */
	private void createInsertRowNull(List<CellInfo> newColumnList) {
		for (int i = 0; i < columnInfoResults.size(); i++) {
			CellInfo ci = new CellInfo();
			setInsertValue(ci, null);
			newColumnList.add(ci);
		}
	}

	private void setInsertValue(CellInfo ci, Object value) {
		// Every generated cell gets CELL_INSERT, which is what makes setValueAtUpdate keep edits
		// local and rowDelete drop the row without SQL.
		ci.setMode(CELL_INSERT);
		ci.setValue(value);
	}

	/*
	 * 行の挿入
	 */
	public void rowInsert(int selectRowIndex) {

		if (insertRowIndex == -1) {
			return;
		}
		Logger.global.fine("Insert対象行:" + insertRowIndex + " " +
				"選択行:" + selectRowIndex);
		/* Insert行を選択している場合はデータを更新しない */
		if (selectRowIndex == insertRowIndex) {
			return;
		}
		/* SQL作成 */
		final PrepareExecuteStatement pes = new PrepareExecuteStatement();
		pes.addStm("INSERT INTO " + sqlAnalyze.getSchemaTableName() + "(");
		/* カラムを編集 */
		int cnt = 0;
		for (int i = 0; i < columnInfoResults.size(); i++) {
			// Both loops skip the same default-insert cells, so the column names and the ? marks
			// stay aligned. Example: columns A, B, C with B flagged give "(A,C) VALUES(?,?)".
			if (isDefaultInsert(insertRowIndex, i)) {
				continue;
			}
			if (cnt != 0) {
				pes.addStm(",");
			}
			pes.addStm(columnInfoResults.get(i).getColumnName());
			cnt++;
		}
		pes.addStm(") VALUES(");
		/* カラムリストに更新 */
		List<CellInfo> cellInfoList = detailList.get(insertRowIndex);
		/* カラムリストの中身を追加 */
		cnt = 0;
		for (int i = 0; i < cellInfoList.size(); i++) {
			if (isDefaultInsert(insertRowIndex, i)) {
				continue;
			}
			if (cnt != 0) {
				pes.addStm(",");
			}
			pes.addStm("?");
				pes.addParm(cellInfoList.get(i).getValue(), getColumnInfo(i));
			cnt++;
		}
		pes.addStm(")");
		// The SQL is built on the calling thread and run on a new thread. insertRowIndex is cleared
		// at once so a second call does not insert the row again; if the insert fails, the row
		// stays the pending insert row and insertRowIndex gets its value back.
		final int rowIndex = insertRowIndex;
		insertRowIndex = -1;
		new Thread() {
			@Override
			public void run() {
				try {
					pes.prepare(con);
					int cnt = pes.executeUpdate();
					if (cnt != 1) {
						throw new Exception("挿入件数が１件でありませんでした。件数=" + cnt);
					}
				} catch (SQLException e) {
					insertRowIndex = rowIndex;
					JDialogMessage.sqlErrorDialog(e, "行挿入");
					return;
				} catch (Exception e) {
					insertRowIndex = rowIndex;
					JDialogMessage.errorDialog(e);
					return;
				}
				// After a successful insert, every cell of the row becomes CELL_INSERT_COMPLETE,
				// which rowDelete handles like any persisted row.
				for (CellInfo cellInfo : detailList.get(rowIndex)) {
					cellInfo.setMode(CELL_INSERT_COMPLETE);
				}
				fireTableDataChanged();
			}
		}.start();
	}

	/**
	 * <hr>
	 * <div align="left">待機中の取得を再開させます</div>
	 * <hr>
	 */
	public synchronized void nextSearch() {
		// Wakes the fetch caller blocked in wait() inside setResultDetail. It must be synchronized
		// on this model to call notify.
		notify();
	}

	public void status(QueryExecuteStatus breakStatus) {
	}

	public void errorException(Exception ex) {
	}

	class NoDataException extends Exception {
		private static final long serialVersionUID = -4983600633439714974L;

		NoDataException(String s) {
			super(s);
		}
	}

	/**
	 * 対象カラムをユニークとして指定行だけセレクトします
	 * 
	 * @param rowIndex
	 * @return　ResultSet
	 * @throws NoDataException
	 * @throws SQLException
	 */
	private ResultSet selectUniqColumn(int rowIndex, int col) throws NoDataException, SQLException {
		// Selects one column of one row, located by its primary-key values. A result with no row
		// is reported as NoDataException, so callers can read column 1 at once.
		peu = new PrepareExecuteStatement();
		peu.addStm("SELECT " + getColumnName(col) + " FROM " + sqlAnalyze.getSchemaTableName());
		editWherePhrase(peu, rowIndex);
		peu.prepare(con);
		ResultSet rs = peu.executeQuery();
		if (rs.next() == false) {
			throw (new NoDataException("データを検索できませんでした"));
		}
		return rs;
	}

	/**
	 * 対象カラムLOBを別ウィンドウにて表示します
	 * 
	 * @param rowIndex　行
	 * @param colIndex　カラムインデックス
	 * @param viewColumn 表示するクラス
	 */
	public void viewer(int rowIndex, int colIndex, ViewColumn viewColumn) {

		ResultSet rs = null;
		try {
			rs = selectUniqColumn(rowIndex, colIndex);
			// The viewer gets both the positioned result set and the SQL text, and it must finish
			// with them before the finally block closes both.
			viewColumn.setResultSet(rs);
			viewColumn.execute(peu.getStm());
		} catch (SQLException e) {
			JDialogMessage.sqlErrorDialog(e, "ビューワ");
		} catch (Exception e) {
			JDialogMessage.errorDialog(e);
		} finally {
			if (rs != null) {
				try {
					rs.close();
					peu.close();
				} catch (SQLException e) {
					JDialogMessage.sqlErrorDialog(e, "結果セットのクローズ失敗");
				}
			}
		}
	}

	/**
	 * 対象カラムLOBをテキストエディタで編集します
	 * 
	 * @param rowIndex　行
	 * @param col　カラムインデックス
	 */
	public void textEditer(int rowIndex, int col) {
		ResultSet rs = null;
		/* 一度開いたら さくじょするはず */
		final JDialogTextEditer textEditer = new JDialogTextEditer();

		try {
			rs = selectUniqColumn(rowIndex, col);
			String text = rs.getString(1);
			textEditer.setText(text);
			// 「DB更新」ボタンが setValueAt で書き戻す。「閉じる」までモーダルで待つ
			textEditer.setUpdaer(this, rowIndex, col);
			// After the dialog returns, the finally block closes the result set and statement and
			// disposes of the dialog, whether the select succeeded or not.
			textEditer.setVisible(true);
		} catch (SQLException e) {
			JDialogMessage.sqlErrorDialog(e, "テキスト編集");
		} catch (Exception e) {
			JDialogMessage.errorDialog(e);
		} finally {
			if (rs != null) {
				try {
					rs.close();
					peu.close();
				} catch (SQLException e) {
					JDialogMessage.sqlErrorDialog(e, "結果セットのクローズ失敗");
				}
			}
			textEditer.dispose();
		}
	}

	/**
	 * SQLを組み立てるウィンドウを表示します
	 * 
	 * @param selectedRow
	 * @param selectedCol
	 */
	public void sqlMapping(int selectedRow, int selectedCol) {

		SqlMappingInfo sqlMappingInfo = new SqlMappingInfo();
		try {
			// If the product name cannot be read, a dialog is shown and the window still opens
			// with the column type.
			sqlMappingInfo.setDbms(SqlExec.getDatabaseProductName());
		} catch (SQLException e) {
			JDialogMessage.sqlErrorDialog(e, "製品名取得の失敗");
		}
		sqlMappingInfo.setType(columnInfoResults.get(selectedCol).getColumnTypeName());
		sqlMappingInfo.keyDataLoad(sqlMappingInfo.getKeyValue());
		JFrameSqlMapping dlg = new JFrameSqlMapping();
		dlg.setSqlMappingInfo(sqlMappingInfo);
		dlg.setVisible(true);
	}

	@Override
	public ColumnInfoResult getColumnInfo(int row, int column) {
		// The row index is not used. Every row shares the column's header information.
		return columnInfoResults.get(column);
	}
}
