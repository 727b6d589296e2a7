/*
 * Lists, through reflection, every ResultSet getter name that takes a single int argument, sorted
 * by the TreeSet, after an empty first entry that means none chosen.
 */
package elvevex.gui.common;

import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.util.TreeSet;

import javax.swing.JComboBox;

/**
 * ResultSetのデータ取得メソッド（int引数のget～）の選択。先頭は未指定（空文字列）
 */
public class JComboboxGetResultSetMethod extends JComboBox<String> {
  private static final long serialVersionUID = 1L;

  public JComboboxGetResultSetMethod() {
    addItem("");
    TreeSet<String> names = new TreeSet<String>();
    for (Method m : ResultSet.class.getMethods()) {
      Class<?>[] p = m.getParameterTypes();
      // Only single-int overloads qualify, so getObject(int, Map) is skipped, while getObject(int)
      // is listed under the name getObject.
      if (m.getName().startsWith("get") && p.length == 1 && p[0] == int.class) {
        names.add(m.getName());
      }
    }
    for (String name : names) {
      addItem(name);
    }
  }

  /**
   * メソッド名で選択する（nullは未指定）
   */
  public void setSelectMethodName(String name) {
    // null maps to the empty entry, which getSelectMethodName returns unchanged.
    setSelectedItem(name == null ? "" : name);
  }

  /**
   * 選択中のメソッド名。未指定は空文字列
   */
  public String getSelectMethodName() {
    return (String) getSelectedItem();
  }
}
