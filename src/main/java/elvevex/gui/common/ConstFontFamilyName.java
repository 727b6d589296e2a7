/*
 * Builds the list of font family choices once, at class load. The five Java logical font names
 * come first, then each family that the local graphics environment reports. values gives the array
 * for a combo box. searchName maps a selected name back to its entry and falls back to the first
 * entry, Dialog.
 */
package elvevex.gui.common;

import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class ConstFontFamilyName {
  private static List<ConstFontFamilyName> list = new ArrayList<ConstFontFamilyName>();
  static {
    list.add(new ConstFontFamilyName("Dialog", "Dialog"));
    list.add(new ConstFontFamilyName("DialogInput", "DialogInput"));
    list.add(new ConstFontFamilyName("Monospaced", "Monospaced"));
    list.add(new ConstFontFamilyName("SansSerif", "SansSerif"));
    list.add(new ConstFontFamilyName("Serif", "Serif"));
    GraphicsEnvironment ge =
          GraphicsEnvironment.getLocalGraphicsEnvironment();
    // searchName stops at the first match. So if a reported family has the same name as one of the
    // five entries above, the earlier entry is the one returned.
    for (String str : ge.getAvailableFontFamilyNames()) {
      list.add(new ConstFontFamilyName(str,str));
    }


  }

  // 名前（コンボボックス）
  private String name;
  // フォントファミリ名
  private String value;

  public ConstFontFamilyName(String name, String value) {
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

  public static Object[] values(){
    return list.toArray();
  }

  /**
   * コンボボックスで選択された値から定数に変換するメソッド
   */
  public static ConstFontFamilyName searchName(String name) {
    for (ConstFontFamilyName item : list) {
      if (item.name.equals(name)) {
        return item;
      }
    }
    // An unknown name is logged and mapped to the Dialog entry instead of null.
    Logger.global.severe("不明なフォントファミリ名称：" + name);
    return list.get(0);
  }

  public static String getEnumName() {
    return "フォントファミリ";
  }

}
