/*
 * Contract for looking up result column metadata by column position and SQL type code.
 */
package elvevex.sql;

public interface ColumnInfoManageble {

    public ColumnInfoResult getColumnInfo( int colPos, int sqlTypeInt );

}
