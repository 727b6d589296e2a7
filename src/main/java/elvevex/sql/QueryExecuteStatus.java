/*
 * Immutable record of one query run: the source object, a count, and flags for completion and
 * error. All four are fixed by the constructor and only read afterwards, and toString prints them
 * after a bracketed class tag, in declaration order.
 */
package elvevex.sql;

public class QueryExecuteStatus {
	private Object source;
	private int cnt;
	private boolean complete;
	private boolean err = false;

	public QueryExecuteStatus(Object source, int cnt, boolean complete, boolean err){
		this.source = source;
		this.cnt = cnt;
		this.complete = complete;
		this.err = err;

	}

	public int getCnt() {
		return cnt;
	}

	public java.lang.Object getSource() {
		return source;
	}
	public boolean isComplete() {
		return complete;
	}
	public boolean isErr() {
		return err;
	}
    public String toString(){
        StringBuilder str = new StringBuilder("[QueryExecuteStatus]");
        str.append(" source=").append(source);
        str.append(" cnt=").append(cnt);
        str.append(" complete=").append(complete);
        str.append(" err=").append(err);
        return str.toString();
    }
}
