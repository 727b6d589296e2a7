/*
 * Combo box choices for the column delimiter, each pairing its displayed label with the separator
 * character.
 */
package elvevex.gui.common;

public enum ConstColumnDelimiter {

  //定数
  TAB("タブ", '\t'),
  COMMA("カンマ", ',');

  // 名前（コンボボックス）
  private final String name;
  // 項目区切りキャラクター
  private final char value;

  ConstColumnDelimiter(String name, char value) {
    this.name = name;
    this.value = value;
  }

  // コンボボックス用
  public String toString() {
    return name;
  }

  public char getValue() {
    return value;
  }
  /**
   * コンボボックスで選択された値から定数に変換するメソッド
   */
  public static ConstColumnDelimiter searchName(String name) {
    // Exact match on the displayed label; an unknown or null name returns null.
    for (ConstColumnDelimiter i : ConstColumnDelimiter.values()) {
      if (i.toString().equals(name)) {
        return i;
      }
    }
    return null;
  }

  public static String getEnumName() {
    return "項目区切";
  }
}
