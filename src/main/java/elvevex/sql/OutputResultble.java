package elvevex.sql;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

/**
 * SQL実行結果を出力するためのインターフェース.<br>
 *
 */
public interface OutputResultble {
	
	/**
	 * 初期化処理.<br>
	 * 
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	void init() throws IOException, FileNotFoundException;
	
	/**
	 * カラム名をセットします.<br>
	 * 
	 * @param columnNameVector カラム名リスト
	 * @throws IOException
	 */
	void setResultHeader(Vector<ColumnInfoResult> columnNameVector) throws IOException;
	
	/**
	 * 出力データをセットします.<br>
	 * 
	 * @param detailVector 出力データ・リスト
	 * @throws IOException
	 */
	void setResultDetail(Vector detailVector) throws IOException;
	
	/**
	 * SQL実行完了時の処理をします.<br>
	 * 
	 * @param isTruncate データ取得する件数を制限した場合true<br>
	 */
	void completeQuery(boolean isTruncate);

	/**
	 * 更新可能か否かを設定します.<br>
	 * 
	 * @param updatable 更新可能か否か
	 */
	void setUpdatable(boolean updatable);
	
	/**
	 * テーブル名をセットします.<br>
	 * 
	 * @param schemaTable テーブル情報
	 */
	void setTableName(SchemaTableName schemaTable);
}
