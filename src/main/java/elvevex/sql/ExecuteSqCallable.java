/*
 * Runs a CALL statement through a CallableStatement and turns its OUT, INOUT and return
 * parameters, plus any result set, into rows for the listeners managed by ExecuteSqlFactory.
 * initMethod prepares the call, resolves input parameters, registers output parameters and
 * executes. The column list it builds holds the parameter columns first and the result-set columns
 * after them. hasNext and getResultDetail then share the flags and result-set position set there,
 * and endMethod closes the statement.
 */
package elvevex.sql;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ParameterMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import elvevex.ElvevexException;
import elvevex.gui.common.ConstSqlTypes;

/**
 * prepareCall() 用の拡張クラス。.<br>
 * パラメータが OUT, IN_OUT があれば、戻り値を表示する。.<br>
 */
public class ExecuteSqCallable extends ExecuteSqlFactory {

	private PrepareExecuteCallable prepareExecute = null;
	private ResultSet resultSet;
	/**
	 * Set when at least one output-type parameter was registered, which makes hasNext report one
	 * row for the parameter values even with no result set.
	 */
	private boolean haveParameter = false;
	private boolean haveResultSet = false;
	// リザルトセットが行の上にあるか
	private boolean onResultRow = false;
	
	
	private SqlAnalyze sqlAnalyze;
	private Connection connection;
	
	
	/**
	 * コンストラクタ.<br>
	 * @param source イベント発行元
	 * @param SqlAnalyze SelectStatement
	 * @param connection 接続
	 */
	public ExecuteSqCallable(Object source, SqlAnalyze SqlAnalyze, Connection connection) {
		super(source);
		this.sqlAnalyze = SqlAnalyze;
		this.connection = connection;
	}
	
	
	
	@Override
	SqlAnalyze getSqlAnalyze() {
		return sqlAnalyze;
	}


	@Override
	boolean initMethod() throws SQLException, Exception {
		
		prepareExecute = new PrepareExecuteCallable();
		prepareExecute.addStm(getSqlAnalyze().getSqlStatement());

		// prepareCall で prepare
		prepareExecute.prepare(connection);

		// prepare された文の パラメータを解決する
		if (solveParameter(prepareExecute) == false) {
			return false;
		}

		// 実行して結果をセット
		ParameterMetaData pmd = prepareExecute.getPrepared().getParameterMetaData();
		if (pmd == null) {
			throw new ElvevexException("getParameterMetaData() の戻り値が null でした。");
		}
		for (int i = 1; i < (pmd.getParameterCount() + 1); i++) {
			int mode = pmd.getParameterMode(i);
			// OUT, INOUT, 戻り値(5)
			if (mode == ParameterMetaData.parameterModeOut || mode == ParameterMetaData.parameterModeInOut || mode == DatabaseMetaData.procedureColumnReturn) {
				ColumnInfoParameter colInfo = new ColumnInfoParameter(i
						, "Parameter" + i
						, pmd.getParameterType(i)
						, pmd.getParameterTypeName(i)
						, pmd.isNullable(i)
						, pmd.getParameterClassName(i)
						, pmd.getPrecision(i)
						, pmd.getScale(i)
						, mode
						);
				// SQL マッピング情報から データタイプを設定
				getSqlMappingInfo().search(colInfo, isBinaryDatalimit());
				// カラム情報を保持(アウトパラメータも含める)
				selectColmunInfos.add(colInfo);
				// アウトパラメータの登録
				if (colInfo.getSqlType() == ConstSqlTypes.NUMERIC || colInfo.getSqlType() == ConstSqlTypes.DECIMAL) {
					// registerOutParameter must run before execute; NUMERIC and DECIMAL also pass
					// the scale, the number of digits to the right of the decimal point.
					prepareExecute.getPrepared().registerOutParameter(i, colInfo.getSqlType().getValue(), colInfo.getScale());
				} else {
					prepareExecute.getPrepared().registerOutParameter(i, colInfo.getSqlType().getValue());
				}
				// パラメータがあります
				haveParameter = true;
			}
		}
		// execute returns true only when the first result is a ResultSet. Its columns are appended
		// after the parameter columns, so two OUT parameters and a three-column result give five
		// entries and a result offset of 2.
		if (prepareExecute.execute()) {
			resultSet = prepareExecute.getPrepared().getResultSet();
			// Header情報はパラメータのカラム情報に連結
			getHeaderFromResultSet(resultSet, selectColmunInfos);
			// リザルトセットがあります
			haveResultSet = true;
		}

		return true;
	}

	@Override
	boolean hasNext() throws SQLException {

		// 戻るものが無いと false を返す。
		if (haveParameter == false && haveResultSet == false) {
			return false;
		}

		boolean rtn = false;  // ベースは false
		// Parameter values form a single row, so they count only while no row has been delivered
		// yet; notifyOfResultDetail raises the count after each row.
		if (haveParameter && getCnt()==0) {
			rtn = true;
		}

		// リザルトセットがあれば next する.
		if (haveResultSet) {
			// With parameters and a two-row result set, the calls yield true, true, then false.
			// With parameters and an empty result set, the first call still yields true and
			// onResultRow stays false.
			onResultRow = resultSet.next();
			rtn = rtn | onResultRow;
		}
		return rtn;
	}
	
	
	@Override
	ArrayList<Object> getResultDetail() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, SQLException, IOException {
		
		ArrayList<Object> list = new ArrayList<Object>();
		Iterator<ColumnInfoResult> i =  selectColmunInfos.iterator();
		// パラメータの取得
		while (i.hasNext()) {
			
			// ColumnInfoResult が ColumnInfoParameter ではなくなったらループを抜ける
			ColumnInfoResult cir = i.next();
			// Parameter columns lead the list, so the first non-parameter entry marks where the
			// result-set columns begin.
			if(!(cir instanceof ColumnInfoParameter)) {
				break;
			}
			
			Object o = null;
			// Parameter values are read only for the first row; later rows carry null in these
			// positions.
			if (this.getCnt() == 0) {
				o = prepareExecute.getPrepared().getObject(cir.columnIndex);
			}
			list.add(o);
		}

		// リザルトセットから取得（行が無い場合は null で埋め、ヘッダの幅にする）
		if (haveResultSet && onResultRow) {
			getDetailFromResultSet(resultSet, list);
		}
		// Pads the row to the header width when there is no current result row, for example
		// parameters with an empty result, so every row matches the column count.
		while (list.size() < selectColmunInfos.size()) {
			list.add(null);
		}

		return list;
	}


	@Override
	void endMethod() {
		try {
			// Closing the statement also closes its current result set under JDBC.
			if (prepareExecute != null) {
				prepareExecute.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}		
	}
}
