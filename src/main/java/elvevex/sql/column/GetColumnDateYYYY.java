/*
 * Reads a DATE column with getDate and wraps it in a date whose toString shows only the four-digit
 * year. The no-argument instance serves as the reader.
 */
package elvevex.sql.column;

import java.sql.Date;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;

/**テーブルの1カラムの値を表示する際に使う.
    yyyy形式で表示するため、親クラスのtoString()をオーバーライドする*/
public class GetColumnDateYYYY extends java.sql.Date implements GetColumnResultSet {

	private static final long serialVersionUID = -5126020433988874162L;

	public GetColumnDateYYYY() {
		super(0L);
	};

	public GetColumnDateYYYY(long date) {
		super(date);
	}

	/** 最小幅に抑える */
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy");

	/**  yyyy形式で出力する */
	public String toString() {
		// The formatter is one static instance shared by all objects, and it uses the default time
		// zone.
		String str = sdf.format(new java.sql.Date(getTime()));
		return str;

	}

	/**  getDate() で取得し、yyyy形式で表示する値を生成する */
	public Object getData(ResultSet resultSet, int columnIndex) throws Exception {
		Date ts = resultSet.getDate(columnIndex);
		if (resultSet.wasNull() || ts == null)
			return null;

		return new GetColumnDateYYYY(ts.getTime());
	}
}
