package elvevex.sql.column;

/**
 * テーブルの検索結果のセル上で編集を許可しないクラスを示すマーカーインタフェース
 */

public interface DenyEditInCell {
}
