/*
 * Shows the JDBC metadata of a result set's columns as a transposed Swing table, where each
 * metadata property is one row and each result set column is one table column. setFixedCoulumn
 * builds a fresh header and fresh row vectors, fills the two leading label columns, and collects
 * the rows into tblRow. setData then appends one cell per result set column to every row through
 * setInfoAdd, and hands tblRow and header to a new table model on the event dispatch thread. The
 * constructor must run setFixedCoulumn before initialize, because getJTable builds the first,
 * label-only table from those vectors.
 */
package elvevex.gui;

import java.awt.BorderLayout;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import elvevex.gui.common.ColumnWidth;
import elvevex.gui.common.ConstSqlTypes;

public class JPanelResultSetMetaData extends JPanel {


	private JScrollPane jScrollPane = null;
	private JTable jTable = null;

	/**
	 * Column headings: two fixed labels, then "1" to "n" for the result set columns. Its size must
	 * stay equal to the length of every row vector.
	 */
	private Vector<Object> header;
	/**
	 * One Vector per displayed row; each starts with a description cell and a method label cell,
	 * then gains one cell per result set column.
	 */
	Vector<Object> tblgetCatalogName;
	Vector<Object> tblgetColumnClassName;
	Vector<Object> tblgetColumnDisplaySize;
	Vector<Object> tblgetColumnLabel;
	Vector<Object> tblgetColumnName;
	Vector<Object> tblgetColumnType;
	Vector<Object> tblgetColumnSqlTypeName;
	Vector<Object> tblgetColumnTypeName;
	Vector<Object> tblgetPrecision;
	Vector<Object> tblgetScale;
	Vector<Object> tblgetSchemaName;
	Vector<Object> tblgetTableName;
	Vector<Object> tblisAutoIncrement;
	Vector<Object> tblisCaseSensitive;
	Vector<Object> tblisCurrency;
	Vector<Object> tblisDefinitelyWritable;
	Vector<Object> tblisNullable;
	Vector<Object> tblisReadOnly;
	Vector<Object> tblisSearchable;
	Vector<Object> tblisSigned;
	Vector<Object> tblisWritable;
	Vector<Object> tblRealClassName;

	/**
	 * Row list in display order; its entries are the same Vector objects as the fields above, so
	 * appending to a field appends to that displayed row.
	 */
	private Vector<Vector> tblRow;

	public JPanelResultSetMetaData() {

		this.setFixedCoulumn();

		initialize();
	}

