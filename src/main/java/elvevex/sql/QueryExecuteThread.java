/*
 * Runs a query as a Runnable on a separate thread, pushing the header and then each detail row
 * through an ExecuteSqlFactory to its listeners. Another thread may call setCancelFlg while run
 * loops; the volatile flag is checked before each row is fetched. The finally block always sends
 * the completion notice with that flag and an error indicator.
 */
package elvevex.sql;

import java.sql.Connection;
import java.sql.ResultSet;

public class QueryExecuteThread implements Runnable{
	private ExecuteSqlFactory executeSql;
	/**
	 * True while reading may continue: run sets it to true, and setCancelFlg clears it from
	 * another thread. Volatile makes that write visible to the running loop.
	 */
	private volatile boolean endOfData;
	
	public QueryExecuteThread(Object source, SqlAnalyze sqlAnalyze, Connection con){
		executeSql = ExecuteSqlFactory.getFactory(source, sqlAnalyze, con);
	}
	
	public QueryExecuteThread(Object source, ResultSet resultset){
		executeSql = ExecuteSqlFactory.getFactory(source, resultset);
	}
		
	public void addQueryExecuteListener(QueryExecuteListener listener){
		this.executeSql.addQueryExecuteListener(listener);
	}
	
	public void setBinaryDatalimit(boolean binaryDatalimit){
		this.executeSql.setBinaryDatalimit(binaryDatalimit);
	}
	
	
	/**
	 * Runnableのrun()メソッド<br>
	 * ヘッダを通知後、キャンセルされるまで明細を通知し、100件ごとに状況を通知する。<br>
	 */
	public void run() {
		this.endOfData = true;
		int notifyCnt = 0;
		boolean err = false;
		try{
    		if(this.executeSql.notifyOfInitAndResultHeader() == false){
    			err = true;
    			return;
    		}
    		
    		while(this.endOfData && this.executeSql.notifyOfResultDetail()){
    			// The pre-increment sends a status notice on every 100th row: the 100th row raises
    			// the count to 100, which is above 99, so it resets to 0.
    			if(++notifyCnt > 99){
    				notifyCnt = 0;
    				this.executeSql.notifyOfStatus(this.endOfData, false);
    			}    		    
    		}
    		
		}catch(Error error){
			err = true;
			this.executeSql.notifyOfErrorException(new Exception(error));

		}catch(Exception ex){
			err = true;
			this.executeSql.notifyOfErrorException(ex);
			
		}finally{
			// Runs on normal end, cancellation, a failed header and any caught throwable; the flag
			// is false only when cancelled.
			this.executeSql.notifyOfCompleteQuery(this.endOfData, err);
		}
	}
	
	public void setCancelFlg(){
		this.endOfData = false;
	}
	
}
