/*
 * Reads the database's catalogs from DatabaseMetaData.getCatalogs into DBObjectCatalog items that
 * can be shown in a list. When the driver reports none, one unnamed catalog is added. That
 * catalog's null name is then passed on to schema, procedure and table lookups, where JDBC treats
 * null as not narrowing the search.
 */
package elvevex.sql;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DBObjectCatalogs extends DBObjects {
    /**
     * One column name, matching the one value getDetail returns.
     */
    static final String[] header = { "TABLE_CAT" };


    private ArrayList<DBObject> catalogs = new ArrayList<>();


    public DBObjectCatalogs(DatabaseMetaData dmd) throws SQLException {
        // The result set is closed only after the loop finishes normally.
        ResultSet rs = dmd.getCatalogs();
        while (rs.next()) {
            catalogs.add(new DBObjectCatalog(rs));
        }
        rs.close();
        // カタログが無い場合は名前無しのカタログを一つ置く
        if ( catalogs.size() == 0 ) {
            catalogs.add( new DBObjectCatalog() );
        }
    }


    /**
     * カタログ一覧を取得します。
     *
     * @return カタログ一覧
     */
    @Override
    public ArrayList<DBObject> getDBObjects() {
        return catalogs;
    }


    /**
     * Inner class, so each catalog is created through a DBObjectCatalogs instance.
     */
    public class DBObjectCatalog extends DBObject {
        private String catalogName;

        public DBObjectCatalog() throws SQLException {
        }

        public DBObjectCatalog(ResultSet rs) throws SQLException {
            // The name is read from the first column only if that column exists; otherwise it
            // stays null.
            int colCnt = rs.getMetaData().getColumnCount();
            if ( colCnt > 0 ) {
                this.catalogName = rs.getString(1);
            }
        }

        /* (非 Javadoc)
         * @see elvevex.sql.DBObject#getDetail()
         */
        @Override
        public String[] getDetail() {
            String[] rtn = new String[1];
            rtn[0] = this.catalogName;
            return rtn;
        }

        /* (非 Javadoc)
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString() {
            if ( catalogName == null ) {
                return "(無し)";
            }
            return this.catalogName;
        }

        /* (非 Javadoc)
         * @see elvevex.sql.DBObject#getHeader()
         */
        @Override
        public String[] getHeader() {
            return DBObjectCatalogs.header;
        }

        public String getCatalogName() {
            return catalogName;
        }

    }


    /* (非 Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "CATALOG";
    }
}