	/**
	 * Replaces the header and every row vector with new instances instead of clearing them, so a
	 * model already built on the old vectors keeps its data until a new model is set. Afterwards
	 * each row holds exactly two cells, matching the two header entries.
	 */
	private void setFixedCoulumn() {

		header = new Vector<Object>();

		tblgetCatalogName = new Vector<Object>();
		tblgetColumnClassName = new Vector<Object>();
		tblgetColumnDisplaySize = new Vector<Object>();
		tblgetColumnLabel = new Vector<Object>();
		tblgetColumnName= new Vector<Object>();
		tblgetColumnType= new Vector<Object>();
		tblgetColumnSqlTypeName = new Vector<Object>();
		tblgetColumnTypeName= new Vector<Object>();
		tblgetPrecision= new Vector<Object>();
		tblgetScale= new Vector<Object>();
		tblgetSchemaName= new Vector<Object>();
		tblgetTableName= new Vector<Object>();
		tblisAutoIncrement= new Vector<Object>();
		tblisCaseSensitive= new Vector<Object>();
		tblisCurrency= new Vector<Object>();
		tblisDefinitelyWritable= new Vector<Object>();
		tblisNullable= new Vector<Object>();
		tblisReadOnly= new Vector<Object>();
		tblisSearchable= new Vector<Object>();
		tblisSigned= new Vector<Object>();
		tblisWritable= new Vector<Object>();
		tblRealClassName = new Vector<Object>();

		// These adds fix the on-screen row order; a new property needs a field, an add here, both
		// label adds below and an add in setInfoAdd, or its row ends up shorter than the header.
		tblRow = new Vector<Vector> ();
		tblRow.add(tblgetCatalogName);
		tblRow.add(tblgetColumnClassName);
		tblRow.add(tblgetColumnDisplaySize);
		tblRow.add(tblgetColumnLabel);
		tblRow.add(tblgetColumnName);
		tblRow.add(tblgetColumnType);
		tblRow.add(tblgetColumnSqlTypeName);
		tblRow.add(tblgetColumnTypeName);
		tblRow.add(tblgetPrecision);
		tblRow.add(tblgetScale);
		tblRow.add(tblgetSchemaName);
		tblRow.add(tblgetTableName);
		tblRow.add(tblisAutoIncrement);
		tblRow.add(tblisCaseSensitive);
		tblRow.add(tblisCurrency);
		tblRow.add(tblisDefinitelyWritable);
		tblRow.add(tblisNullable);
		tblRow.add(tblisReadOnly);
		tblRow.add(tblisSearchable);
		tblRow.add(tblisSigned);
		tblRow.add(tblisWritable);
		tblRow.add(tblRealClassName);

		header.add("概要");
		tblgetCatalogName.add("列のテーブルのカタログ名");
		tblgetColumnClassName.add("Java クラスの完全名前");
		tblgetColumnDisplaySize.add("列の通常の最大幅を文字数");
		tblgetColumnLabel.add("印刷や表示に使用する列の推奨タイトル");
		tblgetColumnName.add("列の名前");
		tblgetColumnType.add("列の SQL 型");
		tblgetColumnSqlTypeName.add("★列の SQL 型の名称★");
		tblgetColumnTypeName.add("列のデータベース固有の型名");
		tblgetPrecision.add("列の 10 進桁数");
		tblgetScale.add("列の小数点以下の桁数");
		tblgetSchemaName.add("列のテーブルのスキーマ");
		tblgetTableName.add("列のテーブル名");
		tblisAutoIncrement.add("列が自動的番号付され読取専用で扱えるか");
		tblisCaseSensitive.add("列の大文字と小文字が区別されるか");
		tblisCurrency.add("列がキャッシュの値か");
		tblisDefinitelyWritable.add("列の書き込みが必ず成功するか");
		tblisNullable.add("列に NULL をセットできるか");
		tblisReadOnly.add("列が絶対的に書き込み可能でないか");
		tblisSearchable.add("列を where 節で使用できるか");
		tblisSigned.add("列の値が符号付き数値か");
		tblisWritable.add("列への書き込みを成功させることができるか");
		tblRealClassName.add("★getObjectのクラス名★");

		header.add("メソッド名");
		tblgetCatalogName.add("getCatalogName()");
		tblgetColumnClassName.add("getColumnClassName()");
		tblgetColumnDisplaySize.add("getColumnDisplaySize()");
		tblgetColumnLabel.add("getColumnLabel()");
		tblgetColumnName.add("getColumnName()");
		tblgetColumnType.add("getColumnType()");
		tblgetColumnSqlTypeName.add("★conv()★");
		tblgetColumnTypeName.add("getColumnTypeName()");
		tblgetPrecision.add("getPrecision()");
		tblgetScale.add("getScale()");
		tblgetSchemaName.add("getSchemaName()");
		tblgetTableName.add("getTableName()");
		tblisAutoIncrement.add("isAutoIncrement()");
		tblisCaseSensitive.add("isCaseSensitive()");
		tblisCurrency.add("isCurrency()");
		tblisDefinitelyWritable.add("isDefinitelyWritable()");
		tblisNullable.add("isNullable()");
		tblisReadOnly.add("isReadOnly()");
		tblisSearchable.add("isSearchable()");
		tblisSigned.add("isSigned()");
		tblisWritable.add("isWritable()");
		tblRealClassName.add("getObject()");
	}

