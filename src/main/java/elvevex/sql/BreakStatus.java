package elvevex.sql;

/**
 * SQL実行の打ち切りの状況を保持するクラス.<br>
 *
 */
public class BreakStatus {
	
	/** 実行の打ち切り状況を残すカウント. */
	private int cnt;
	
	/** 実行完了か否かを表す. */
	private boolean isComplete;
	
	/** 実行中か否かを表す. */
	private boolean isRunning;
	
	/** SQL解析情報. */
	private SqlAnalyze sqlAnalyze;
	
	/**
	 * sqlAnalyze is left out of this text; only the count and both flags appear.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("[BreakStatus] cnt=");
		builder.append(this.cnt);
		builder.append(" isRunning=");
		builder.append(this.isRunning);
		builder.append(" isComplete=");
		builder.append(this.isComplete);
		return builder.toString();
	}
	
	/**
	 * 打ち切り状況を残すカウントを返します.<br>
	 * 
	 * @return 打ち切り状況を残すカウント
	 */
	public int getCnt() {
		return cnt;
	}
	
	/**
	 * 実行完了か否かを返します.<br>
	 * 
	 * @return 実行完了か否か
	 */
	public boolean isComplete() {
		return isComplete;
	}
	
	/** 
	 * コンストラクタ.<br>
	 * 
	 * @param cnt 打ち切り状況を残すカウント
	 * @param isComplete 実行完了か否か
	 * @param isRunning 実行中か否か
	 * @param sqlAnalyze SQL解析情報
	 */
	public BreakStatus(int cnt, boolean isComplete, boolean isRunning, SqlAnalyze sqlAnalyze) {
		// The class has no setters, so these values stay fixed once built; sqlAnalyze is stored as
		// given without a null check.
		this.cnt = cnt;
		
		this.isComplete = isComplete;
		this.isRunning = isRunning;
		
		this.sqlAnalyze = sqlAnalyze;
	}

	/**
	 * 実行中か否かを返します.<br>
	 * 
	 * @return 実行中か否か
	 */
	public boolean isRunning() {
		return isRunning;
	}

	/**
	 * SQL解析情報を返します.<br>
	 * 
	 * @return SQL解析情報
	 */
	public SqlAnalyze getSqlAnalyze() {
		return sqlAnalyze;
	}
}
