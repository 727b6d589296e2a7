/*
 * Extends column metadata with a Java class name, precision, scale, and a Swing renderer and
 * editor used to show and edit the column in a table. The Java class is resolved from its name
 * only when first asked for, and then cached. Both class setters store just the name and clear the
 * cache. getConstructor finds a constructor that takes a String. When the class has none, it falls
 * back to String's own constructor and may warn the user, unless an SQL mapping is flagged.
 */
package elvevex.sql;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.sql.DatabaseMetaData;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import elvevex.gui.CellEditorSqlTable;
import elvevex.gui.CellRendererSqlTable;
import elvevex.gui.common.JDialogMessage;
import elvevex.sql.column.GetColumnResultSet;

public class ColumnInfoResult extends ColumnInfo {

    /**
     * May be null; getColumnClass then loads java.lang.Object.
     */
    private String columnClassName;

    /**
     * Cache filled by getColumnClass; null means the class has not been resolved yet.
     */
    private Class<?> columnClass;

    public GetColumnResultSet getColumnResultSet;

    public Method methodOfResultSet;

    private TableCellRenderer tableCellRenderer;

    private TableCellEditor tableCellEditor;

    /**
     * Zero or less means no size suffix in getColumnComment.
     */
    private int precision = 0;

    /**
     * Only shown in the comment when precision is also positive.
     */
    private int scale = 0;


    public ColumnInfoResult( int columnIndex, String columnName, int columnType, String columnTypeName, int nullable, String columnClassName, int precision, int scale ) {
        super( columnIndex, columnName, columnType, columnTypeName, nullable);
        this.columnClassName = columnClassName;
        this.precision = precision;
        this.scale = scale;

        // Each instance gets its own new renderer and editor; the setters replace them.
        setTableCellRenderer( new CellRendererSqlTable() );
        setTableCellEditor( new CellEditorSqlTable() );
    }


    /**
     * テーブルの列情報から、コンストラクタを作成します。
     * 
     * @param cit
     *            テーブルの列情報
     */
    public ColumnInfoResult( ColumnInfoTable cit ) {
        // Built from table metadata. columnNoNulls makes isNullable false. Class is String.
        // Precision and scale of 0 give no size suffix in the comment.
        this( cit.getColumnIndex(), cit.getColumnName(), cit.getSqlType().getValue(), cit.getColumnTypeName(), DatabaseMetaData.columnNoNulls, String.class.getName(), 0, 0 );
    }


    /**
     * Primitive type names cannot be loaded as classes by name, so getColumnClass looks them up
     * here first and uses the wrapper class.
     */
    private static Map<String, Class<?>> primitiveMap = new HashMap<String, Class<?>>();
    static {
        primitiveMap.put("byte", Byte.class);
        primitiveMap.put("short", Short.class);
        primitiveMap.put("int", Integer.class);
        primitiveMap.put("long", Long.class);
        primitiveMap.put("float", Float.class);
        primitiveMap.put("double", Double.class);
        primitiveMap.put("char", Character.class);
        primitiveMap.put("boolean", Boolean.class);
    }


    /**
     * カラムのクラスを取得します。
     * 
     * @return カラムのクラス
     */
    public Class<?> getColumnClass() {
        if (this.columnClass == null) {
            // The fallback name is used only for loading; the map lookup below still uses the
            // stored field.
            String name = columnClassName == null ? "java.lang.Object" : columnClassName;
            // For "int" this gives Integer.class and skips loading by name; a null name is not in
            // the map and falls through.
            columnClass = primitiveMap.get( this.columnClassName );
            if (this.columnClass == null) {
                try {
                    columnClass = SqlExec.classForName(name);
                } catch (ClassNotFoundException e) {
                    // On failure an error dialog is shown and Object is cached, so the dialog
                    // comes once until a class setter clears the cache.
                    JDialogMessage.errorDialog(e);
                    columnClass = Object.class;
                }
            }
        }
        return columnClass;
    }


