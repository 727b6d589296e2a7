/*
 * Receives query events from ExecuteSqlFactory: init and then setResultHeader after a successful
 * preparation, setResultDetail once per row, status and errorException on request, and
 * completeQuery after endMethod has released the resources.
 */
package elvevex.sql;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * SQL 実行をリスニングするリスナーインターフェース。.<br>
 */
public interface QueryExecuteListener {
	public void init() throws IOException , FileNotFoundException;
	public void setResultHeader(ArrayList<ColumnInfoResult> columns, SqlAnalyze sqlAnalyze, boolean selectUpdatable) throws IOException;
	public void setResultDetail(ArrayList<Object> rowData) throws IOException;
	public void completeQuery(QueryExecuteStatus breakStatus);
	public void status(QueryExecuteStatus breakStatus);
	public void errorException(Exception ex);
}
