/*
 * Combo box choice of whether a header row is present, with one label for yes and one for no.
 */
package elvevex.gui.common;

public enum ConstItemHeader {
  // 定数
  TRUE("有り"),
  FALSE("無し");

  // 名前
  private final String name;

  ConstItemHeader(String name) {
    this.name = name;
  }

  // コンボボックス用
  public String toString() {
    return name;
  }

  /**
   * コンボボックスで選択された値から定数に変換するメソッド
   */
  public static ConstItemHeader searchName(String name) {
    // Any name other than the two labels yields null.
    for (ConstItemHeader i : ConstItemHeader.values()) {
      if (i.toString().equals(name)) {
        return i;
      }
    }
    return null;
  }

  public static String getEnumName() {
    return "見出し有無";
  }
}
