/*
 * Enum constants naming the ways a cell's data is viewed, read in or written out.
 */
package elvevex.gui;

/**
 * セルのデータアクセス
 * 
 *
 */
public enum CellDataAccsess {
	VIEWER_GETBLOB, VIEWER_GETBINARYSTREAM, VIEWER_GETBYTES, VIEWER_GETSTRING, INPUTFILE_BINARY, INPUTFILE_CHARACTER, OUTPUTFILE_BINARY, OUTPUTFILE_CHARACTER

}
