/*
 * Read-only context menu offering copy and select all for one text component; the constructor
 * installs the menu on that component, so callers need not keep the instance.
 */
package elvevex.gui.common;

import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

/**
 * 参照用ポップアップメニュー（コピー・全て選択）<br>
 * 指定のテキストに自身を設定する（パネルの複製でも残るようリスナーは直列化可能）
 */
public class JPopupMenuNoEdit extends JPopupMenu {
  private static final long serialVersionUID = 1L;

  public JPopupMenuNoEdit(final JTextComponent text) {
    add("コピー").addActionListener((ActionListener & Serializable) e -> text.copy());
    add("全て選択").addActionListener((ActionListener & Serializable) e -> text.selectAll());
    text.setComponentPopupMenu(this);
  }
}
