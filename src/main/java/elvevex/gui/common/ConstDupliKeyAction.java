/*
 * Combo box choices for handling rows with duplicate keys. Each constant carries only its
 * displayed label, which searchName maps back to the constant.
 */
package elvevex.gui.common;

public enum ConstDupliKeyAction {
  // 定数
  ALLWAYINSERT("常にINSERT"),
  UPDATE("UPDATEする"),
  ALLDELETE("全件DELETE後INSERT"),
  NONE("何もしない");

  // 名前
  private final String name;

  ConstDupliKeyAction(String name) {
    this.name = name;
  }

  // コンボボックス用
  public String toString() {
    return name;
  }

  /**
   * コンボボックスで選択された値から定数に変換するメソッド
   */
  public static ConstDupliKeyAction searchName(String name) {
    // Any label without an exact match returns null.
    for (ConstDupliKeyAction i : ConstDupliKeyAction.values()) {
      if (i.toString().equals(name)) {
        return i;
      }
    }
    return null;
  }

  public static String getEnumName() {
    return "重複データ";
  }
}
