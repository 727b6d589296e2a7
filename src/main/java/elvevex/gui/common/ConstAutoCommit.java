/*
 * Combo box choices for commit mode, each pairing its displayed label with whether auto-commit is
 * on.
 */
package elvevex.gui.common;

public enum ConstAutoCommit {

  //定数
  AUTOCOMMIT("AutoCommit", true),
  MANUALCOMMIT("ManualCommit", false);

  // 名前（コンボボックス）
  private final String name;
  // AutoCommitの有無
  private final boolean value;

  ConstAutoCommit(String name, boolean value) {
    this.name = name;
    this.value = value;
  }

  // コンボボックス用
  public String toString() {
    return name;
  }

  public boolean getValue() {
    return value;
  }

  /**
   * コンボボックスで選択された値から定数に変換するメソッド
   */
  public static ConstAutoCommit searchName(String name) {
    // Matches the displayed label exactly; an unknown or null name gives null, which callers must
    // handle.
    for (ConstAutoCommit i : ConstAutoCommit.values()) {
      if (i.toString().equals(name)) {
        return i;
      }
    }
    return null;
  }

  /**
   * The group label shown for this option.
   */
  public static String getEnumName(){
    return "commit方法";
  }
}
