/*
 * Sorts an SQL string into a category by its first keyword and, for a SELECT, makes a first
 * text-based guess at whether its rows can be updated. The constructor splits on spaces, tabs,
 * semicolons and the platform line separator, with commas split into their own tokens.
 * checkUpdateble then requires a FROM followed by one table name with no join, comma or second
 * SELECT, and records that table. isSelectUpdatable must be called later with the result columns
 * to confirm that every primary key column is selected. It marks those columns and sets
 * errorReasonMsg when updating is refused.
 */
package elvevex.sql;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 *  SQL解析<br>
 *
 */
public class SqlAnalyze {
    private SchemaTableName schemaTableName;
    private boolean selectUpdatable;
    private String sqlStatement;
    private SqlStatementCatgoly sqlStatementCatgoly;
    private String errorReasonMsg;

    public SqlAnalyze(String sqlStatement){
        // A null argument throws NullPointerException here; the other fields start as not
        // updatable, an empty table name and an empty reason.
        this.sqlStatement = sqlStatement.trim();
        this.selectUpdatable = false;
        this.schemaTableName = new SchemaTableName();
        this.errorReasonMsg = "";
        String space = " \t;";
        space = space + System.getProperty("line.separator");
        // Each delimiter character counts on its own, and padding commas with spaces makes each
        // comma a separate token, so "t1,t2" yields t1 , t2.
        StringTokenizer st = new StringTokenizer(sqlStatement.replaceAll(",", " , "), space);
        if(st.hasMoreTokens()){
            // The keyword match ignores case; any other first token, or an empty statement, gives
            // UNKNOWN.
            String command = st.nextToken().toLowerCase();
            if(command.equals("select")){
                this.sqlStatementCatgoly = SqlStatementCatgoly.SELECT;
                this.selectUpdatable = checkUpdateble(st);
            }else if(command.equals("insert")){
                this.sqlStatementCatgoly = SqlStatementCatgoly.INSERT;
            }else if(command.equals("update")){
                this.sqlStatementCatgoly = SqlStatementCatgoly.UPDATE;
            }else if(command.equals("delete")){
                this.sqlStatementCatgoly = SqlStatementCatgoly.DELETE;
            }else if(command.equals("call")){
                this.sqlStatementCatgoly = SqlStatementCatgoly.CALL;
            }else{
                this.sqlStatementCatgoly = SqlStatementCatgoly.UNKNOWN;
            }

        }else{
            this.sqlStatementCatgoly = SqlStatementCatgoly.UNKNOWN;
        }

        // Overrides the keyword result for the "? = call ..." form, whose first token is "?". The
        // whole trimmed string must match, the pattern allows spaces only, and it needs a space
        // after CALL.
        if(this.sqlStatement.matches(" *\\? *= *[Cc][Aa][Ll][Ll] .*")){
            this.sqlStatementCatgoly = SqlStatementCatgoly.CALL;
        }

    }


