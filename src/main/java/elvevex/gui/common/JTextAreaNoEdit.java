/*
 * Read-only, line-wrapping text area that attaches its own copy and select-all popup menu.
 */
package elvevex.gui.common;

import javax.swing.JTextArea;

/**
 * 編集不可・折り返しのテキストエリア
 */
public class JTextAreaNoEdit extends JTextArea {
  private static final long serialVersionUID = 1L;

  public JTextAreaNoEdit() {
    setEditable(false);
    setLineWrap(true);
    new JPopupMenuNoEdit(this);
  }
}
