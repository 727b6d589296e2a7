/*
 * Reads a TIMESTAMP column with getTimestamp and wraps it in a timestamp whose toString stops at
 * whole seconds. The no-argument instance acts as the reader, and getData returns a new one.
 */
package elvevex.sql.column;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * テーブルの1カラムの値を表示する際に使う.
 * yyyy-MM-dd HH:mm:ss形式で表示するため、親クラスのtoString()をオーバーライドする
 */
public class GetColumnTimestampSS extends Timestamp implements GetColumnResultSet {

	private static final long serialVersionUID = 2010682859556018849L;
	 /** 最小幅に抑える */
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public GetColumnTimestampSS() {
		super(0L);
	};

	public GetColumnTimestampSS(long time) {
		super(time);
	}

	/**  yyyy-MM-dd HH:mm:ss形式で出力する */
	public String toString() {
		// Going through java.util.Date drops the nanoseconds, so fractions of a second never
		// appear. The shared static formatter uses the default time zone.
		String str = sdf.format(new Date(getTime()));
		return str;

	}

	/**  getTimestamp() で取得し、yyyy-MM-dd HH:mm:ss形式で表示する値を生成する */
	public GetColumnTimestampSS getData(ResultSet resultSet, int columnIndex) throws SQLException {
		Timestamp ts = resultSet.getTimestamp(columnIndex);
		if (resultSet.wasNull() || ts == null)
			return null;
		return new GetColumnTimestampSS(ts.getTime());

	}
}