    /**
     * Reads tokens from where the constructor stopped, just after SELECT, so it must be called at
     * most once per tokenizer.
     */
    private boolean checkUpdateble(StringTokenizer st){
        //FROMを検索
        for(;;){
            // Select-list tokens are skipped up to the first FROM, matched without regard to case;
            // if no FROM appears, the statement is not updatable.
            if(st.hasMoreTokens() == false){
                this.errorReasonMsg = "FROMがありません";
                System.out.println("（更新不可）FROMが無い");
                return false;
            }
            String fromStr = st.nextToken();
            if(fromStr.toUpperCase().equals("FROM")){
                break;
            }
        }

        //FROMの後にトークンがあるか
        if(st.hasMoreTokens() == false){
            this.errorReasonMsg = "FROMの後に何もありません";
            System.out.println("（更新不可）FROMの後に何も無い");
            return false;
        }

        //テーブル名（トークン）取得
        String tableName = st.nextToken();

        //更新可能のSQLの条件をチェック
        //（更新は1テーブルの単独からというような意味。）
        for(int i=0; i<3; i++){
            // Only the three tokens after the table name are checked for a comma, SELECT or join
            // keyword. In "FROM t a , u" the comma is the second token and is caught; tokens
            // further on are checked only for SELECT below.
            if(st.hasMoreTokens() == false){
                break;
            }

            String tmpStr = st.nextToken();
            tmpStr = tmpStr.toUpperCase();
            //怪しい句を発見した
            if( tmpStr.equals(",") ||	 //複数テーブルの問い合わせ
                tmpStr.equals("SELECT") ||	//サブクエリー
                tmpStr.equals("FULL") || tmpStr.equals("LEFT") ||
                tmpStr.equals("RIGHT") || tmpStr.equals("OUTER") ||
                tmpStr.equals("INNER") || tmpStr.equals("JOIN")){	//ジョイン

                this.errorReasonMsg = "複数テーブルの問い合わせでは更新できません";
                System.out.println("（更新不可）複数テーブルの問い合わせ");
                return false;
            }
        }

        //SELECT文が複数あるのも更新不可
        for(;;){
            // Scans to the end of the statement, so a SELECT anywhere later, such as in a WHERE
            // subquery, also makes it not updatable.
            if(st.hasMoreTokens() == false){
                break;
            }
            String tmpStr = st.nextToken();
            tmpStr = tmpStr.toUpperCase();
            if(tmpStr.equals("SELECT")){
                this.errorReasonMsg = "SELECT文が複数あるので更新できません";
                System.out.println("（更新不可）SELECT文が複数ある");
                return false;
            }
        }

        // The table token is parsed only on success, so after any failure schemaTableName stays
        // the empty default. An alias written after the table is not recorded.
        this.schemaTableName = new SchemaTableName(tableName);
        return true;
    }

    public SchemaTableName getSchemaTableName() {
        return schemaTableName;
    }

    public String getSqlStatement() {
        return sqlStatement;
    }

    public SqlStatementCatgoly getSqlStatementCatgoly() {
        return sqlStatementCatgoly;
    }

    public String getErrorReasonMsg() {
        return errorReasonMsg;
    }

    /**
     * SQL文の解析で本当に更新可能のSQL文、主キーが含まれているか確認している。<br>
     */
    public boolean isSelectUpdatable(ArrayList<ColumnInfoResult> selectColmunInfos)throws SQLException{
        // The key check runs only while the text-based guess is still true, and its result
        // replaces the flag. After one failure, later calls return false without querying keys
        // again.
        if((this.sqlStatementCatgoly == SqlStatementCatgoly.SELECT) && this.selectUpdatable == true){
            this.selectUpdatable = isExistsPrimeKey(selectColmunInfos);
        }
        return this.selectUpdatable;
    }

    private boolean isExistsPrimeKey(ArrayList<ColumnInfoResult> selectColmunInfos)throws SQLException{
        //主キー項目
        ArrayList<String> primaryKeys = SqlExec.getPrimaryKeys(this.schemaTableName.getSchemaName(), this.schemaTableName.getTableName());
        // Keys are looked up by the parsed schema and table; an empty key list refuses updating.
        if(primaryKeys.size() == 0){
            this.errorReasonMsg = "主キー定義がないので更新できません";
            System.out.println("（更新不可）主キー定義がない。#" + this.schemaTableName.getSchemaName() + "#" + this.schemaTableName.getTableName() + "#");
            return false;
        }

        // Stops at the first key missing from the result columns; keys checked before it stay
        // marked as primary keys.
        for (String primaryColumnName : primaryKeys) {
            if(isExistsColumnInfo(primaryColumnName, selectColmunInfos) == false){
                this.errorReasonMsg = "全ての主キーが検索されていないので更新できません";
                System.out.println("（更新不可）全ての主キーが検索されていない。");
                return false;
            }
        }
        return true;
    }

    /**
     * 主キーで指定の列名が含まれているか<br>
     * 含まれているならその列に主キーの印をセットする
     */
    private boolean isExistsColumnInfo(String primaryColumnName, ArrayList<ColumnInfoResult> selectColmunInfos){
        for (ColumnInfoResult colInfo : selectColmunInfos) {
            // Matching is exact and case-sensitive, and only the first column with that name is
            // marked.
            if(primaryColumnName.equals(colInfo.getColumnName())){
                colInfo.setPrimaryKey(true);
                return true;
            }
        }
        return false;
    }
}
