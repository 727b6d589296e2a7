/*
 * Holds a schema and table name pair, parsed from a dotted or bare string or given separately,
 * with both parts passed through SqlExec.convertStoresIdentifiers. Equality and hashCode compare
 * the two parts without regard to case and ignore the alias. compareTo and toString use the exact
 * dotted complete name, so ordering is case-sensitive even though equality is not.
 */
package elvevex.sql;

public class SchemaTableName implements Comparable<SchemaTableName>{
    private String schemaName;
    private String tableName;
    //別名
    private String aliasName = "";

    public SchemaTableName(){
        this.schemaName = "";
        this.tableName = "";
        this.aliasName = "";
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SchemaTableName other = (SchemaTableName) obj;
        // Case is ignored here, so s.t and S.T are equal; the alias is never compared, so names
        // differing only in alias are equal too.
        if (!other.getSchemaName().toUpperCase().equals(this.schemaName.toUpperCase()))
            return false;
        if (!other.getTableName().toUpperCase().equals(this.tableName.toUpperCase()))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // equalsと同じく大文字小文字を区別しない
        return (this.schemaName.toUpperCase() + this.tableName.toUpperCase()).hashCode();
    }

    /**
     * スキーマ名 + "." +テーブル名称、またはテーブル名称だけの場合の処理<br>
     * スキーマが指定されていない場合はテーブル名称だけにする
     * @param completeTableName
     */
    public SchemaTableName(String completeTableName){
        // A null input gives two empty names and skips conv.
        if(completeTableName == null){
            this.schemaName = "";
            this.tableName = "";
            return;
        }

        int idx;
        completeTableName = completeTableName.trim();
        // Only the first dot splits, so a.b.c gives schema a and table b.c. The trim above is
        // applied only to the whole string, so in "a . b" the parts "a " and " b" are not trimmed
        // here.
        idx = completeTableName.indexOf('.');
        if(idx == -1){
            this.schemaName = "";
            this.tableName = completeTableName;
            conv();
            return;
        }
        this.schemaName = completeTableName.substring(0, idx);
        this.tableName = completeTableName.substring(idx+1);
        this.aliasName = "";
        conv();
    }

    /**
     * Each part is trimmed on its own, and a null part becomes an empty string, before conversion.
     */
    public SchemaTableName(String schemaName, String tableName){
        if(schemaName == null){
            this.schemaName = "";
        }else{
            this.schemaName = schemaName.trim();
        }
        if(tableName == null){
            this.tableName = "";
        }else{
            this.tableName = tableName.trim();
        }
        this.aliasName = "";
        conv();
    }

    /**
     * 変換<br>
     * SqlExec.convertStoresIdentifiersを使用してテーブル名とスキーマ名を変換する<br>
     */
    private void conv(){
        // Both parts are converted once at construction; names set later are not, since there are
        // no setters for them.
        this.tableName = SqlExec.convertStoresIdentifiers(this.tableName);
        this.schemaName = SqlExec.convertStoresIdentifiers(this.schemaName);
    }

    /**
     * テーブル名のフル<br>
     */
    public String getCompleteTableName(){
        // An empty schema gives the bare table name, so no leading dot appears.
        if(this.schemaName.equals(""))
            return this.tableName;
        return this.schemaName +"."+ this.tableName;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public String getTableName() {
        return tableName;
    }

    public String toString(){
        return getCompleteTableName();
    }

    /**
     * Compares the dotted strings character by character, so unlike equals this ordering is
     * case-sensitive.
     */
    public int compareTo(SchemaTableName o) {
        return getCompleteTableName().compareTo(o.getCompleteTableName());
    }


    public String getAliasName() {
        return aliasName;
    }
    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

}
