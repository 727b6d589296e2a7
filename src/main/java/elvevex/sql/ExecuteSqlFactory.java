package elvevex.sql;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

import elvevex.ElvevexException;
import elvevex.gui.JDialogPrepareParameter;
import elvevex.gui.JFrameMain;
import elvevex.sql.column.GetColumnResultSet;

/**
 * SQL 実行の抽象クラス。.<br>
 * 実行 SQL の解析とリスナの管理を行う。.<br>
 */
abstract class ExecuteSqlFactory {

	// リスナーのコレクション
	private ArrayList<QueryExecuteListener> listeners;
	private Object source;
	
	// カラム情報
	ArrayList<ColumnInfoResult> selectColmunInfos;

	// SQL 結果表示時に使用する SqlMappingInfo
	private SqlMappingInfo sqlMappingInfo;
	
	// バイナリタイプの読み込み制限
	private boolean binaryDatalimit;
	
	// 処理回数
	private int cnt;

	/**
	 * Returns null for any statement other than SELECT or CALL, so callers must check the result.
	 */
	static ExecuteSqlFactory getFactory(Object source, SqlAnalyze sqlAnalyze, Connection connection) {
		
		// SELECT 文
		if (sqlAnalyze.getSqlStatementCatgoly() == SqlStatementCatgoly.SELECT) {
			return new ExecuteSqStatement(source, sqlAnalyze, connection);
		}
		// CALL 文
		else if (sqlAnalyze.getSqlStatementCatgoly() == SqlStatementCatgoly.CALL) {
			return new ExecuteSqCallable(source, sqlAnalyze, connection);
		}

		return null;
	}
	
	/**
	 * Wraps a ResultSet that already exists; no SQL is run.
	 */
	static ExecuteSqlFactory getFactory(Object source, ResultSet rs) {
		return new ExecuteSqResultSetOnly(source, rs);
	}

	
	ExecuteSqlFactory(Object source) {
		this.source = source;

		binaryDatalimit = false;
		listeners = new ArrayList<QueryExecuteListener>();
		sqlMappingInfo = new SqlMappingInfo();
	}
	
	void addQueryExecuteListener(QueryExecuteListener listener) {
		listeners.add(listener);
	}

	/**
	 * SQL・JDBC マッピング情報を返す。
	 * @return SQL・JDBC マッピング情報
	 */
	SqlMappingInfo getSqlMappingInfo() {
		return sqlMappingInfo;
	}
	
	/**
	 * 実行するSQLの解析オブジェクトを返す。
	 * @return SQLの解析オブジェクト
	 */
	abstract SqlAnalyze getSqlAnalyze();
	
	@SuppressWarnings("unchecked")
	int getCnt() {
		return cnt;
	}
	
	boolean isBinaryDatalimit() {
		return binaryDatalimit;
	}

	void setBinaryDatalimit(boolean binaryDatalimit) {
		this.binaryDatalimit = binaryDatalimit;
	}

	/**
	 * リスナに対して初期化・ヘッダ設定イベントを発生させる。<br>
	 * @return true:実行OK
	 * @throws Exception 例外
	 */
	boolean notifyOfInitAndResultHeader() throws Exception {
		SqlAnalyze sqlAnalyze = getSqlAnalyze();

		// A new list is made for each run, before initMethod fills it; subclasses must not use it
		// earlier.
		selectColmunInfos = new ArrayList<ColumnInfoResult>();

		// 準備メソッド
		boolean rtn = initMethod();
		if (rtn == false) {
			return rtn;
		}
		
		// 行追加可能か
		boolean selectUpdatable = false;
		// sqlAnalyze is null for ResultSet-only runs, and updatable then stays false.
		if (sqlAnalyze != null) {
			selectUpdatable = sqlAnalyze.isSelectUpdatable(selectColmunInfos);
		}
		
		// 初期化イベント
		for (QueryExecuteListener listener : listeners) {
			listener.init();
		}
		// ヘッダイベント
		for (QueryExecuteListener listener : listeners) {
			listener.setResultHeader(selectColmunInfos, sqlAnalyze, selectUpdatable);
		}
		
		return rtn;
	}

