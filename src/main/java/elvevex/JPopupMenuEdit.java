/*
 * Builds a cut, copy, paste and select-all popup whose actions run on one given text component,
 * then installs itself as that component's popup menu.
 */
package elvevex;

import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

/**
 * テキスト編集用ポップアップメニュー（切り取り・コピー・貼り付け・全て選択）<br>
 * 指定のテキストに自身を設定する（パネルの複製でも残るようリスナーは直列化可能）
 */
public class JPopupMenuEdit extends JPopupMenu {
	private static final long serialVersionUID = 1L;

	public JPopupMenuEdit(final JTextComponent text) {
		// Each lambda captures the component passed in, so the menu acts only on that component.
		add("切り取り").addActionListener((ActionListener & Serializable) e -> text.cut());
		add("コピー").addActionListener((ActionListener & Serializable) e -> text.copy());
		add("貼り付け").addActionListener((ActionListener & Serializable) e -> text.paste());
		addSeparator();
		add("全て選択").addActionListener((ActionListener & Serializable) e -> text.selectAll());
		// Because the menu registers itself here, a caller can discard the new instance, as
		// JTextFieldEdit does.
		text.setComponentPopupMenu(this);
	}
}
