/*
 * Checked exception for application failures, created either from a message or by wrapping an
 * underlying cause.
 */
package elvevex;

/**
 * アプリケーション例外
 */
public class ElvevexException extends Exception {
	private static final long serialVersionUID = 1L;

	public ElvevexException(String message) {
		super(message);
	}

	public ElvevexException(Throwable cause) {
		super(cause);
	}
}
