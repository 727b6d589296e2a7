package elvevex.sql;

/**
 * One row of database metadata. Values from getDetail line up by index with the names from
 * getHeader.
 */
public abstract class DBObject {

    /**
     * 表詳細情報の列名一覧を取得します。
     *
     * @return 表詳細情報の列名一覧
     */
    public abstract String[] getHeader();


    /**
     * 表詳細情報を取得します。
     *
     * @return 表詳細情報
     */
    public abstract String[] getDetail();


    public abstract String toString();

}
