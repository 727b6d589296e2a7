/*
 * Combo box choices for font style, each pairing a label with the matching java.awt.Font style
 * constant.
 */
package elvevex.gui.common;

import java.awt.Font;

public enum ConstFontStyle {

  //定数
  PLAIN("PLAIN", Font.PLAIN),
  BOLD("BOLD", Font.BOLD),
  ITALIC("ITALIC", Font.ITALIC);

  // 名前（コンボボックス）
  private final String name;
  // フォントスタイル値
  private final int value;

  ConstFontStyle(String name, int value) {
    this.name = name;
    this.value = value;
  }

  // コンボボックス用
  public String toString() {
    return name;
  }

  public int getValue() {
    return value;
  }

  /**
   * コンボボックスで選択された値から定数に変換するメソッド
   */
  public static ConstFontStyle searchName(String name) {
    // Matches the label exactly and returns null when nothing matches. Only single styles are
    // offered, so bold italic cannot be chosen here.
    for (ConstFontStyle i : ConstFontStyle.values()) {
      if (i.toString().equals(name)) {
        return i;
      }
    }
    return null;
  }

  public static String getEnumName() {
    return "フォントスタイル";
  }
}