	/**
	 * 準備メソッド。<br>
	 * @return true:実行OK
	 * @throws SQLException SQL例外
	 * @throws Exception 例外
	 */
	abstract boolean initMethod() throws SQLException, Exception ;
	
	/**
	 * リスナに対してSQL結果を出力させる。<br>
	 * 同時に結果のイベントも発生させる。<br>
	 * @return true:結果がある場合
	 * @throws IllegalArgumentException メソッド引数例外
	 * @throws IllegalAccessException メソッドアクセス例外
	 * @throws InvocationTargetException メソッド例外
	 * @throws SQLException SQL例外
	 * @throws IOException IO例外
	 */
	boolean notifyOfResultDetail() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, SQLException, IOException {
		
		// 結果取得処理
		if (!hasNext()) {
			return false;
		}
		ArrayList<Object> rowData = getResultDetail();
		// 回数を取る
		cnt++;

		// 結果イベント
		for (QueryExecuteListener listener : listeners) {
			listener.setResultDetail(rowData);
		}
		return true;
	}

	/**
	 * 結果があるかどうかを返す。<br>
	 * @return true:結果がある場合
	 * @throws SQLException SQL例外
	 */
	abstract boolean hasNext() throws SQLException ;

	/**
	 * 結果行を返す。<br>
	 * @return 結果行
	 * @throws IllegalArgumentException メソッド引数例外
	 * @throws IllegalAccessException メソッドアクセス例外
	 * @throws InvocationTargetException メソッド例外
	 * @throws SQLException SQL例外
	 * @throws IOException IO例外
	 */
	abstract ArrayList<Object> getResultDetail() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, SQLException, IOException ;
	
	/**
	 * リスナに対してステータスイベントを発生させる。<br>
	 * @param runner 実行中の場合
	 * @param err エラーの場合
	 */
	void notifyOfStatus(boolean runner, boolean err) {
		// ステータスクラス配信
		QueryExecuteStatus qes = new QueryExecuteStatus(source, cnt, runner, err);
		// Status carries the number of rows delivered so far.
		for (QueryExecuteListener listener : listeners) {
			listener.status(qes);
		}
	}

	/**
	 * リスナに対してエラーイベントを発生させる。<br>
	 * @param e 例外
	 */
	void notifyOfErrorException(Exception e) {
		e.printStackTrace();
		for (QueryExecuteListener listener : listeners) {
			listener.errorException(e);
		}
	}
	
	/**
	 * リスナに対して完成イベントを発生させる。<br>
	 * @param endOfData 終了のデータで完成の場合
	 * @param err エラーの場合
	 */
	void notifyOfCompleteQuery(boolean endOfData, boolean err) {

		// 終了メソッド
		endMethod();

		// 完成通知
		QueryExecuteStatus qes = new QueryExecuteStatus(source, cnt, endOfData, err);
		for (QueryExecuteListener listener : listeners) {
			listener.completeQuery(qes);
		}
	}

	/**
	 * 終了メソッド。<br>
	 */
	abstract void endMethod();

	/**
	 * インプットパラメータを解決。<br>
	 * @param prepareExecute PrepareExecute
	 * @return パラメータ解決の結果
	 * @throws ElvevexException 設定例外
	 */
	boolean solveParameter(PrepareExecute prepareExecute) throws ElvevexException {
		// パラメータ解決ダイアログ
		if (prepareExecute.isHavingInputParameter()) {
			// A false isExecuteAns is treated as a cancel and stops execution.
			JDialogPrepareParameter jdpp = new JDialogPrepareParameter(prepareExecute);
			if (jdpp.isExecuteAns() == false) {
				return false;  // 実行をキャンセル
			}
		}
		return true;
	}
	
