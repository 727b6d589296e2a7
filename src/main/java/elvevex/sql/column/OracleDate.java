/*
 * A Timestamp whose text form is cut to whole seconds.
 */
package elvevex.sql.column;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OracleDate extends java.sql.Timestamp {
    private static final long serialVersionUID = 2010682859556018849L;

    SimpleDateFormat sdf1 = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");

    public OracleDate(long time) {
        super(time);
    }
    /**
     * Drops the fractional seconds that Timestamp.toString would print and formats in the default
     * time zone.
     */
    public String toString() {
        String str = sdf1.format(new Date(getTime()));
        return str;
    }
}
