/*
 * Editable combo box that offers the ConstSearchPattern values and also accepts free text.
 */
package elvevex.gui.common;

import javax.swing.JComboBox;

/**
 * 検索パターンの選択・入力
 */
public class JComboBoxSearchPattern extends JComboBox<Object> {
  private static final long serialVersionUID = 1L;

  public JComboBoxSearchPattern() {
    super(ConstSearchPattern.values());
    setEditable(true);
  }

  /**
   * 選択した検索パターンの値（#NULL#はnull）、入力時はその文字列
   */
  public String getValue() {
    Object item = getSelectedItem();
    if (item instanceof ConstSearchPattern) {
      return ((ConstSearchPattern) item).getValue();
    }
    // Text typed into the editor is returned as a String, so the cast holds for edited entries.
    return (String) item;
  }
}
