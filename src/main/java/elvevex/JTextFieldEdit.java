/*
 * Text field that attaches the edit popup menu to itself when it is constructed.
 */
package elvevex;

import javax.swing.JTextField;

/**
 * 編集用ポップアップメニュー付きテキストフィールド
 */
public class JTextFieldEdit extends JTextField {
	private static final long serialVersionUID = 1L;

	public JTextFieldEdit() {
		new JPopupMenuEdit(this);
	}
}
