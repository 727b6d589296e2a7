/*
 * Maps java.sql.Types codes to combo box labels and sorts each into a broad category such as
 * character, numeric or binary. Two extra entries, JDBC and UNUSE, use values at the top of the
 * int range, apart from the Types codes listed. searchName turns a selected label back into a
 * constant and falls back to UNUSE. searchTypes turns a type code into a constant and falls back
 * to OTHER.
 */
package elvevex.gui.common;

public enum ConstSqlTypes {

  // 定数
  JDBC("JDBCの取得値に従う", Integer.MAX_VALUE-1, Categoly.SPECIAL),
  UNUSE("未指定", Integer.MAX_VALUE, Categoly.SPECIAL),
  ARRAY("Types.ARRAY", java.sql.Types.ARRAY, Categoly.SPECIAL),
  BIGINT("Types.BIGINT", java.sql.Types.BIGINT, Categoly.NUM),
  BINARY("Types.BINARY", java.sql.Types.BINARY, Categoly.BIN),
  BIT("Types.BIT", java.sql.Types.BIT, Categoly.BIT),
  BLOB("Types.BLOB", java.sql.Types.BLOB, Categoly.BIN),
  BOOLEAN("Types.BOOLEAN", java.sql.Types.BOOLEAN, Categoly.BIT),
  CHAR("Types.CHAR", java.sql.Types.CHAR, Categoly.CHAR),
  CLOB("Types.CLOB", java.sql.Types.CLOB, Categoly.CHAR),
  DATALINK("Types.DATALINK", java.sql.Types.DATALINK, Categoly.SPECIAL),
  DATE("Types.DATE", java.sql.Types.DATE, Categoly.DAYTIME),
  DECIMAL("Types.DECIMAL", java.sql.Types.DECIMAL, Categoly.NUM),
  DISTINCT("Types.DISTINCT", java.sql.Types.DISTINCT, Categoly.SPECIAL),
  DOUBLE("Types.DOUBLE", java.sql.Types.DOUBLE, Categoly.NUM),
  FLOAT("Types.FLOAT", java.sql.Types.FLOAT, Categoly.NUM),
  INTEGER("Types.INTEGER", java.sql.Types.INTEGER, Categoly.NUM),
  JAVA_OBJECT("Types.JAVA_OBJECT", java.sql.Types.JAVA_OBJECT, Categoly.SPECIAL),
  LONGVARBINARY("Types.LONGVARBINARY", java.sql.Types.LONGVARBINARY, Categoly.BIN),
  LONGVARCHAR("Types.LONGVARCHAR", java.sql.Types.LONGVARCHAR, Categoly.CHAR),
  NULL("Types.NULL", java.sql.Types.NULL, Categoly.SPECIAL),
  NUMERIC("Types.NUMERIC", java.sql.Types.NUMERIC, Categoly.NUM),
  OTHER("Types.OTHER", java.sql.Types.OTHER, Categoly.SPECIAL),
  REAL("Types.REAL", java.sql.Types.REAL, Categoly.NUM),
  REF("Types.REF", java.sql.Types.REF, Categoly.SPECIAL),
  SMALLINT("Types.SMALLINT", java.sql.Types.SMALLINT, Categoly.NUM),
  STRUCT("Types.STRUCT", java.sql.Types.STRUCT, Categoly.SPECIAL),
  TIME("Types.TIME", java.sql.Types.TIME, Categoly.DAYTIME),
  TIMESTAMP("Types.TIMESTAMP", java.sql.Types.TIMESTAMP, Categoly.DAYTIME),
  TINYINT("Types.TINYINT", java.sql.Types.TINYINT, Categoly.NUM),
  VARBINARY("Types.VARBINARY", java.sql.Types.VARBINARY, Categoly.BIN),
  VARCHAR("Types.VARCHAR", java.sql.Types.VARCHAR, Categoly.CHAR);

  /**
   * Groups the constants. SPECIAL holds both extra entries and types such as ARRAY, STRUCT, NULL
   * and OTHER.
   */
  public enum Categoly {
    CHAR, BIT, BIN, NUM, DAYTIME, SPECIAL; }

  // 名前
  private final String name;
  /**
   * Unlike the other fields, this one is not final, but in this enum only the constructor assigns
   * it.
   */
  private int value;
  private final Categoly categoly;

  ConstSqlTypes(String name, int value, Categoly categoly) {
    this.name = name;
    this.value = value;
    this.categoly = categoly;

  }

  // コンボボックス用
  public String toString() {
    return name;
  }

  public int getValue() {
    return value;
  }

  public Categoly getCategoly() {
    return categoly;
  }

  /**
   * コンボボックスで選択された値から定数に変換するメソッド
   */
  public static ConstSqlTypes searchName(String name) {
    // An unknown label, or null, falls back to UNUSE, so a constant is always returned.
    for (ConstSqlTypes i : ConstSqlTypes.values()) {
      if (i.toString().equals(name)) {
        return i;
      }
    }
    return UNUSE;
  }

  public static ConstSqlTypes searchTypes(int value) {
    // Returns the first constant with an equal code. For example, Types.VARCHAR gives VARCHAR and
    // Integer.MAX_VALUE gives UNUSE. A code not listed gives OTHER, whose category is SPECIAL.
    for (ConstSqlTypes i : ConstSqlTypes.values()) {
      if (i.getValue()==value) {
        return i;
      }
    }
    return OTHER;
  }


  /**
   * The group label shown for this option.
   */
  public static String getEnumName() {
    return "SqlTypes";
  }

}
