/*
 * Lists schemas through DatabaseMetaData.getSchemas and keeps the catalog passed in, so each
 * schema can report which catalog it was listed under. If the driver returns no schemas, one
 * unnamed schema is added, whose null name later leaves procedure and table lookups unfiltered by
 * schema.
 */
package elvevex.sql;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DBObjectSchemas extends DBObjects {
    static final String[] header = { "TABLE_SCHEM", "TABLE_CATALOG" };

    /**
     * Shared by all schemas of this list through getDBObjectCatalog.
     */
    DBObjectCatalogs.DBObjectCatalog dBObjectCatalog;

    private ArrayList<DBObject> schemas = new ArrayList<>();

    /**
     * コンストラクタ
     * @param dBObjectCatalog  DBObjectCatalog
     * @param dmd      DatabaseMetaData
     * @throws SQLException SQLExceptionをそのままスローします。
     */
    public DBObjectSchemas( DBObjectCatalogs.DBObjectCatalog dBObjectCatalog, DatabaseMetaData dmd)  throws SQLException {
        this.dBObjectCatalog = dBObjectCatalog;
        // The no-argument call is not filtered by the catalog passed in, so every schema the
        // driver reports is listed.
        ResultSet rs = dmd.getSchemas( );
        while (rs.next()) {
            schemas.add( new DBObjectSchema(rs));
        }
        // Closed only after the loop finishes normally.
        rs.close();
        // スキーマが無い場合は名前無しのスキーマを一つ置く
        if ( schemas.size() == 0 ) {
            // The placeholder has null schema and catalog names and shows as "(無し)".
            schemas.add( new DBObjectSchema() );
        }
    }


    /**
     * @return  schemas
     */
    @Override
    public ArrayList<DBObject> getDBObjects() {
        return schemas;
    }


    public class DBObjectSchema extends DBObject {
        private String schemaName;
        private String catalogName;

        public DBObjectSchema(ResultSet rs) throws SQLException {
            // Each column is read only if present; missing ones leave the field null.
            int colCnt = rs.getMetaData().getColumnCount();
            if ( colCnt > 0 ) {
                this.schemaName = rs.getString(1);
            }
            if ( colCnt > 1 ) {
                this.catalogName = rs.getString(2);
            }
        }

        public DBObjectSchema() {  }

        /* (非 Javadoc)
         * @see elvevex.sql.DBObject#getDetail()
         */
        @Override
        public String[] getDetail() {
            String[] rtn = new String[2];
            // Same order as header: schema first, then catalog.
            rtn[0] = this.schemaName;
            rtn[1] = this.catalogName;
            return rtn;
        }

        /* (非 Javadoc)
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString() {
            if ( schemaName == null ) {
                return "(無し)";
            }
            return this.schemaName;
        }

        /* (非 Javadoc)
         * @see elvevex.sql.DBObject#getHeader()
         */
        @Override
        public String[] getHeader() {
            return DBObjectSchemas.header;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public String getSchemaName() {
            return schemaName;
        }

        public DBObjectCatalogs.DBObjectCatalog getDBObjectCatalog() {
            // Returns the outer list's catalog, not the catalogName read from the result set.
            return DBObjectSchemas.this.dBObjectCatalog;
        }

    }


    /* (非 Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "SCHEMA";
    }
}
