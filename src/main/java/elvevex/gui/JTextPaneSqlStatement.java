/*
 * SQL input area in a 12-point monospaced font, with a helper that inserts text at the caret
 * through the document, leaving any selected text in place.
 */
package elvevex.gui;

import java.awt.Font;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;

import elvevex.gui.common.JDialogMessage;

/**
 * SQL文の入力欄
 */
public class JTextPaneSqlStatement extends JTextPane {

	private static final long serialVersionUID = -2851470470528427355L;

	public JTextPaneSqlStatement() {
		setFont(new Font("Monospaced", Font.PLAIN, 12));
	}

	/**
	 * カーソル位置に文字列を挿入する
	 *
	 * @param text 挿入する文字列
	 */
	public void insertCurrentPosition(String text) {
		try {
			getDocument().insertString(getCaretPosition(), text, null);
		} catch (BadLocationException e) {
			// An invalid caret offset is reported in a dialog, not thrown.
			JDialogMessage.errorDialog(e);
		}
	}
}
