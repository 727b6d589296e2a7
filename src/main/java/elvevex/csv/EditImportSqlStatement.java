/*
 * Builds SQL text for importing CSV rows into one table. The constructor normalizes the header
 * names, loads the table's column metadata and primary keys, and computes two index lists that
 * every builder method shares: header positions of key columns, and table column indexes for each
 * header name. hasAllColumn and hasPrimeKey report the first mismatch as a message, or an empty
 * string when all is well. The INSERT, UPDATE and COUNT builders take one row whose values are in
 * header order.
 */
package elvevex.csv;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

import elvevex.gui.JFrameSetting;
import elvevex.sql.ColumnInfoTable;
import elvevex.sql.PrepareExecuteStatement;
import elvevex.sql.SchemaTableName;
import elvevex.sql.SqlExec;

/**
 * インポートデータからSQLを作成する
 */
public class EditImportSqlStatement {
	/** テーブル名 */
	private SchemaTableName tbl;
	/** ドライバーに準拠した場合行ヘッダーの個数分のカラム一覧 */
	private ArrayList<String> lowHeader;
	/** プライマリキー */
	private ArrayList<String> primeKeys;
	/** カラム一覧 */ 
	private ArrayList<ColumnInfoTable> columnInfos;
	/** プライマリキーの添字 */
	private ArrayList<Integer> primeIdxNumber;
	/** カラム添字 */
	private ArrayList<Integer> columnIdxNumber;
	/** NULL値表現（設定） */
	private String nullValue = JFrameSetting.getColumnOutNullValue();
    /**
     * テーブルとカラムの整合性を取得
     * @param tbl テーブル、スキーマー名
     * @param rowHeader CSV行ヘッダ
     * @throws SQLException
     */
	public EditImportSqlStatement(SchemaTableName tbl, Vector<String> rowHeader) throws SQLException {
		this.tbl = tbl;
		//カラムをドライバーに対応した形式に変換
		lowHeader = new ArrayList<String>();
		// Header names are converted through SqlExec.convertStoresIdentifiers so that the later
		// equals and indexOf comparisons match the driver-reported column and key names. Without
		// this, a case difference would make a column look missing.
		for(String name: rowHeader) {
			lowHeader.add(SqlExec.convertStoresIdentifiers(name));
		}
		//Table
		columnInfos = SqlExec.getColumnMames(tbl);
		//プライマリキーを取得
		primeKeys = SqlExec.getPrimaryKeys(tbl.getSchemaName(),tbl.getTableName());
		//行ヘッダーのプライマリキーの添字を取得
		primeIdxNumber = new ArrayList<Integer>();
		// Holds the header positions of key columns in key order. Keys absent from the header are
		// skipped here and reported by hasPrimeKey.
		for(String key: primeKeys) {
			int idx = lowHeader.indexOf(key);
			if (idx != -1) {
				primeIdxNumber.add(idx);
			}
		}
		//行ヘッダーのカラムの添字をテーブル情報から取得
		columnIdxNumber = new ArrayList<Integer>();
		// The first matching table column index is stored for each header name, and unmatched
		// names add nothing. The list therefore lines up with header positions only when
		// hasAllColumn returned "". Example: header [B,A] over columns [A,B,C] gives [1,0].
		for(String name: lowHeader) {
			for(int i = 0; i < columnInfos.size(); i++) {
				ColumnInfoTable element = columnInfos.get(i);
				if (element.getColumnName().equals(name)) {
					columnIdxNumber.add(Integer.valueOf(i));
					break;
				}
			}
		}
	}
	/**
	 * インポートカラムがテーブルのカラムに存在するかチェックする
	 * @return エラーの場合エラーメッセージ。なければ空文字。
	 */
	public String hasAllColumn() {
		// Returns a message for the first header name that is not among the table's columns,
		// comparing the converted names exactly.
		for(String name: lowHeader) {
			boolean found = false;
			for(int i = 0; i < columnInfos.size(); i++) {
				ColumnInfoTable element = columnInfos.get(i);
				if (element.getColumnName().equals(name)) {
					found = true;
				}
			}
			if (found == false) {
				return "カラム名:[" + name + "] テーブル名:[" + tbl +"]";
			}
		}
		return "";
	}
	/**
	 * プライマリキーの存在チェック
	 * @return エラーの場合エラーメッセージ。なければ空文字。
	 */
	public String hasPrimeKey() {
		for(String name: primeKeys) {
			int idx = lowHeader.indexOf(name);
			if (idx == -1) {
				return "カラム名:[" + name + "] テーブル名:[" + tbl + "]"; 
			}
		}
		return "";
	}
	/**
	 * インポート用のInsert命令文字列を作成
	 * @param items 1行分のデータ
	 * @return SQL文字列
	 */
	public String getInsertOnlyValuePhrase(Vector<String> items) {
		boolean first = true;
		StringBuffer insertCmd = new StringBuffer();
		// Values are written in row order with no column list, so the row must hold every table
		// column in table order.
		for(String item: items) {
			//INSERT文の始まり
			if (first == true) {
				first = false;
				insertCmd = insertCmd.append("INSERT INTO " + tbl.getCompleteTableName()  + " VALUES(");
			} else {
				insertCmd.append(",");
			}
			addItemValue(insertCmd, item);
		}
		insertCmd.append(")");
		return insertCmd.toString();
	}
	/**
	 * Insertカラム名列とデータ値列でインポート用のInsert命令文字列を作成
	 * @param items 1行分のデータ
	 * @return SQL文字列
	 */
	public String getInsertColumnAndValue(Vector<String> items) {
		boolean first = true;
		StringBuffer insertCmd = new StringBuffer();
		// Column names come from the table metadata in header order, so each value in items pairs
		// with its own header column.
		insertCmd.append("INSERT INTO " + tbl.getCompleteTableName()  + " (");
		//列名: jdbcインポートデータの順を優先してテーブルの列名を追加
		for(Integer idx: columnIdxNumber) {
			if (first == true) {
				first = false;
			} else {
				insertCmd.append(",");
			}
			insertCmd.append(columnInfos.get(idx).getColumnName());
		}
		insertCmd.append(") VALUES(");
		//データ値
		first = true;
		for(String item: items) {
			if (first == true) {
				first = false;
			} else {
				insertCmd.append(",");
			}
			addItemValue(insertCmd, item);
		}
		insertCmd.append(")");
		return insertCmd.toString();
	}
	/**
	 * OutレコードがDbレコードにあった場合Update文を作成
	 * @param items 1行分のデータ
	 * @return SQL文字列
	 */
	public String getUpdate(Vector<String> items) {
		StringBuffer updateCmd = new StringBuffer();
		updateCmd.append("UPDATE " + tbl.getCompleteTableName() + " SET ");
		//追加カラム
		for(int i = 0; i < items.size(); i++) {
			if (i > 0) {
				updateCmd.append(" ,");
			}
			updateCmd.append(columnInfos.get(columnIdxNumber.get(i)) + "=");
			addItemValue(updateCmd,items.get(i));
		}
		updateCmd.append(" WHERE ");
		boolean first = true;
		// Key conditions reuse header positions, so each key value is read from the same row being
		// updated.
		for(Integer idx: primeIdxNumber) {
			if (first == true) {
				first = false;
			} else {
				updateCmd.append(" AND ");
			}
			updateCmd.append(lowHeader.get(idx) + "=");
			addItemValue(updateCmd, items.get(idx));
		}
		return updateCmd.toString();
	}
	/**
	 * 主キーでDbレコードの件数を数えるSelect文を作成（値はパラメータ）
	 * @param items 1行分のデータ
	 * @return パラメータ設定済みのSQL
	 */
	public PrepareExecuteStatement getSelectCount(Vector<String> items) {
		// Key values are bound as parameters together with their column info, instead of being
		// embedded as literals.
		PrepareExecuteStatement pes = new PrepareExecuteStatement();
		pes.addStm("SELECT COUNT(*) FROM " + tbl.getCompleteTableName() + " WHERE ");
		boolean first = true;
		for(Integer idx: primeIdxNumber) {
			if (first == true) {
				first = false;
			} else {
				pes.addStm(" AND ");
			}
			pes.addStm(lowHeader.get(idx) + "=?");
			pes.addParm(items.get(idx), columnInfos.get(columnIdxNumber.get(idx)));
		}
		return pes;
	}
	/**
	 * 値をSQLリテラルとして追加する。設定のNULL値表現の場合はnull。
	 */
	private void addItemValue(StringBuffer updateCmd, String item) {
		// A value equal to the configured null text becomes SQL null. Any other value is quoted
		// with each single quote doubled, so O'Neil becomes 'O''Neil'.
		if (item.equals(nullValue)) {
			updateCmd.append("null");
		} else {
			// シングルクォートをエスケープする
			updateCmd.append("'" + item.replace("'", "''") + "'");
		}
	}
}
