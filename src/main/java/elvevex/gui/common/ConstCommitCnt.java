/*
 * Combo box choices for how often to commit, each pairing a displayed label with a row count.
 */
package elvevex.gui.common;

public enum ConstCommitCnt {

  // 定数
  LAST("最後に1回", 1),
  STEP100("100件毎で最後に1回", 100),
  STEP1000("1000件毎で最後に1回", 1000),
  AUTO("AutoCommit", 0);

  // 名前（コンボボックス）
  private final String name;
  // commit件数
  private final int value;

  ConstCommitCnt(String name, int value) {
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
  public static ConstCommitCnt searchName(String name) {
    // Exact label match; no match returns null. Note that getEnumName gives the same text as
    // ConstAutoCommit's.
    for (ConstCommitCnt i : ConstCommitCnt.values()) {
      if (i.toString().equals(name)) {
        return i;
      }
    }
    return null;
  }

  public static String getEnumName() {
    return "commit方法";
  }
}
