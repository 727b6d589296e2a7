/*
 * Combo box choices for the line break string, each pairing a label with its characters.
 */
package elvevex.gui.common;

public enum ConstLineSeparator {

   //定数
  DEFAULT("実行環境デフォルト", System.getProperty("line.separator")),
  CRLF("CRLF", "\r\n"),
  LF("LF", "\n"),
  CR("CR", "\r");

  // 名前（コンボボックス）
  private final String name;
  // 改行文字
  private final String value;

  ConstLineSeparator(String name, String value) {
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
  public static ConstLineSeparator searchName(String name) {
    // Exact label match; an unknown name gives null.
    for (ConstLineSeparator i : ConstLineSeparator.values()) {
      if (i.toString().equals(name)) {
        return i;
      }
    }
    return null;
  }

  public static String getEnumName(){
    return "改行文字";
  }
}
