/*
 * Feeds rows from a ResultSet that is supplied up front or set later: initMethod reads the
 * headers, hasNext advances the cursor, and getResultDetail copies one row per call. It has no SQL
 * analysis, so getSqlAnalyze yields null and the base class marks the result as not updatable.
 */
package elvevex.sql;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * ResultSet のみの実行（あらかじめ得られた ResultSet から データ取得）.<br>
 */
public class ExecuteSqResultSetOnly extends ExecuteSqlFactory {

	private ResultSet resultSet = null;
	private ArrayList<Object> rowData;
	
	
	/**
	 * コンストラクタ.<br>
	 * @param source イベント発行元
	 */
	public ExecuteSqResultSetOnly(Object source) {
		super(source);
	}

	/**
	 * コンストラクタ.<br>
	 * @param source イベント発行元
	 * @param resultSet 事前に得られたResultSet
	 */
	public ExecuteSqResultSetOnly(Object source, ResultSet resultSet) {
		super(source);
		this.resultSet = resultSet;
	}
	
	/**
	 * アクセッサ.<br>
	 * @param resultSet
	 */
	public void setResultSet(ResultSet resultSet) {
		this.resultSet = resultSet;
	}
	
	
	@Override
	public boolean initMethod() throws Exception {

		// カラムヘッダを保持
		getHeaderFromResultSet(resultSet, selectColmunInfos);
		// The same list is cleared and refilled for every row, so a listener that keeps a row must
		// copy it.
		rowData = new ArrayList<Object>(selectColmunInfos.size());

		return true;
	}


	@Override
	public ArrayList<Object> getResultDetail() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, SQLException, IOException {

		rowData.clear();
		getDetailFromResultSet(resultSet, rowData);

		return rowData;
	}

	public boolean hasNext() throws SQLException {
		// A null result set means no rows here, while initMethod reads its metadata and needs one.
		if (resultSet == null) {
			return false;
		}
		// 次の行がある場合
		if (resultSet.next()) {
			return true;
		}
		// 次の行がない
		return false;
	}

	
	public void endMethod() {

		try {
			if (resultSet != null) {
				resultSet.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	SqlAnalyze getSqlAnalyze() {
		return null;
	}
}
