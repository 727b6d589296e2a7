/*
 * Checked exception with a fixed message for a selected cell whose value is NULL.
 */
package elvevex.gui.cell;

/**
 * 選択したセルがNULLの時の例外
 */
public class ExceptionNullSelect extends Exception {
	private static final long serialVersionUID = 1L;

	public ExceptionNullSelect() {
		super("セルの値がNULLです");
	}
}
