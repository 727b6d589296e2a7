/*
 * Lists the tables of one catalog, schema and table type through DatabaseMetaData.getTables. Each
 * row is copied into a DBObjectTable with up to ten fields in the standard getTables column order.
 * Each column is read only if the result set has it, so fields past the driver's column count stay
 * null. getDetail returns the fields in the same order as the header, and toString gives the table
 * name.
 */
package elvevex.sql;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DBObjectTables extends DBObjects {
    /**
     * Same order as the getTables result columns and as getDetail's array.
     */
    static final String[] header = { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "TABLE_TYPE", "REMARKS", "TYPE_CAT", "TYPE_SCHEM", "TYPE_NAME", "SELF_REFERENCING_COL_NAME", "REF_GENERATION" };


    private ArrayList<DBObject> tables = new ArrayList<>();


    /**
     * テーブル一覧取得のコンストラクタ
     *
     * @param catalog
     * @param schema
     * @param tableType
     * @param dmd
     * @throws SQLException
     */
    public DBObjectTables(
            DBObjectCatalogs.DBObjectCatalog catalog
            , DBObjectSchemas.DBObjectSchema schema
            , DBObjectTableTypes.DBObjectTableType tableType
            , DatabaseMetaData dmd
    ) throws SQLException {
        // Only the one chosen table type is used as the filter.
        String[] types = new String[1];
        types[0] = tableType.getTableTypeName();
        // A null table name pattern lists every table that passes the catalog, schema and type
        // filters.
        ResultSet rs = dmd.getTables( catalog.getCatalogName(), schema.getSchemaName(), null, types);
        try {
            while (rs.next()) {
                tables.add(new DBObjectTable(rs));
            }
        } finally {
            // Closed in finally, so a failing row read still releases the result set.
            rs.close();
        }
    }


    /**
     * 表情報一覧を取得します。
     *
     * @return 表一覧
     */
    @Override
    public ArrayList<DBObject> getDBObjects() {
        return tables;
    }



    public class DBObjectTable extends DBObject {
        /**
         * Package-private and filled only by the constructor; columns the driver does not return
         * leave them null.
         */
        String tableCatalog;
        String tableSchema;
        String tableName;
        String tableType;
        String remarks;
        String typeCatalog;
        String typeSchema;
        String typeName;
        String selfReferencingColName;
        String refGeneration;

        public DBObjectTable(ResultSet rs) throws SQLException {
            // With five columns, the fields up to remarks are set and the five type and reference
            // fields stay null.
            int columnCnt = rs.getMetaData().getColumnCount();
            if ( columnCnt > 0 )
                this.tableCatalog = rs.getString(1);
            if ( columnCnt > 1 )
                this.tableSchema = rs.getString(2);
            if ( columnCnt > 2 )
                this.tableName = rs.getString(3);
            if ( columnCnt > 3 )
                this.tableType = rs.getString(4);
            if ( columnCnt > 4 )
                this.remarks = rs.getString(5);
            if ( columnCnt > 5 )
                this.typeCatalog = rs.getString(6);
            if ( columnCnt > 6 )
                this.typeSchema = rs.getString(7);
            if ( columnCnt > 7 )
                this.typeName = rs.getString(8);
            if ( columnCnt > 8 )
                this.selfReferencingColName = rs.getString(9);
            if ( columnCnt > 9 )
                this.refGeneration = rs.getString(10);
        }

        /*
         * (非 Javadoc)
         * @see elvevex.sql.DBObject#getDetail()
         */
        @Override
        public String[] getDetail() {
            // Index i holds the value for header[i], so the two arrays can be shown side by side.
            String[] rtn = new String[10];
            rtn[0] = this.tableCatalog;
            rtn[1] = this.tableSchema;
            rtn[2] = this.tableName;
            rtn[3] = this.tableType;
            rtn[4] = this.remarks;
            rtn[5] = this.typeCatalog;
            rtn[6] = this.typeSchema;
            rtn[7] = this.typeName;
            rtn[8] = this.selfReferencingColName;
            rtn[9] = this.refGeneration;
            return rtn;
        }


        /*
         * (非 Javadoc)
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString() {
            // The table name alone is shown in lists; it is null if the driver returned fewer than
            // three columns.
            return this.tableName;
        }


        /*
         * (非 Javadoc)
         * @see elvevex.sql.DBObject#getHeader()
         */
        @Override
        public String[] getHeader() {
            return DBObjectTables.header;
        }

        public String getRefGeneration() {
            return refGeneration;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getSelfReferencingColName() {
            return selfReferencingColName;
        }

        public String getTableCatalog() {
            return tableCatalog;
        }

        public String getTableName() {
            return tableName;
        }

        public String getTableSchema() {
            return tableSchema;
        }

        public String getTableType() {
            return tableType;
        }

        public String getTypeCatalog() {
            return typeCatalog;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getTypeSchema() {
            return typeSchema;
        }

    }


    /*
     * (非 Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return "TABLE";
    }

}