    /**
     * カラムのクラスを設定します。<br> クラス名を保持し、取得済みのクラスはクリアします。
     * 
     * @param columnClass
     */
    public void setColumnClass( Class<?> columnClass ) {
        // Only the name is kept; passing int.class stores "int", which getColumnClass later maps
        // to Integer.
        this.columnClassName = columnClass.getName();
        // Clearing the cache makes the next getColumnClass resolve the new name.
        this.columnClass = null;
    }


    public void setColumnClassName( String columnClassName ) {
        this.columnClassName = columnClassName;
        this.columnClass = null;
    }


    /**
     * @return columnClassName を戻します。
     */
    public String getColumnClassName() {
        return columnClassName;
    }


    /**
     * (非 Javadoc)
     *
     * @see elvevex.sql.ColumnInfo#getColumnComment()
     */
    public String getColumnComment() {
        String comment = super.getColumnComment();

        // Precision 10 with scale 2 appends "(10.2)", precision 10 with scale 0 appends "(10)",
        // and precision 0 appends nothing.
        if ( precision <= 0 )
            return comment;
        else if (scale <= 0) {
            return comment + "(" + precision + ")";
        } else {
            return comment + "(" + precision + "." + scale + ")";
        }
    }


    public void setTableCellRenderer( TableCellRenderer tableCellRenderer ) {
        this.tableCellRenderer = tableCellRenderer;
    }


    public TableCellRenderer getTableCellRenderer() {
        return tableCellRenderer;
    }


    public void setTableCellEditor( TableCellEditor tableCellEditor ) {
        this.tableCellEditor = tableCellEditor;
    }


    public TableCellEditor getTableCellEditor() {
        return tableCellEditor;
    }


    /**
     * @return precision を戻します。
     */
    public int getPrecision() {
        return precision;
    }


    /**
     * @return scale を戻します。
     */
    public int getScale() {
        return scale;
    }


    /**
     * カラムのクラスの、String を引数とするコンストラクタを取得します。
     * 見つからない場合は String のコンストラクタを返します。
     *
     * @return コンストラクタ
     */
    public Constructor getConstructor() {
        Constructor constructor = null;
        try {

            // Looks up a public constructor taking one String, such as Integer(String); any
            // failure lands in the catch.
            constructor = getColumnClass().getConstructor( new Class[] { String.class } );
        } catch (Exception e) {
            // The warning is shown only when no SQL mapping has been flagged for this column.
            if (!isExistsSqlMapping()) {
                JDialogMessage
                .infoDialog(
                        getColumnClass().getName()
                        + "は、String を引数とするコンストラクタを持っていないので、更新時エラーが起きるかもしれません。\n"
                        + "「SQLマッピング設定」で、取得クラスとsql.Types値を設定してみてください。\n\n"
                        + "例えば、取得クラス= toString() , sql.Types値= Types.VARCHAR 等です。", "強制的にStringとして更新");
            }
            try {
                // Falling back to String(String) lets callers still build a value from text, which
                // is then a String.
                constructor = String.class.getConstructor(new Class[] { String.class });
            } catch (Exception ex) {
                // If even this lookup fails, the method returns null.
                ex.printStackTrace();
            }
        }
        Logger.global.fine( "constructor:" + constructor );

        return constructor;
    }


    /**
     * Set from outside through setExistsSqlMapping; when true, getConstructor does not show its
     * warning dialog.
     */
    private boolean existsSqlMapping = false;


    /**
     * @return existsSqlMapping を戻します。
     */
    public boolean isExistsSqlMapping() {
        return existsSqlMapping;
    }


    /**
     * @param existsSqlMapping
     *            existsSqlMapping を設定。
     */
    public void setExistsSqlMapping( boolean existsSqlMapping ) {
        this.existsSqlMapping = existsSqlMapping;
    }


}
