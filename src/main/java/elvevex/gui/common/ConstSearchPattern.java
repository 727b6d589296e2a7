/*
 * Combo box choices for a search pattern value, each pairing a label with the string it stands
 * for.
 */
package elvevex.gui.common;

public enum ConstSearchPattern {

  //定数
  NULL("#NULL#", null),
  EMPTY("空文字列", ""),
  PERCENT("%", "%");

  // 名前（コンボボックス）
  private final String name;
  //　検索パターン
  private final String value;

  ConstSearchPattern(String name, String value) {
    this.name = name;
    this.value = value;
  }

  // コンボボックス用
  public String toString() {
    return name;
  }

  public String getValue() {
    return value;
  }

  /**
   * コンボボックスで選択された値から定数に変換するメソッド
   */
  public static ConstSearchPattern searchName(String name) {
    // Exact label match; an unknown name gives null.
    for (ConstSearchPattern i : ConstSearchPattern.values()) {
      if (i.toString().equals(name)) {
        return i;
      }
    }
    return null;
  }

  public static String getEnumName(){
    return "検索パターン";
  }
}