	/**
	 * リザルトセットからヘッダ情報を取得する<br>
	 * @param resultSet リザルトセット
	 * @param header ヘッダ情報
	 * @throws Exception 例外
	 */
	void getHeaderFromResultSet(ResultSet resultSet, ArrayList<ColumnInfoResult> header) throws Exception {

		// Columns are numbered from 1; header order follows column order.
		int col = resultSet.getMetaData().getColumnCount();

		// カラムヘッダを保持
		ResultSetMetaData rsm = resultSet.getMetaData();
		for (int i=1; i <= col; i++) {
			ColumnInfoResult colInfo = new ColumnInfoResult(i
					, rsm.getColumnName(i)
					, rsm.getColumnType(i)
					, rsm.getColumnTypeName(i)
					, rsm.isNullable(i)
					, rsm.getColumnClassName(i)
					, rsm.getPrecision(i)
					, rsm.getScale(i)
					);
			// SQL マッピング情報から データタイプを設定
			getSqlMappingInfo().search(colInfo, binaryDatalimit);
			// リストに追加
			header.add(colInfo);
		}	
	}
	
	/**
	 * リザルトセットから行を取得する<br>
	 * @param resultSet リザルトセット
	 * @param rowData 行データ
	 * @throws SQLException SQL例外
	 */
	@SuppressWarnings("unchecked")
	void getDetailFromResultSet(ResultSet resultSet, ArrayList<Object> rowData) throws SQLException {
		
		// CALL の場合、カラム情報はパラメータのカラムの後に結果のカラムが続く
		int offset = selectColmunInfos.size() - resultSet.getMetaData().getColumnCount();
		// カラムループ
		for (int i = 1; i<= resultSet.getMetaData().getColumnCount(); i++) {

			// 結果1件目で メタデータパネル を更新する (デバッグモード時)
			if (JFrameMain.debugMode
					&& getCnt() == 0) {
				// In debug mode the metadata panel is filled once, from the first row only.
				JFrameMain.getInstanceJPanelResultSetMetaData().setData(resultSet);
			}
			// データを取得
			try {
				// 結果が CLOB 型、または Reader で扱うカラムの場合
				if (resultSet.getMetaData().getColumnType(i) == Types.CLOB
					|| selectColmunInfos.get(offset + i-1).getColumnClass() == Reader.class) {
					
					Clob clob  = resultSet.getClob(i);
					if (isAddNull(resultSet, rowData, clob) == false) {
						// 文字列に変換して追加
						rowData.add(clob.getSubString(1, (int)clob.length()));
					}
				}
				else {
					// ColumnResultSet による動的なデータ取得がある場合
					GetColumnResultSet gcrs = selectColmunInfos.get(offset + i-1).getColumnResultSet;
					if (gcrs != null) {
						rowData.add(gcrs.getData(resultSet, i));
					}
					else {
						// ResultSet のメソッドによる取得
						Method method = selectColmunInfos.get(offset + i-1).methodOfResultSet;
						// 	リフレクション
						if (method != null) {
							// 型に対応する ResultSet のメソッドを呼び出す
							Object obj = method.invoke(resultSet, i);
							if (isAddNull(resultSet, rowData, obj) == false) {
								rowData.add(obj);
							}
						} 
						else {
							// デフォルトは getObject
							Object obj = resultSet.getObject(i);
							if (isAddNull(resultSet, rowData, obj) == false) {
								rowData.add(obj);
							}
						}
					}
				}
			} catch (Exception e) {
				// A column that fails to read gets the exception as its value, so the row keeps
				// its width and the other columns still load.
				rowData.add(new ElvevexException(e));
			}
		}
	}

	/**
	 * null が返却されるドライバーで resultSet.wasNull() の対応<br>
	 * @param resultSet リザルトセット
	 * @param rowData 行データ
	 * @param data データ
	 * @return null を代入した場合 true
	 * @throws SQLException SQL例外
	 */
	private boolean isAddNull(ResultSet resultSet, ArrayList<Object> rowData, Object data) throws SQLException {
		// Exactly one null is added here, so the caller must skip its own add when this returns
		// true.
		if (resultSet.wasNull() || data == null) {
			rowData.add(null);
			return true;
		}
		return false;
	}
}
