/*
 * Mutable pair of a SchemaTableName and a column name. The no-argument constructor starts from
 * empty names, and toString joins the table's complete name and the column with a dot, so complete
 * name S.T and column C print as S.T.C.
 */
package elvevex.sql;

public class SchemaTableColumnName {

    private SchemaTableName schemaTableName;
    private String columnName;

    public SchemaTableColumnName(SchemaTableName schemaTableName, String columnName) {
        this.schemaTableName = schemaTableName;
        this.columnName = columnName;
    }

    public SchemaTableColumnName() {
        this.schemaTableName = new SchemaTableName();
        this.columnName = "";
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public SchemaTableName getSchemaTableName() {
        return schemaTableName;
    }

    public void setSchemaTableName(SchemaTableName schemaTableName) {
        this.schemaTableName = schemaTableName;
    }

    public String toString(){
        // With the default empty table name the output starts with a dot, e.g. ".C", and with both
        // parts empty it is just ".".
        return schemaTableName +"."+ columnName;
    }
}
