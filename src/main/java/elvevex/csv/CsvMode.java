/*
 * Lists the modes a CSV operation can run in.
 */
package elvevex.csv;

/**
 * CsvのModeの定義
 * 
 */
public enum CsvMode {
	IMPORT, EXPORT, EDIT, CREATEDATA
}
