/*
 * Holds one mapping from a DBMS product name and a column type name to the way such a column is
 * read and shown, stored as an element under the sqlmappinginfos root with a key attribute of the
 * form dbms:type. search finds the mapping for a result column and, if it exists and is enabled,
 * sets the ResultSet getter or reader class, the renderer, the editor and the SQL type on that
 * column. The other public methods form a load, edit and save cycle: keyDataLoad or getInfoList
 * fill instances from the settings, the setters change fields, and currentDataSave or
 * removeParameter write back by key.
 */
package elvevex.sql;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import elvevex.SettingFile;
import elvevex.gui.common.ConstSqlTypes;
import elvevex.sql.column.GetColumnBinary;
import elvevex.sql.column.GetColumnResultSet;

/**
 * SQLマッピング情報<br>
 * DBMS名称とデータ型ごとに、結果の取得方法を設定ファイルの sqlmappinginfos に保存する
 */
public class SqlMappingInfo {

	private static final String ROOT = "sqlmappinginfos";
	private static final String TAG = "sqlmappinginfo";

	/** バイナリ取得制限時の取得バイト数 */
	private static final int BINARY_DATA_SIZE = 1024;

	/**
	 * Defaults for a new mapping: enabled, no class names and the UNUSE SQL type; an empty string
	 * means an item is not set, and that is what search tests for.
	 */
	private boolean enable = true;
	private String dbms = "";
	private String type = "";
	private String resultSetMethodName = "";
	private String getResultSetClassName = "";
	private String cellRendererClassName = "";
	private String cellEditorClassName = "";
	private ConstSqlTypes sqlTypes = ConstSqlTypes.UNUSE;

	/**
	 * 接続中のDBMSとカラムのデータ型に有効なマッピングがあれば、カラム情報に設定する
	 *
	 * @param col カラム情報
	 * @param binaryDatalimit バイナリの取得サイズを制限する場合 true
	 * @throws Exception 製品名の取得、クラスのロード・生成の例外
	 */
	public void search(ColumnInfoResult col, boolean binaryDatalimit) throws Exception {
		// The key is built like getKeyValue, so a mapping saved with dbms D and type VARCHAR
		// matches a VARCHAR column while connected to a product named D, under the key
		// "D:VARCHAR".
		Element element = find(SqlExec.getDatabaseProductName() + ":" + col.getColumnTypeName());
		if (element == null) {
			return;
		}
		// A separate instance is loaded so that search leaves this object's own fields untouched.
		SqlMappingInfo info = new SqlMappingInfo();
		info.load(element);
		if (!info.enable) {
			return;
		}
		// ResultSet のメソッド、または GetColumnResultSet 等のクラス
		if (!info.resultSetMethodName.equals("")) {
			col.methodOfResultSet = ResultSet.class.getMethod(info.resultSetMethodName, int.class);
			col.setColumnClass(col.methodOfResultSet.getReturnType());
		} else if (!info.getResultSetClassName.equals("")) {
			Class<?> cls = SqlExec.classForName(info.getResultSetClassName);
			// A loaded class that is not a GetColumnResultSet still becomes the column class, but
			// no reader is set.
			if (GetColumnResultSet.class.isAssignableFrom(cls)) {
				// Binary readers get the byte-limit constructor only when a limit is asked for;
				// every other case needs a no-argument constructor.
				if (binaryDatalimit && GetColumnBinary.class.isAssignableFrom(cls)) {
					col.getColumnResultSet = (GetColumnResultSet) cls.getConstructor(int.class).newInstance(BINARY_DATA_SIZE);
				} else {
					col.getColumnResultSet = (GetColumnResultSet) cls.getConstructor().newInstance();
				}
			}
			col.setColumnClass(cls);
		}
		if (!info.cellRendererClassName.equals("")) {
			col.setTableCellRenderer((TableCellRenderer) SqlExec.classForName(info.cellRendererClassName).getConstructor().newInstance());
		}
		if (!info.cellEditorClassName.equals("")) {
			Class<?> cls = SqlExec.classForName(info.cellEditorClassName);
			// The editor is built with a new JTextField first; a class without that constructor
			// falls back to its no-argument one.
			try {
				col.setTableCellEditor((TableCellEditor) cls.getConstructor(JTextField.class).newInstance(new JTextField()));
			} catch (NoSuchMethodException e) {
				col.setTableCellEditor((TableCellEditor) cls.getConstructor().newInstance());
			}
		}
		// JDBC はドライバーの型のまま
		if (info.sqlTypes != ConstSqlTypes.JDBC) {
			col.setSqlMappingSqlType(info.sqlTypes);
		}
		// An exception from any earlier step propagates before this flag is set, even if some
		// column settings were already applied.
		col.setExistsSqlMapping(true);
	}

