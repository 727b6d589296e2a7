/*
 * Holds the metadata of one column: its position, name, SQL type, type name, nullability,
 * primary-key flag and remarks. The constructor turns the raw java.sql.Types code into a
 * ConstSqlTypes value, and keeps both the raw code and a separate mapping type that can be
 * replaced later. getColumnComment builds a display label that subclasses extend, and the two
 * static comparators sort columns by position or by name.
 */
package elvevex.sql;

import java.sql.DatabaseMetaData;
import java.util.Comparator;

import elvevex.gui.common.ConstSqlTypes;

public class ColumnInfo {

    protected int columnIndex = 0;

    protected String columnName = "";

    protected ConstSqlTypes sqlType;

    /**
     * Raw java.sql.Types code exactly as passed to the constructor, kept alongside the resolved
     * enum value.
     */
    private int sqlTypeInt;

    /**
     * Starts equal to sqlType but is held separately, so setSqlMappingSqlType can change the type
     * used for mapping without touching sqlType.
     */
    private ConstSqlTypes sqlMappingSqlType;

    protected String columnTypeName = "";

    protected boolean nullable = false;

    /**
     * Starts false and changes only through setPrimaryKey; it decides whether getColumnComment
     * wraps the name in STRONG tags.
     */
    private boolean primaryKey = false;

    /**
     * Never null, because setRemarks stores an empty string in place of null, so subclasses can
     * append it without printing "null".
     */
    private String remarks = "";


    public ColumnInfo( int index, String name, int sqlTypes, String typeName, int nullable ) {
        columnIndex = index;
        columnName = name;
        sqlType = ConstSqlTypes.searchTypes(sqlTypes);
        sqlTypeInt = sqlTypes;
        // Looked up a second time rather than copied from sqlType, which gives the same value at
        // construction.
        sqlMappingSqlType = ConstSqlTypes.searchTypes(sqlTypes);

        columnTypeName = typeName;
        // True only for DatabaseMetaData.columnNullable; both columnNoNulls and
        // columnNullableUnknown give false.
        this.nullable = nullable == DatabaseMetaData.columnNullable;
    }


    public String getColumnComment() {
        // For index 3, name ID, primary key set and type name INTEGER this gives " #3
        // <STRONG>ID</STRONG> : INTEGER", with a leading space.
        return " #" + columnIndex + " " + (primaryKey ? "<STRONG>" : "") + columnName + (primaryKey ? "</STRONG>" : "") + " : " + columnTypeName;
    }


    /**
     * @return columnName を戻します。
     */
    public String getColumnName() {
        return columnName;
    }


    /**
     * @return sqlType を戻します。
     */
    public ConstSqlTypes getSqlType() {
        return sqlType;
    }


    /**
     * @return sqlType を戻します。
     */
    public int getSqlTypeInt() {
        return sqlTypeInt;
    }


    public ConstSqlTypes getSqlMappingSqlType() {
        return sqlMappingSqlType;
    }


    public void setSqlMappingSqlType( ConstSqlTypes targetSqlType ) {
        sqlMappingSqlType = targetSqlType;
    }


    /**
     * @return columnTypeName を戻します。
     */
    public String getColumnTypeName() {
        return columnTypeName;
    }


    /**
     * @return nullable を戻します。
     */
    public boolean isNullable() {
        return nullable;
    }


    /**
     * @return primaryKey を戻します。
     */
    public boolean isPrimaryKey() {
        return primaryKey;
    }


    /**
     * @param primKey
     *            primaryKey を設定。
     */
    public void setPrimaryKey( boolean primKey ) {
        primaryKey = primKey;
    }


    public String toString() {
        return columnName;
    }


    /**
     * @return columnIndex を戻します。
     */
    public int getColumnIndex() {
        return columnIndex;
    }


    /**
     * @return columnIndex を比較するための Comparatorクラス
     */
    public static Comparator<ColumnInfo> getComparatorByPosition() {
        Comparator<ColumnInfo> rtn = new Comparator<ColumnInfo>() {
            public int compare( ColumnInfo o1, ColumnInfo o2 ) {
                // Ascending by column index; for indexes 2 and 5 the result is -3, so index 2
                // sorts first.
                return o1.getColumnIndex() - o2.getColumnIndex();
            }
        };
        return rtn;
    }


    /**
     * @return columnName を比較するための Comparatorクラス
     */
    public static Comparator<ColumnInfo> getComparatorByColumnName() {
        Comparator<ColumnInfo> rtn = new Comparator<ColumnInfo>() {
            public int compare( ColumnInfo o1, ColumnInfo o2 ) {
                // Uses String.compareTo, so the order is case-sensitive and by character code.
                return o1.getColumnName().compareTo(o2.getColumnName());
            }
        };
        return rtn;
    }


    /**
     * @return remarks
     */
    public String getRemarks() {
        return remarks;
    }


    /**
     * @param remarks
     *            設定する remarks
     */
    public void setRemarks( String remarks ) {
        this.remarks = remarks == null ? "" : remarks;
    }

}
