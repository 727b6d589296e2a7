/*
 * Builds the list of encoding choices for a combo box once, at class load. The runtime default
 * charset comes first, then every available charset named in upper case. values feeds the combo
 * box, and searchName maps a selected name back to an entry.
 */
package elvevex.gui.common;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class ConstEncoding {
  
  private static List<ConstEncoding> list = new ArrayList<ConstEncoding>();
  static {
    list.add(new ConstEncoding("実行環境デフォルト",
                               Charset.defaultCharset()));
   for (Charset c: Charset.availableCharsets().values()){
     list.add(new ConstEncoding(c.toString().toUpperCase(), c));
   }
  }

  // 名前（コンボボックス）
  private String name;
  // Charset
  private Charset value;

  public ConstEncoding(String name, Charset value) {
    this.name = name;
    this.value = value;
  }

  // コンボボックス用
  public String toString() {
    return name;
  }

  public Charset getValue() {
    return value;
  }

  public static Object[] values(){
    return list.toArray();
  }

  /**
   * コンボボックスで選択された値から定数に変換するメソッド
   */
  public static ConstEncoding searchName(String name) {
    // The name EUC_JP is rewritten to EUC-JP before matching, so that form still finds its entry.
    if (name.equals("EUC_JP")){
      name = "EUC-JP";
    }
    for (ConstEncoding item : list) {
      if (item.name.equals(name)) {
        return item;
      }
    }
    // An unknown name is logged and answered with the first entry, the runtime default, so a found
    // or fallback entry is always returned.
    Logger.global.severe("不明なエンコード名称：" + name);
    return list.get(0);//不明であれば、実行環境デフォルトで返す
  }

  public static String getEnumName() {
    return "エンコード";
  }
}