	/**
	 * 保存されている全てのマッピング情報
	 */
	public List<SqlMappingInfo> getInfoList() {
		// Each element under the root becomes a new instance in document order; an empty root
		// gives an empty list.
		List<SqlMappingInfo> list = new ArrayList<SqlMappingInfo>();
		NodeList nodeList = getRoot().getElementsByTagName(TAG);
		for (int i = 0; i < nodeList.getLength(); i++) {
			SqlMappingInfo info = new SqlMappingInfo();
			info.load((Element) nodeList.item(i));
			list.add(info);
		}
		return list;
	}

	/**
	 * キーのマッピング情報を読込む。無い場合は初期値のまま
	 *
	 * @param key getKeyValue() の値
	 */
	public void keyDataLoad(String key) {
		Element element = find(key);
		if (element != null) {
			load(element);
		}
	}

	/**
	 * 現在の内容を保存する（無ければ追加）
	 */
	public void currentDataSave() {
		// The key attribute is written only when the element is created; later saves rewrite dbms
		// and type, but a changed dbms or type gives a new key, so saving then adds a new element
		// instead of renaming the old one.
		Element element = find(getKeyValue());
		if (element == null) {
			element = SettingFile.getInstance().createElement(TAG);
			element.setAttribute("key", getKeyValue());
			getRoot().appendChild(element);
		}
		element.setAttribute("enable", String.valueOf(enable));
		element.setAttribute("dbms", dbms);
		element.setAttribute("type", type);
		element.setAttribute("resultSetMethodName", resultSetMethodName);
		element.setAttribute("getResultSetClassName", getResultSetClassName);
		element.setAttribute("cellRendererClassName", cellRendererClassName);
		element.setAttribute("cellEditorClassName", cellEditorClassName);
		element.setAttribute("sqlTypes", sqlTypes.toString());
	}

	/**
	 * 保存されている内容を削除する
	 */
	public void removeParameter() {
		// The lookup uses the current dbms and type, so this removes the element stored under that
		// key.
		Element element = find(getKeyValue());
		if (element != null) {
			element.getParentNode().removeChild(element);
		}
	}

	/**
	 * DBMS名称とデータ型のキー
	 */
	public String getKeyValue() {
		return dbms + ":" + type;
	}

	private void load(Element element) {
		// DOM getAttribute returns an empty string for a missing attribute, so an element without
		// enable loads as disabled and missing names load as empty.
		enable = Boolean.parseBoolean(element.getAttribute("enable"));
		dbms = element.getAttribute("dbms");
		type = element.getAttribute("type");
		resultSetMethodName = element.getAttribute("resultSetMethodName");
		getResultSetClassName = element.getAttribute("getResultSetClassName");
		cellRendererClassName = element.getAttribute("cellRendererClassName");
		cellEditorClassName = element.getAttribute("cellEditorClassName");
		sqlTypes = ConstSqlTypes.searchName(element.getAttribute("sqlTypes"));
	}

	private Element find(String key) {
		return SettingFile.getElementSearchingAttribute(getRoot(), TAG, "key", key);
	}

	/**
	 * 全初期化で削除されることがあるので、毎回取得する
	 */
	private Element getRoot() {
		return SettingFile.getInstance().getRootElement(ROOT);
	}

	public boolean getEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public String getDbms() {
		return dbms;
	}

	public void setDbms(String dbms) {
		this.dbms = dbms;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getResultSetMethodName() {
		return resultSetMethodName;
	}

	public void setResultSetMethodName(String resultSetMethodName) {
		this.resultSetMethodName = resultSetMethodName;
	}

	public String getGetResultSetClassName() {
		return getResultSetClassName;
	}

	public void setGetResultSetClassName(String getResultSetClassName) {
		this.getResultSetClassName = getResultSetClassName;
	}

	public String getCellRendererClassName() {
		return cellRendererClassName;
	}

	public void setCellRendererClassName(String cellRendererClassName) {
		this.cellRendererClassName = cellRendererClassName;
	}

	public String getCellEditorClassName() {
		return cellEditorClassName;
	}

	public void setCellEditorClassName(String cellEditorClassName) {
		this.cellEditorClassName = cellEditorClassName;
	}

	public ConstSqlTypes getSqlTypes() {
		return sqlTypes;
	}

	public void setSqlTypes(ConstSqlTypes sqlTypes) {
		this.sqlTypes = sqlTypes;
	}
}
