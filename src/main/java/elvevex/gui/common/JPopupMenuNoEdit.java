package elvevex.gui.common;

import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

/**
 * 参照用ポップアップメニュー（コピー・全て選択）<br>
 * 指定のテキストに自身を設定する
 */
public class JPopupMenuNoEdit extends JPopupMenu {
  private static final long serialVersionUID = 1L;

  public JPopupMenuNoEdit(final JTextComponent text) {
    add("コピー").addActionListener(e -> text.copy());
    add("全て選択").addActionListener(e -> text.selectAll());
    text.setComponentPopupMenu(this);
  }
}
