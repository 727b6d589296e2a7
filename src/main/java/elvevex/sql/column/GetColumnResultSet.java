package elvevex.sql.column;

import java.sql.ResultSet;

/**
 * カラム型の変換クラスのスーパーインタフェース
 */

public interface GetColumnResultSet {

	/**
	 * 型ごとに表示するためのオブジェクトの生成を行う. <br>
	 */
	Object getData(ResultSet resultSet, int columnIndex) throws Exception;
}
