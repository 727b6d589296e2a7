package elvevex.gui;

/**
 * Insertする際の追加行の値のモード
 */
enum RowInsertValueMode{

	/**
	 * Each constant sets how a newly added row's cells are first filled.
	 */
	ALLNULLROWNEW,      /* 追加行をすべてnullとする */
	VALUEROWNEW,        /* 追加行をテーブルからのデフォルトの値もとする */
	ROWCOPY,            /* 選択行をコピーする */
}