	/**
	 * Rebuilds every row from rs: for a result set with 3 columns the header becomes the two
	 * labels plus "1", "2", "3", and every row holds 5 cells. A SQLException is printed, and the
	 * model is still replaced with whatever was collected before it.
	 */
	public void setData(ResultSet rs) {

		//列情報をリセットする
		this.setFixedCoulumn();

		//テーブル列情報をオブジェクトリストに追加(Data行の追加)
		try {
			ResultSetMetaData md = rs.getMetaData();
			// JDBC column indexes start at 1, so the header numbers equal the indexes passed to
			// ResultSetMetaData.
			for (int i = 1; i <= md.getColumnCount(); i++){

				//ヘッダーに列カウント追加
				header.add(Integer.toString(i));

				setInfoAdd(rs,i);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}


		//上記で作ったTable情報をテーブルに反映する
		SwingUtilities.invokeLater(new Runnable(){

			public void run() {
				DefaultTableModel tableModel = new DefaultTableModel(tblRow, header);
				jTable.setModel(tableModel);

				//列幅固定
				ColumnWidth.setColumnWidthResizeOff(jTable);
			}
		});
	}

	/**
	 * Appends one column's metadata, one value per row, so every row grows by exactly one cell per
	 * call. Numeric and boolean results are autoboxed and shown as Integer or Boolean objects.
	 */
	private void setInfoAdd(ResultSet rs, int column) throws SQLException {

		ResultSetMetaData md = rs.getMetaData();


		tblgetCatalogName.add(md.getCatalogName(column));
		tblgetColumnClassName.add(md.getColumnClassName(column));
		tblgetColumnDisplaySize.add(md.getColumnDisplaySize(column));
		tblgetColumnLabel.add(md.getColumnLabel(column));
		tblgetColumnName.add(md.getColumnName(column));
		tblgetColumnType.add(md.getColumnType(column));
		// The numeric type code is mapped by ConstSqlTypes.searchTypes, and the toString of its
		// result is what is shown.
		tblgetColumnSqlTypeName.add(
				ConstSqlTypes.searchTypes(md.getColumnType(column)).toString());

		tblgetColumnTypeName.add(md.getColumnTypeName(column));
		tblgetPrecision.add(md.getPrecision(column));
		tblgetScale.add(md.getScale(column));
		tblgetSchemaName.add(md.getSchemaName(column));
		tblgetTableName.add(md.getTableName(column));
		tblisAutoIncrement.add(md.isAutoIncrement(column));
		tblisCaseSensitive.add(md.isCaseSensitive(column));
		tblisCurrency.add(md.isCurrency(column));
		tblisDefinitelyWritable.add(md.isDefinitelyWritable(column));
		tblisNullable.add(md.isNullable(column));
		tblisReadOnly.add(md.isReadOnly(column));
		tblisSearchable.add(md.isSearchable(column));
		tblisSigned.add(md.isSigned(column));
		tblisWritable.add(md.isWritable(column));
		// Unlike the other rows, this one reads the value at the result set's current cursor row.
		// It shows that value's runtime class name, or "#NULL#" when the value is SQL NULL.
		Object o = rs.getObject(column);
		if (o == null){
			tblRealClassName.add("#NULL#");
		}
		else {
			tblRealClassName.add(o.getClass().getName());
		}
	}


	/**
	 * This method initializes this
	 *
	 * @return void
	 */
	private void initialize() {
        // The table sits in a scroll pane at the center of the border layout, so the header stays
        // visible while wide tables scroll.
        this.setName("QueryResultSet");
        this.setLayout(new BorderLayout());
        this.add(getJScrollPane(), BorderLayout.CENTER);
	}


	/**
	 * This method initializes jScrollPane
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTable
	 *
	 * @return javax.swing.JTable
	 */
	private JTable getJTable() {
		if (jTable == null) {
			// Built directly on tblRow and header as they stand at construction, holding only the
			// two label columns. setData later replaces the model, not this table.
			jTable = new JTable(tblRow, header);
		}
		return jTable;
	}

}
