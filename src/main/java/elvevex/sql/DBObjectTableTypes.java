/*
 * Reads the table types the database supports from DatabaseMetaData.getTableTypes, one
 * DBObjectTableType per row. Each entry's name is later passed as the single type filter when
 * DBObjectTables lists tables.
 */
package elvevex.sql;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DBObjectTableTypes extends DBObjects {
    static final String[] header = { "TABLE_TYPE" };


    private ArrayList<DBObject> tableTypes = new ArrayList<>();


    /**
     * コンストラクタ
     *
     */
    public DBObjectTableTypes(DatabaseMetaData dmd) throws SQLException {
        // The finally block closes the result set even if reading a row throws.
        ResultSet rs = dmd.getTableTypes();
        try {
            while (rs.next()) {
                tableTypes.add(new DBObjectTableType(rs));
            }
        } finally {
            rs.close();
        }
    }


    /**
     * 表タイプ一覧を取得します。
     *
     * @return 表タイプ一覧
     */
    @Override
    public ArrayList<DBObject> getDBObjects() {
        return tableTypes;
    }


    public class DBObjectTableType extends DBObject {
        private String tableTypeName;

        public DBObjectTableType(ResultSet rs) throws SQLException {
            // Reads the first column without checking the column count; the value may be null.
            this.tableTypeName = rs.getString(1);
        }

        /*
         * (非 Javadoc)
         * @see elvevex.sql.DBObject#getDetail()
         */
        @Override
        public String[] getDetail() {
            // Only index 0 is filled; the other nine slots stay null.
            String[] rtn = new String[10];
            rtn[0] = this.tableTypeName;

            return rtn;
        }


        /*
         * (非 Javadoc)
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString() {
            // May return null if the driver reported a null type name.
            return this.tableTypeName;
        }


        /*
         * (非 Javadoc)
         * @see elvevex.sql.DBObject#getHeader()
         */
        @Override
        public String[] getHeader() {
            return DBObjectTableTypes.header;
        }

        public String getTableTypeName() {
            return tableTypeName;
        }

    }


    /*
     * (非 Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return "TABLETYPE";
    }
}
