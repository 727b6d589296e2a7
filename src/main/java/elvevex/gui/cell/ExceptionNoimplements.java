/*
 * Unchecked exception with a fixed message, raised when an operation has no implementation.
 */
package elvevex.gui.cell;

/**
 * 未実装の処理が呼ばれた時の例外
 */
public class ExceptionNoimplements extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ExceptionNoimplements() {
		super("この処理は実装されていません");
	}
}
