/*
 * Lists the stored procedures of one catalog and schema through DatabaseMetaData.getProcedures. A
 * null name pattern is passed, so all procedures are listed. Rows that come one after another with
 * the same catalog, schema and name are merged into one entry. That entry counts the merged rows,
 * and the count shows in its toString. Each entry keeps the procedure's catalog, schema, name,
 * remarks and type for the detail view.
 */
package elvevex.sql;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DBObjectProcedures extends DBObjects {
    /**
     * Order matches the array built by getDetail.
     */
    static final String[] header = {
        "PROCEDURE_CAT", "PROCEDURE_SCHEM", "PROCEDURE_NAME", "REMARKS", "PROCEDURE_TYPE"
    };


    private ArrayList<DBObject> procedures = new ArrayList<>();


    /**
     * コンストラクタ
     *
     */
    public DBObjectProcedures( DBObjectCatalogs.DBObjectCatalog catalog, DBObjectSchemas.DBObjectSchema schema, DatabaseMetaData dmd) throws SQLException {
        // Placeholder catalog or schema entries give null names, which JDBC treats as not
        // narrowing the search.
        ResultSet rs = dmd.getProcedures( catalog.getCatalogName(), schema.getSchemaName(), null);
        // A blank starting entry to compare against; it is never added to the list.
        DBObjectProcedure prev = new DBObjectProcedure();
        while (rs.next()) {
            DBObjectProcedure procedure = new DBObjectProcedure( rs );
            // 同じキーが続く場合は一件にまとめて重複数を数える
            if ( !prev.getKey().equals(procedure.getKey()) ) {
                procedures.add(procedure);
                prev = procedure;
            }
            else{
                // The extra row is dropped and only counted; for three equal rows in a row, one
                // entry with a count of 3 remains.
                prev.incrementDuplicateCnt();
            }
        }
        rs.close();
    }


    /**
     * プロシージャ一覧を取得します。
     *
     * @return プロシージャ一覧
     */
    @Override
    public ArrayList<DBObject> getDBObjects() {
        return procedures;
    }


    public class DBObjectProcedure extends DBObject {

        private String procedureCat = "";

        private String procedureSchem = "";

        private String procedureName = "";

        private String remarks = "";

        private short procedureType = 0;
        /**
         * Starts at 1 for the row itself and is raised once for each merged row.
         */
        private int duplicateCnt = 1;

        public DBObjectProcedure() {
        }


        public DBObjectProcedure( ResultSet rs ) throws SQLException {
            // Columns 4 to 6 of the JDBC getProcedures result are reserved, so only 1 to 3, 7
            // (REMARKS) and 8 (PROCEDURE_TYPE) are read. Each read is guarded by the column count.
            int colCnt = rs.getMetaData().getColumnCount();
            if ( colCnt > 0 ) {
                // getString may return null here, which replaces the empty-string default.
                this.procedureCat = rs.getString(1);
            }
            if ( colCnt > 1 ) {
                this.procedureSchem = rs.getString(2);
            }
            if ( colCnt > 2 ) {
                this.procedureName = rs.getString(3);
            }
            if ( colCnt > 6 ) {
                this.remarks = rs.getString(7);
            }
            if ( colCnt > 7 ) {
                this.procedureType = rs.getShort(8);
            }
        }


        /*
         * (非 Javadoc)
         *
         * @see elvevex.sql.DBObject#getDetail()
         */
        public String[] getDetail() {
            String[] rtn = new String[5];
            rtn[0] = this.procedureCat;
            rtn[1] = this.procedureSchem;
            rtn[2] = this.procedureName;
            rtn[3] = this.remarks;
            // The type code is shown as decimal text, for example "1".
            rtn[4] = Short.toString(this.procedureType);

            return rtn;
        }


        /*
         * (非 Javadoc)
         *
         * @see java.lang.Object#toString()
         */
        public String toString() {
            // A procedure named CALC with three merged rows shows as "CALC  (*3)"; with one row,
            // as just the name.
            return this.procedureName + (this.duplicateCnt>1?"  (*"+this.duplicateCnt+")":"");
        }


        /*
         * (非 Javadoc)
         *
         * @see elvevex.sql.DBObject#getHeader()
         */
        public String[] getHeader() {
            return DBObjectProcedures.header;
        }


        public String getProcedureCat() {
            return procedureCat;
        }


        public String getProcedureName() {
            return procedureName;
        }


        public String getProcedureSchem() {
            return procedureSchem;
        }


        public short getProcedureType() {
            return procedureType;
        }


        public String getRemarks() {
            return remarks;
        }


        /**
         * @return duplicateCnt を戻します。
         */
        public int getDuplicateCnt() {
            return duplicateCnt;
        }


        /**
         * @param duplicateCnt duplicateCnt を設定。
         */
        public void setDuplicateCnt(int duplicateCnt) {
            this.duplicateCnt = duplicateCnt;
        }

        public void incrementDuplicateCnt() {
            this.duplicateCnt++;
        }

        public String getKey() {
            // Concatenated without a separator; a null part becomes the text "null".
            return this.procedureCat + this.procedureSchem + this.procedureName;
        }

    }


    /*
     * (非 Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return "PROCEDURE";
    }

}
