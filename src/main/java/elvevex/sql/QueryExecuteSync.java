/*
 * Runs a query on the caller's own thread through an ExecuteSqlFactory built by either
 * constructor. The expected order is open once, then read until it returns false, then close.
 * Exceptions in open and read go to the factory's error notification and set err, which close then
 * passes into the final completion notice.
 */
package elvevex.sql;

import java.sql.Connection;
import java.sql.ResultSet;

public class QueryExecuteSync {
	private ExecuteSqlFactory executeSql;
	private boolean err = false;

	public QueryExecuteSync(Object source, SqlAnalyze sqlAnalyze, Connection con){
		executeSql = ExecuteSqlFactory.getFactory(source, sqlAnalyze, con);
	}

	public QueryExecuteSync(Object source, ResultSet resultSet){
		executeSql = ExecuteSqlFactory.getFactory(source, resultSet);
	}

	public void addQueryExecuteListener(QueryExecuteListener listener){
		this.executeSql.addQueryExecuteListener(listener);
	}

	/**
	 *  利用者のスレッド上で(同期)で実行
	 */
	public void open(){
		try{
    		// A false result from the header step is not treated as an error here, so err stays
    		// unset.
    		if(this.executeSql.notifyOfInitAndResultHeader() == false){
    			return;
    		}
		}catch(Exception ex){
			this.executeSql.notifyOfErrorException(ex);
			this.err = true;
		}
	}
	
	/**
	 *  利用者のスレッド上で(同期)で実行
	 *  @return true:入力行あり
	 */
	public boolean read(){
		try{
    		if(this.executeSql.notifyOfResultDetail() == true){
    		    return true;
    		}
    		
    		return false;
		}catch(Error error){
			this.executeSql.notifyOfErrorException(new Exception(error));
			this.err = true;
			return false;
			
		}catch(Exception ex){
			this.executeSql.notifyOfErrorException(ex);
			this.err = true;
			return false;
		}

	}
	
	/**
	 *  利用者のスレッド上で(同期)で実行
	 *  実行終了と計算結果を通知
	 */
	public void close(){
		// Sends the completion notice with the err flag gathered by open and read; close should
		// come after the last read.
		this.executeSql.notifyOfCompleteQuery(false, this.err);
	}
}
