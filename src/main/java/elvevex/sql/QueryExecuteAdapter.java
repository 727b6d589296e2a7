/*
 * Gives an empty body to every QueryExecuteListener callback, so a listener can extend this class
 * and override only the events it needs.
 */
package elvevex.sql;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Queryの実行状態を処理する場合に利用するアダプタークラス。.<br>
 */
public class QueryExecuteAdapter implements QueryExecuteListener {

	public void init() {
	}

	public void setResultHeader(ArrayList<ColumnInfoResult> rowData, SqlAnalyze sqlAnalyze, boolean selectUpdatable) {
	}
	
	public void completeQuery(QueryExecuteStatus breakStatus) {
	}

	public void status(QueryExecuteStatus breakStatus) {
	}

	public void errorException(Exception ex) {
	}

	public void setResultDetail(ArrayList<Object> rowData) throws IOException {
	}
}
