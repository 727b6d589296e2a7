/*
 * Lists four modes for handling a duplicate key; no behaviour is attached here.
 */
package elvevex.csv;

public enum DupliKeyActionMode {
	ALLWAYINSERT,
	UPDATE,
	ALLDELETE,
	NONE
}
