/*
 * Reads a TIMESTAMP WITH LOCAL TIME ZONE column with getTimestamp and wraps the result. It passes
 * a Calendar in the zone named by JFrameSetting.getOracleTimeZoneOfDbserver, and display uses the
 * inherited Timestamp toString.
 */
package elvevex.sql.column;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.TimeZone;

import elvevex.gui.JFrameSetting;

/**
 * Oracleの TIMESTAMP WITH LOCAL TIMEZONE 型の場合に使う <br>
 * Calenderを JFrameSetting.getOracleTimeZoneOfDbserver() のタイムゾーンで取得.<br>
 */
public class GetColumnOracleTIMESTAMPLTZ extends Timestamp implements GetColumnResultSet {

	private static final long serialVersionUID = 5384457327681959271L;
	/**
	 * Created with every instance, result objects included. TimeZone.getTimeZone falls back to GMT
	 * for an identifier it does not know.
	 */
	private Calendar calender = java.util.Calendar.getInstance(
			TimeZone.getTimeZone(JFrameSetting.getOracleTimeZoneOfDbserver()) );

	public GetColumnOracleTIMESTAMPLTZ() {
		super(0L);
	};

	public GetColumnOracleTIMESTAMPLTZ(long time) {
		super(time);
	}

	public GetColumnOracleTIMESTAMPLTZ getData(ResultSet resultSet, int columnIndex) throws SQLException {
		Timestamp timeStamp = resultSet.getTimestamp(columnIndex, calender);
		if (resultSet.wasNull() || timeStamp == null)
			return null;
		return new GetColumnOracleTIMESTAMPLTZ(timeStamp.getTime());

	}

}
