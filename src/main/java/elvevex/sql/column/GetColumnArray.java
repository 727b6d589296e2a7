/*
 * Reads an SQL ARRAY column into a list of its elements, along with the element type and its type
 * name. A default instance serves as the reader, and getData returns a new, filled instance whose
 * toString prints that list.
 */
package elvevex.sql.column;

import java.sql.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Struct;
import java.util.ArrayList;
import java.util.List;

import elvevex.gui.common.ConstSqlTypes;

/**
 * カラム値 :ARRAY を表す
 */
public class GetColumnArray implements GetColumnResultSet {

	ConstSqlTypes sqlTypes;
	String sqlTypeName;
	List<Object> list;

	public GetColumnArray() {
	}

	/**
	 * @param list 配列要素
	 * @param sqlTypes 配列要素のデータ型
	 * @param sqlTypeName   配列要素のデータ型の名前
	 */
	public GetColumnArray(List<Object> list, ConstSqlTypes sqlTypes,
			String sqlTypeName) {
		this.sqlTypes = sqlTypes;
		this.sqlTypeName = sqlTypeName;
		this.list = list;
	}

	/**
	 * 表の1カラムの値をArray型で取得する.
	 *       要素が STRUCT 型の場合は、その型名と属性を標準出力に出力する
	 */
	public Object getData(ResultSet resultSet, int columnIndex) throws Exception {
		Array array = resultSet.getArray(columnIndex);
		if (resultSet.wasNull() || array == null)
			return null;

		ConstSqlTypes sqlTypes = ConstSqlTypes.searchTypes(array.getBaseType());
		String sqlTypeName = array.getBaseTypeName();
		Object o = array.getArray();
		// A result of getArray that is not a Java array is returned unchanged rather than wrapped.
		if (o.getClass().isArray() == false)
			return o;

		List<Object> list = new ArrayList<Object>();
		// Reflection reads any array, primitive ones included, boxing each element as it goes.
		for (int j = 0; j < java.lang.reflect.Array.getLength(o); j++) {
			Object obj = java.lang.reflect.Array.get(o, j);
			list.add(obj);
			if (obj instanceof Struct) {
				Struct struct = (Struct) obj;
				// Struct elements are only printed to standard output. A failure while printing is
				// logged, and the element stays in the list.
				try {
					System.out.println(struct.getSQLTypeName());
					for (Object e : struct.getAttributes()) {
						System.out.println(e);
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}

		return new GetColumnArray(list, sqlTypes, sqlTypeName);
	}

	public String toString() {
		return list.toString();
	}
}
