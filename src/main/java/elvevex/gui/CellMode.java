package elvevex.gui;

/**
 * 結果テーブルのセルの状態
 */
public enum CellMode {
	/** 検索したまま */
	CELL_NON,
	/** セル上で編集不可 */
	CELL_DENYEDIT_IN_CELL,
	/** 挿入行（未登録） */
	CELL_INSERT,
	/** 挿入済み */
	CELL_INSERT_COMPLETE,
	/** 更新中 */
	CELL_UPDATE,
	/** 更新済み */
	CELL_UPDATE_COMPLETE,
	/** 削除中 */
	CELL_DELETE,
	/** 削除済み */
	CELL_DELETE_COMPLETE
}
