/*
 * Holds metadata for a column read from a table definition: its schema and table, its declared
 * size and decimal digits, and a display comment. The comment is the parent label followed by the
 * remarks.
 */
package elvevex.sql;

/**
 * テーブルの列情報
 */
public class ColumnInfoTable extends ColumnInfo {

    private int columnSize = 0;

    private int decimalDigits = 0;

    /**
     * The constructor replaces this default with its argument.
     */
    private SchemaTableName schemaTableName = new SchemaTableName();


    public ColumnInfoTable( int columnIndex, String columnName, int columnType, String columnTypeName, int nullAble, SchemaTableName schemaTableName, int columnSize, int decimalDigits ) {
        super( columnIndex, columnName, columnType, columnTypeName, nullAble);
        this.schemaTableName = schemaTableName;
        this.columnSize = columnSize;
        this.decimalDigits = decimalDigits;
    }


    public String getColumnComment() {
        // A null type name gives an empty comment; otherwise the parent label is followed by a
        // space and the remarks.
        if ( columnTypeName == null )
            return "";

        return super.getColumnComment() + " " + getRemarks();
    }


    /**
     * @return columnSize を戻します。
     */
    public int getColumnSize() {
        return columnSize;
    }


    /**
     * @return decimalDigits を戻します。
     */
    public int getDecimalDigits() {
        return decimalDigits;
    }


    /**
     * @return schemaTableName を戻します。
     */
    public SchemaTableName getSchemaTableName() {
        return schemaTableName;
    }

}
