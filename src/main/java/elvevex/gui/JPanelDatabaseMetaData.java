/*
 * Shows what a JDBC DatabaseMetaData object reports, in a Swing panel with one tab per metadata
 * call. The first tab lists many scalar metadata methods as method/value rows. Each other tab
 * lists the rows of one ResultSet-returning call, such as getCatalogs, getTables or
 * getProcedureColumns. The constructor builds every component through lazy get methods, then gives
 * all twelve tables one shared renderer that marks null cells. setData keeps the metadata object
 * in the dmd field, fills the argument-free tabs at once and resets the seven filtered tabs to
 * header-only tables. Each filtered tab's search button later runs its set method with the stored
 * dmd and that tab's current combo box values, so a search before setData only clears its table.
 */
package elvevex.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import elvevex.gui.common.ColumnWidth;
import elvevex.gui.common.JComboBoxSearchPattern;
import elvevex.gui.common.JDialogMessage;

/**
 * Every component field below starts as null and is created the first time its get method runs.
 * Building the tabbed pane in initialize calls all of those getters, so after the constructor each
 * table, combo box and button exists exactly once.
 */
public class JPanelDatabaseMetaData extends JPanel {
	private static final long serialVersionUID = 1L;

	//セルレンダラ
	class CellRendererDatabaseMetaData extends DefaultTableCellRenderer{
		private static final long serialVersionUID = -5502420734972638184L;

		/**
		 * One instance of this renderer paints every cell of all twelve tables, so each call must
		 * set every property it changes. It lets the default renderer fill in text, colours and
		 * font, then chooses the alignment from the value's type. A null value is replaced by a
		 * small centred marker. Example: an Integer such as 128 is drawn right-aligned, a Boolean
		 * true left-aligned, and a null remark as the marker in 10-point type.
		 */
		public Component getTableCellRendererComponent(
				JTable table,
				Object value,
				boolean isSelected,
				boolean hasFocus,
				int row,
				int column) {
			// The superclass call resets foreground, background and font from the table and sets
			// the cell text from the value. This undoes whatever the previous cell left on this
			// shared label. It has to come before the changes below, or it would overwrite them.
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			//右詰め
			setHorizontalAlignment((value instanceof Number) ? SwingConstants.RIGHT : SwingConstants.LEFT);
			// Null cells get a visible marker so a SQL NULL can be told apart from an empty
			// string. The separator rows of the first tab hold empty strings, not null, so they
			// stay blank.
			if(value == null){
				setValue("#NULL#");
				// deriveFont keeps the current style and changes only the size, to 10. The next
				// call's superclass step sets the table font again, so the smaller size affects
				// this cell alone.
				setFont(getFont().deriveFont(getFont().getStyle(), 10));//フォント
				// This runs after the type-based alignment and overrides it, so the marker is
				// centred whatever column it falls in.
				setHorizontalAlignment(SwingConstants.CENTER);
			}

			// The same label object is returned for every cell; the table only paints with it, so
			// one instance serves every row and column.
			return this;
		}

	}

	private JTabbedPane jTabbedPane = null;
	private JScrollPane jScrollPaneRet = null;
	private JTable jTableReturn = null;
	private JScrollPane jScrollPaneTableTypes = null;
	private JTable jTableTableTypes = null;
	private JScrollPane jScrollPaneTypeInfo = null;
	private JTable jTableTypeInfo = null;
	private JScrollPane jScrollPaneUDTs = null;
	private JTable jTableUDTs = null;
	private JPanel jPanelUDTs = null;
	private JPanel jPanelUDTsSearch = null;
	/**
	 * Filter combo boxes of the getUDTs() tab. The fields without a numeric suffix belong to that
	 * tab, and the numbered ones to the others: 1 tables, 2 procedure columns, 3 procedures, 4
	 * attributes, 5 super types, 6 columns. The search buttons follow the same suffixes.
	 */
	private JComboBoxSearchPattern jComboBoxCatalog = null;
	private JComboBoxSearchPattern jComboBoxSchemaPattern = null;
	private JComboBoxSearchPattern jComboBoxTypeNamePattern = null;
	/**
	 * Types box of the getUDTs() tab. It is built disabled and not editable, and setUDTs never
	 * reads it.
	 */
	private JComboBoxSearchPattern jComboBoxTypes = null;
	/**
	 * The label fields are assigned inside the search-panel getters rather than by getters of
	 * their own, so each stays null until its panel is built.
	 */
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel2 = null;
	private JLabel jLabel3 = null;
	private JButton jButtonSearch = null;
	/**
	 * The metadata object handed to setData. The search buttons' listeners read this field when
	 * clicked, so a search always queries the object given by the latest setData call. While the
	 * field is still null, a click only clears that tab's table.
	 */
	private DatabaseMetaData dmd;
	private JPanel jPanelProcedureColumns = null;
	private JPanel jPanelProcedureColumnsSearch = null;
	private JScrollPane jScrollPaneProcedureColumns = null;
	private JTable jTableProcedureColumns = null;
	private JLabel jLabel4 = null;
	private JLabel jLabel5 = null;
	private JLabel jLabel6 = null;
	private JLabel jLabel7 = null;
	private JComboBoxSearchPattern jComboBoxColumnNamePattern2 = null;
	private JComboBoxSearchPattern jComboBoxProcedureNamePattern2 = null;
	private JButton jButtonSearch2 = null;
	private JComboBoxSearchPattern jComboBoxCatalog2 = null;
	private JComboBoxSearchPattern jComboBoxSchemaPattern2 = null;
	private JPanel jPanelProcedures = null;
	private JPanel jPanelProceduresSearch = null;
	private JScrollPane jScrollPaneProcedures = null;
	private JTable jTableProcedures = null;
	private JLabel jLabel8 = null;
	private JLabel jLabel9 = null;
	private JLabel jLabel10 = null;
	private JComboBoxSearchPattern jComboBoxCatalog3 = null;
	private JComboBoxSearchPattern jComboBoxProcedureNamePattern3 = null;
	private JComboBoxSearchPattern jComboBoxSchemaPattern3 = null;
	private JButton jButtonSearch3 = null;
	private JPanel jPanelSuperTypes = null;
	private JPanel jPanelAttributes = null;
	private JPanel jPanelSuperTypesSearch = null;
	private JPanel jPanelAttributesSearch = null;
	private JScrollPane jScrollPaneSuperTypes = null;
	private JTable jTableSuperTypes = null;
	private JScrollPane jScrollPaneAttributes = null;
	private JTable jTableAttributes = null;
	private JLabel jLabel11 = null;
	private JLabel jLabel111 = null;
	private JComboBoxSearchPattern jComboBoxCatalog4 = null;
	private JComboBoxSearchPattern jComboBoxCatalog5 = null;
	private JLabel jLabel12 = null;
	private JLabel jLabel13 = null;
	private JComboBoxSearchPattern jComboBoxSchemaPattern4 = null;
	private JComboBoxSearchPattern jComboBoxSchemaPattern5 = null;
	private JLabel jLabel21 = null;
	private JComboBoxSearchPattern jComboBoxTypeNamePattern5 = null;
	private JLabel jLabel23 = null;
	private JComboBoxSearchPattern jComboBoxTypeNamePattern4 = null;
	private JButton jButtonSearch5 = null;
	private JButton jButtonSearch4 = null;
	private JLabel jLabel14 = null;
	private JComboBoxSearchPattern jComboBoxAttributeNamePattern4 = null;
	private JScrollPane jScrollPaneCatalogs = null;
	private JTable jTableCatalogs = null;
	private JTable jTableSchemas = null;
	private JScrollPane jScrollPaneSchemas = null;
	private JPanel jPanelTables = null;
	private JScrollPane jScrollPaneTables = null;
	private JTable jTableTables = null;
	private JPanel jPanelTablesSearch = null;
	private JLabel jLabel15 = null;
	private JComboBoxSearchPattern jComboBoxCatalog1 = null;
	private JLabel jLabel16 = null;
	private JComboBoxSearchPattern jComboBoxSchemaPattern1 = null;
	private JLabel jLabel22 = null;
	private JComboBoxSearchPattern jComboBoxTableNamePattern1 = null;
	private JLabel jLabel31 = null;
	private JComboBoxSearchPattern jComboBoxTypes1 = null;
	private JButton jButtonSearch1 = null;
	private JPanel jPanelColumns = null;
	private JPanel jPanelColumnsSearch = null;
	private JScrollPane jScrollPaneColumns = null;
	private JTable jTableColumns = null;
	private JComboBoxSearchPattern jComboBoxSchemaPattern6 = null;
	private JComboBoxSearchPattern jComboBoxColumnNamePattern6 = null;
	private JLabel jLabel151 = null;
	private JLabel jLabel161 = null;
	private JLabel jLabel311 = null;
	private JButton jButtonSearch6 = null;
	private JComboBoxSearchPattern jComboBoxCatalog6 = null;
	private JComboBoxSearchPattern jComboBoxTableNamePattern6 = null;
	private JLabel jLabel221 = null;

	/**
	 * This is the default constructor
	 */
	public JPanelDatabaseMetaData() {
		super();
		// initialize must run first. The tables are created by the getters it triggers, and each
		// setDefaultRenderer call below would throw NullPointerException on a table that does not
		// exist yet.
		initialize();

		//セルレンダラーのインスタンス
		CellRendererDatabaseMetaData crdmd = new CellRendererDatabaseMetaData();
		//セルレンダラをセット
		jTableReturn.setDefaultRenderer(Object.class, crdmd);
		// Registering for Object.class covers every column, because DefaultTableModel reports
		// Object as the class of each column. One renderer instance can be shared by all tables
		// because it keeps no state from one cell to the next.
		jTableCatalogs.setDefaultRenderer(Object.class, crdmd);
		jTableSchemas.setDefaultRenderer(Object.class, crdmd);
		jTableTables.setDefaultRenderer(Object.class, crdmd);
		jTableColumns.setDefaultRenderer(Object.class, crdmd);
		jTableTableTypes.setDefaultRenderer(Object.class, crdmd);
		jTableTypeInfo.setDefaultRenderer(Object.class, crdmd);
		jTableUDTs.setDefaultRenderer(Object.class, crdmd);
		jTableSuperTypes.setDefaultRenderer(Object.class, crdmd);
		jTableAttributes.setDefaultRenderer(Object.class, crdmd);
		jTableProcedures.setDefaultRenderer(Object.class, crdmd);
		jTableProcedureColumns.setDefaultRenderer(Object.class, crdmd);
	}

	/**
	 * このメソッドはデータベースメタデータを呼びだす。
	 * 各取得のTBを生成する。
	 *
	 * @param dmd (DatabaseMetaData)。
	 */
	public void setData(DatabaseMetaData dmd){
		// The argument is stored before any tab is filled so that later button clicks reuse it. A
		// later setData call replaces it and refills the tabs that take no filter.
		this.dmd = dmd;

		// Unfiltered tabs are queried right away with dmd: the scalar list, catalogs and schemas
		// here, then table types and type info below.
		setReturn(dmd);
		setCatalogs(dmd);

		setSchemas(dmd);

		// Filtered tabs get null. This makes each set method install an empty model with its
		// headers and return before reading any combo box or querying. Example: after setData the
		// getTables() tab shows ten empty header columns. It stays that way until its button is
		// pressed, which calls setTables(dmd) with the typed filters.
		setTables(null);
		setTableTypes(dmd);
		setTypeInfo(dmd);
		// The order of these calls does not matter: each set method touches only its own table and
		// combo boxes. Each one also catches its own failures, so an error dialog from one query
		// does not stop the calls after it.
		setUDTs(null);
		setSuperTypes(null);
		setAttributes(null);
		setProcedures(null);
		setColumns(null);
		setProcedureColumns(null);
	}

	/**
	 * データベースメタデータTBのメソッドの値を表示する。
	 *
	 * @param dmd (DatabaseMetaData)。
	 */
	private void setReturn(DatabaseMetaData dmd){
		// Builds the first tab as one row per metadata method: the method's name as text on the
		// left, and on the right its result or the text of the exception it threw. Blank rows
		// split the list into groups. The model starts with zero rows and is filled completely
		// before it is attached to the table. There is no null check: with a null dmd each call
		// throws NullPointerException inside its own try, so every value cell shows that
		// exception's text.
		DefaultTableModel tm = new DefaultTableModel(
			new String[]{"               method               ", "     return value     "},
			0);

		// Blank separator row. addRow accepts an Object array, and the empty strings keep the
		// renderer from drawing the null marker. The same array is added many times, but
		// DefaultTableModel converts an array into a new Vector for each row, so the rows do not
		// share storage.
		String[] sepa = {"", ""};//セパレータ

		// A fresh Vector is created for every row because addRow(Vector) stores that Vector object
		// itself as the row. Refilling one Vector would make all the rows change together.
		Vector<Object> rowData = null;

		//allTablesAreSelectable()
		rowData = new Vector<Object>();
		// Each entry follows one pattern: add the name text, try the call and add its result, fall
		// back to the exception text, then add the row.
		rowData.add("allTablesAreSelectable()");
		// The try wraps a single call, so a driver that throws for one method still fills every
		// other row.
		try{
			// The boolean result is autoboxed to Boolean, which the renderer draws left-aligned.
			// int results further down become Integer and are drawn right-aligned.
			rowData.add(dmd.allTablesAreSelectable());
		}catch(Exception e){
			// toString gives the exception class name followed by its message. A driver that
			// refuses a call therefore shows, for example, a
			// java.sql.SQLFeatureNotSupportedException line in the value column instead of a
			// value.
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getURL()
		rowData = new Vector<Object>();
		rowData.add("getURL()");
		try{
			// getURL may return null when the driver cannot form a URL; that null goes into the
			// row and appears as the marker.
			rowData.add(dmd.getURL());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getUserName()
		rowData = new Vector<Object>();
		rowData.add("getUserName()");
		try{
			rowData.add(dmd.getUserName());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//isReadOnly()
		rowData = new Vector<Object>();
		rowData.add("isReadOnly()");
		try{
			rowData.add(dmd.isReadOnly());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		// Separators like this one divide the list into groups: connection facts, product and
		// driver details, SQL grammar levels, function lists, query features, identifiers, nulls,
		// joins, transactions, limits, catalogs, schemas and naming terms.
		tm.addRow(sepa);

		//getDatabaseProductName()
		rowData = new Vector<Object>();
		rowData.add("getDatabaseProductName()");
		try{
			rowData.add(dmd.getDatabaseProductName());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getDatabaseProductVersion()
		rowData = new Vector<Object>();
		rowData.add("getDatabaseProductVersion()");
		try{
			rowData.add(dmd.getDatabaseProductVersion());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getDriverName()
		rowData = new Vector<Object>();
		rowData.add("getDriverName()");
		try{
			rowData.add(dmd.getDriverName());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getDriverVersion()
		rowData = new Vector<Object>();
		rowData.add("getDriverVersion()");
		try{
			rowData.add(dmd.getDriverVersion());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getDriverMajorVersion()
		rowData = new Vector<Object>();
		rowData.add("getDriverMajorVersion()");
		try{
			// getDriverMajorVersion returns an int, shown as a number at the right edge of its
			// cell. A driver with major version 4 shows 4 there.
			rowData.add(dmd.getDriverMajorVersion());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		tm.addRow(sepa);

		//supportsANSI92EntryLevelSQL()
		rowData = new Vector<Object>();
		rowData.add("supportsANSI92EntryLevelSQL()");
		try{
			rowData.add(dmd.supportsANSI92EntryLevelSQL());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsANSI92IntermediateSQL()
		rowData = new Vector<Object>();
		rowData.add("supportsANSI92IntermediateSQL()");
		try{
			rowData.add(dmd.supportsANSI92IntermediateSQL());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsANSI92FullSQL()
		rowData = new Vector<Object>();
		rowData.add("supportsANSI92FullSQL()");
		try{
			rowData.add(dmd.supportsANSI92FullSQL());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsIntegrityEnhancementFacility()
		rowData = new Vector<Object>();
		rowData.add("supportsIntegrityEnhancementFacility()");
		try{
			rowData.add(dmd.supportsIntegrityEnhancementFacility());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsMinimumSQLGrammar()
		rowData = new Vector<Object>();
		rowData.add("supportsMinimumSQLGrammar()");
		try{
			rowData.add(dmd.supportsMinimumSQLGrammar());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsCoreSQLGrammar()
		rowData = new Vector<Object>();
		rowData.add("supportsCoreSQLGrammar()");
		try{
			rowData.add(dmd.supportsCoreSQLGrammar());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsExtendedSQLGrammar()
		rowData = new Vector<Object>();
		rowData.add("supportsExtendedSQLGrammar()");
		try{
			rowData.add(dmd.supportsExtendedSQLGrammar());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		tm.addRow(sepa);

		//getSQLKeywords()
		rowData = new Vector<Object>();
		rowData.add("getSQLKeywords()");
		try{
			// The keyword and function lists are single strings. Each is drawn in one cell on one
			// line, since the renderer is a label and does not wrap text.
			rowData.add(dmd.getSQLKeywords());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getNumericFunctions()
		rowData = new Vector<Object>();
		rowData.add("getNumericFunctions()");
		try{
			rowData.add(dmd.getNumericFunctions());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getStringFunctions()
		rowData = new Vector<Object>();
		rowData.add("getStringFunctions()");
		try{
			rowData.add(dmd.getStringFunctions());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getSystemFunctions()
		rowData = new Vector<Object>();
		rowData.add("getSystemFunctions()");
		try{
			rowData.add(dmd.getSystemFunctions());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getTimeDateFunctions()
		rowData = new Vector<Object>();
		rowData.add("getTimeDateFunctions()");
		try{
			rowData.add(dmd.getTimeDateFunctions());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsConvert()
		rowData = new Vector<Object>();
		rowData.add("supportsConvert()");
		try{
			rowData.add(dmd.supportsConvert());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		tm.addRow(sepa);

		//supportsExpressionsInOrderBy()
		rowData = new Vector<Object>();
		rowData.add("supportsExpressionsInOrderBy()");
		try{
			rowData.add(dmd.supportsExpressionsInOrderBy());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsOrderByUnrelated()
		rowData = new Vector<Object>();
		rowData.add("supportsOrderByUnrelated()");
		try{
			rowData.add(dmd.supportsOrderByUnrelated());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsGroupBy()
		rowData = new Vector<Object>();
		rowData.add("supportsGroupBy()");
		try{
			rowData.add(dmd.supportsGroupBy());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsGroupByUnrelated()
		rowData = new Vector<Object>();
		rowData.add("supportsGroupByUnrelated()");
		try{
			rowData.add(dmd.supportsGroupByUnrelated());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsGroupByBeyondSelect()
		rowData = new Vector<Object>();
		rowData.add("supportsGroupByBeyondSelect()");
		try{
			rowData.add(dmd.supportsGroupByBeyondSelect());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsUnion()
		rowData = new Vector<Object>();
		rowData.add("supportsUnion()");
		try{
			rowData.add(dmd.supportsUnion());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsUnionAll()
		rowData = new Vector<Object>();
		rowData.add("supportsUnionAll()");
		try{
			rowData.add(dmd.supportsUnionAll());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		tm.addRow(sepa);

		//supportsLikeEscapeClause()
		rowData = new Vector<Object>();
		rowData.add("supportsLikeEscapeClause()");
		try{
			rowData.add(dmd.supportsLikeEscapeClause());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getSearchStringEscape()
		rowData = new Vector<Object>();
		rowData.add("getSearchStringEscape()");
		try{
			rowData.add(dmd.getSearchStringEscape());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		tm.addRow(sepa);

		//supportsMixedCaseIdentifiers()
		rowData = new Vector<Object>();
		rowData.add("supportsMixedCaseIdentifiers()");
		try{
			// Each of these identifier questions is a separate boolean. A driver may report true
			// for more than one, and each row shows its own answer without cross-checking the
			// others.
			rowData.add(dmd.supportsMixedCaseIdentifiers());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//storesUpperCaseIdentifiers()
		rowData = new Vector<Object>();
		rowData.add("storesUpperCaseIdentifiers()");
		try{
			rowData.add(dmd.storesUpperCaseIdentifiers());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//storesLowerCaseIdentifiers()
		rowData = new Vector<Object>();
		rowData.add("storesLowerCaseIdentifiers()");
		try{
			rowData.add(dmd.storesLowerCaseIdentifiers());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//storesMixedCaseIdentifiers()
		rowData = new Vector<Object>();
		rowData.add("storesMixedCaseIdentifiers()");
		try{
			rowData.add(dmd.storesMixedCaseIdentifiers());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsMixedCaseQuotedIdentifiers()
		rowData = new Vector<Object>();
		rowData.add("supportsMixedCaseQuotedIdentifiers()");
		try{
			rowData.add(dmd.supportsMixedCaseQuotedIdentifiers());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//storesUpperCaseQuotedIdentifiers()
		rowData = new Vector<Object>();
		rowData.add("storesUpperCaseQuotedIdentifiers()");
		try{
			rowData.add(dmd.storesUpperCaseQuotedIdentifiers());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//storesLowerCaseQuotedIdentifiers()
		rowData = new Vector<Object>();
		rowData.add("storesLowerCaseQuotedIdentifiers()");
		try{
			rowData.add(dmd.storesLowerCaseQuotedIdentifiers());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//storesMixedCaseQuotedIdentifiers()
		rowData = new Vector<Object>();
		rowData.add("storesMixedCaseQuotedIdentifiers()");
		try{
			rowData.add(dmd.storesMixedCaseQuotedIdentifiers());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getIdentifierQuoteString()
		rowData = new Vector<Object>();
		rowData.add("getIdentifierQuoteString()");
		try{
			rowData.add(dmd.getIdentifierQuoteString());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getSearchStringEscape()
		rowData = new Vector<Object>();
		rowData.add("getSearchStringEscape()");
		try{
			rowData.add(dmd.getSearchStringEscape());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getExtraNameCharacters()
		rowData = new Vector<Object>();
		rowData.add("getExtraNameCharacters()");
		try{
			rowData.add(dmd.getExtraNameCharacters());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		tm.addRow(sepa);

		//supportsNonNullableColumns()
		rowData = new Vector<Object>();
		rowData.add("supportsNonNullableColumns()");
		try{
			rowData.add(dmd.supportsNonNullableColumns());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//nullPlusNonNullIsNull()
		rowData = new Vector<Object>();
		rowData.add("nullPlusNonNullIsNull()");
		try{
			// Answers about null handling come straight from the driver. Nothing here runs a query
			// to confirm them.
			rowData.add(dmd.nullPlusNonNullIsNull());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//nullsAreSortedHigh()
		rowData = new Vector<Object>();
		rowData.add("nullsAreSortedHigh()");
		try{
			rowData.add(dmd.nullsAreSortedHigh());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//nullsAreSortedLow()
		rowData = new Vector<Object>();
		rowData.add("nullsAreSortedLow()");
		try{
			rowData.add(dmd.nullsAreSortedLow());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//nullsAreSortedAtStart()
		rowData = new Vector<Object>();
		rowData.add("nullsAreSortedAtStart() ");
		try{
			rowData.add(dmd.nullsAreSortedAtStart());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//nullsAreSortedAtEnd()
		rowData = new Vector<Object>();
		rowData.add("nullsAreSortedAtEnd() ");
		try{
			rowData.add(dmd.nullsAreSortedAtEnd());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		tm.addRow(sepa);

		//supportsColumnAliasing()
		rowData = new Vector<Object>();
		rowData.add("supportsColumnAliasing()");
		try{
			rowData.add(dmd.supportsColumnAliasing());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsTableCorrelationNames()
		rowData = new Vector<Object>();
		rowData.add("supportsTableCorrelationNames()");
		try{
			rowData.add(dmd.supportsTableCorrelationNames());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsDifferentTableCorrelationNames()
		rowData = new Vector<Object>();
		rowData.add("supportsDifferentTableCorrelationNames()");
		try{
			rowData.add(dmd.supportsDifferentTableCorrelationNames());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		tm.addRow(sepa);

		//supportsSubqueriesInComparisons()
		rowData = new Vector<Object>();
		rowData.add("supportsSubqueriesInComparisons()");
		try{
			rowData.add(dmd.supportsSubqueriesInComparisons());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsSubqueriesInExists()
		rowData = new Vector<Object>();
		rowData.add("supportsSubqueriesInExists()");
		try{
			rowData.add(dmd.supportsSubqueriesInExists());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsSubqueriesInIns()
		rowData = new Vector<Object>();
		rowData.add("supportsSubqueriesInIns()");
		try{
			rowData.add(dmd.supportsSubqueriesInIns());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsSubqueriesInQuantifieds()
		rowData = new Vector<Object>();
		rowData.add("supportsSubqueriesInQuantifieds()");
		try{
			rowData.add(dmd.supportsSubqueriesInQuantifieds());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsCorrelatedSubqueries()
		rowData = new Vector<Object>();
		rowData.add("supportsCorrelatedSubqueries()");
		try{
			rowData.add(dmd.supportsCorrelatedSubqueries());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		tm.addRow(sepa);

		//supportsOuterJoins()
		rowData = new Vector<Object>();
		rowData.add("supportsOuterJoins()");
		try{
			rowData.add(dmd.supportsOuterJoins());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsFullOuterJoins()
		rowData = new Vector<Object>();
		rowData.add("supportsFullOuterJoins()");
		try{
			rowData.add(dmd.supportsFullOuterJoins());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsLimitedOuterJoins()
		rowData = new Vector<Object>();
		rowData.add("supportsLimitedOuterJoins()");
		try{
			rowData.add(dmd.supportsLimitedOuterJoins());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		tm.addRow(sepa);

		//supportsMultipleResultSets()
		rowData = new Vector<Object>();
		rowData.add("supportsMultipleResultSets()");
		try{
			rowData.add(dmd.supportsMultipleResultSets());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsStoredProcedures()
		rowData = new Vector<Object>();
		rowData.add("supportsStoredProcedures()");
		try{
			rowData.add(dmd.supportsStoredProcedures());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		tm.addRow(sepa);

		//supportsAlterTableWithAddColumn()
		rowData = new Vector<Object>();
		rowData.add("supportsAlterTableWithAddColumn()");
		try{
			rowData.add(dmd.supportsAlterTableWithAddColumn());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsAlterTableWithDropColumn()
		rowData = new Vector<Object>();
		rowData.add("supportsAlterTableWithDropColumn()");
		try{
			rowData.add(dmd.supportsAlterTableWithDropColumn());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		tm.addRow(sepa);

		//supportsPositionedDelete()
		rowData = new Vector<Object>();
		rowData.add("supportsPositionedDelete()");
		try{
			rowData.add(dmd.supportsPositionedDelete());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsPositionedUpdate()
		rowData = new Vector<Object>();
		rowData.add("supportsPositionedUpdate()");
		try{
			rowData.add(dmd.supportsPositionedUpdate());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsSelectForUpdate()
		rowData = new Vector<Object>();
		rowData.add("supportsSelectForUpdate()");
		try{
			rowData.add(dmd.supportsSelectForUpdate());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		tm.addRow(sepa);

		//getDefaultTransactionIsolation()
		rowData = new Vector<Object>();
		rowData.add("getDefaultTransactionIsolation()");
		try{
			// The default isolation is an int code, shown right-aligned. A driver that defaults to
			// read committed shows 2, the value of Connection.TRANSACTION_READ_COMMITTED, so the
			// rows below can be matched against it.
			rowData.add(dmd.getDefaultTransactionIsolation());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsTransactions()
		rowData = new Vector<Object>();
		rowData.add("supportsTransactions()");
		try{
			rowData.add(dmd.supportsTransactions());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsTransactionIsolationLevel(Connection.TRANSACTION_NONE)
		rowData = new Vector<Object>();
		rowData.add("supportsTransactionIsolationLevel(Connection.TRANSACTION_NONE)");
		try{
			// Each isolation level is asked in its own row with its own try, so a driver that
			// throws for one level marks only that row. The label spells out the constant name so
			// the row can be read without knowing the numeric codes.
			rowData.add(dmd.supportsTransactionIsolationLevel(Connection.TRANSACTION_NONE));
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_COMMITTED)
		rowData = new Vector<Object>();
		rowData.add("supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_COMMITTED)");
		try{
			rowData.add(dmd.supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_COMMITTED));
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED)
		rowData = new Vector<Object>();
		rowData.add("supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED)");
		try{
			rowData.add(dmd.supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED));
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsTransactionIsolationLevel(Connection.TRANSACTION_REPEATABLE_READ)
		rowData = new Vector<Object>();
		rowData.add("supportsTransactionIsolationLevel(Connection.TRANSACTION_REPEATABLE_READ)");
		try{
			rowData.add(dmd.supportsTransactionIsolationLevel(Connection.TRANSACTION_REPEATABLE_READ));
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsTransactionIsolationLevel(Connection.TRANSACTION_SERIALIZABLE)
		rowData = new Vector<Object>();
		rowData.add("supportsTransactionIsolationLevel(Connection.TRANSACTION_SERIALIZABLE)");
		try{
			rowData.add(dmd.supportsTransactionIsolationLevel(Connection.TRANSACTION_SERIALIZABLE));
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsDataDefinitionAndDataManipulationTransactions()
		rowData = new Vector<Object>();
		rowData.add("supportsDataDefinitionAndDataManipulationTransactions()");
		try{
			rowData.add(dmd.supportsDataDefinitionAndDataManipulationTransactions());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsDataManipulationTransactionsOnly()
		rowData = new Vector<Object>();
		rowData.add("supportsDataManipulationTransactionsOnly()");
		try{
			rowData.add(dmd.supportsDataManipulationTransactionsOnly());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//dataDefinitionCausesTransactionCommit()
		rowData = new Vector<Object>();
		rowData.add("dataDefinitionCausesTransactionCommit()");
		try{
			rowData.add(dmd.dataDefinitionCausesTransactionCommit());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//dataDefinitionIgnoredInTransactions()
		rowData = new Vector<Object>();
		rowData.add("dataDefinitionIgnoredInTransactions()");
		try{
			rowData.add(dmd.dataDefinitionIgnoredInTransactions());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsOpenCursorsAcrossCommit()
		rowData = new Vector<Object>();
		rowData.add("supportsOpenCursorsAcrossCommit()");
		try{
			rowData.add(dmd.supportsOpenCursorsAcrossCommit());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsOpenCursorsAcrossRollback()
		rowData = new Vector<Object>();
		rowData.add("supportsOpenCursorsAcrossRollback()");
		try{
			rowData.add(dmd.supportsOpenCursorsAcrossRollback());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsOpenStatementsAcrossCommit()
		rowData = new Vector<Object>();
		rowData.add("supportsOpenStatementsAcrossCommit()");
		try{
			rowData.add(dmd.supportsOpenStatementsAcrossCommit());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsOpenStatementsAcrossRollback()
		rowData = new Vector<Object>();
		rowData.add("supportsOpenStatementsAcrossRollback()");
		try{
			rowData.add(dmd.supportsOpenStatementsAcrossRollback());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsMultipleResultSets()
		rowData = new Vector<Object>();
		rowData.add("supportsMultipleResultSets()");
		try{
			rowData.add(dmd.supportsMultipleResultSets());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		tm.addRow(sepa);

		//getMaxConnections()
		rowData = new Vector<Object>();
		rowData.add("getMaxConnections()");
		try{
			// getMaxConnections and the getMax rows below return ints. JDBC uses 0 for a limit
			// that is unknown or absent, so 0 here does not mean that nothing is allowed.
			rowData.add(dmd.getMaxConnections());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getMaxStatements()
		rowData = new Vector<Object>();
		rowData.add("getMaxStatements()");
		try{
			rowData.add(dmd.getMaxStatements());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getMaxCatalogNameLength()
		rowData = new Vector<Object>();
		rowData.add("getMaxCatalogNameLength()");
		try{
			rowData.add(dmd.getMaxCatalogNameLength());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getMaxUserNameLength()
		rowData = new Vector<Object>();
		rowData.add("getMaxUserNameLength()");
		try{
			rowData.add(dmd.getMaxUserNameLength());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getMaxSchemaNameLength()
		rowData = new Vector<Object>();
		rowData.add("getMaxSchemaNameLength()");
		try{
			rowData.add(dmd.getMaxSchemaNameLength());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getMaxTableNameLength()
		rowData = new Vector<Object>();
		rowData.add("getMaxTableNameLength()");
		try{
			rowData.add(dmd.getMaxTableNameLength());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getMaxColumnNameLength()
		rowData = new Vector<Object>();
		rowData.add("getMaxColumnNameLength()");
		try{
			rowData.add(dmd.getMaxColumnNameLength());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getMaxCursorNameLength()
		rowData = new Vector<Object>();
		rowData.add("getMaxCursorNameLength()");
		try{
			rowData.add(dmd.getMaxCursorNameLength());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getMaxProcedureNameLength()
		rowData = new Vector<Object>();
		rowData.add("getMaxProcedureNameLength()");
		try{
			rowData.add(dmd.getMaxProcedureNameLength());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getMaxStatementLength()
		rowData = new Vector<Object>();
		rowData.add("getMaxStatementLength()");
		try{
			rowData.add(dmd.getMaxStatementLength());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getMaxBinaryLiteralLength()
		rowData = new Vector<Object>();
		rowData.add("getMaxBinaryLiteralLength()");
		try{
			rowData.add(dmd.getMaxBinaryLiteralLength());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getMaxCharLiteralLength()
		rowData = new Vector<Object>();
		rowData.add("getMaxCharLiteralLength()");
		try{
			rowData.add(dmd.getMaxCharLiteralLength());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getMaxTablesInSelect()
		rowData = new Vector<Object>();
		rowData.add("getMaxTablesInSelect()");
		try{
			rowData.add(dmd.getMaxTablesInSelect());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getMaxColumnsInTable()
		rowData = new Vector<Object>();
		rowData.add("getMaxColumnsInTable()");
		try{
			rowData.add(dmd.getMaxColumnsInTable());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getMaxColumnsInSelect()
		rowData = new Vector<Object>();
		rowData.add("getMaxColumnsInSelect()");
		try{
			rowData.add(dmd.getMaxColumnsInSelect());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getMaxColumnsInOrderBy()
		rowData = new Vector<Object>();
		rowData.add("getMaxColumnsInOrderBy()");
		try{
			rowData.add(dmd.getMaxColumnsInOrderBy());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getMaxColumnsInGroupBy()
		rowData = new Vector<Object>();
		rowData.add("getMaxColumnsInGroupBy()");
		try{
			rowData.add(dmd.getMaxColumnsInGroupBy());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getMaxColumnsInIndex()
		rowData = new Vector<Object>();
		rowData.add("getMaxColumnsInIndex()");
		try{
			rowData.add(dmd.getMaxColumnsInIndex());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getMaxRowSize()
		rowData = new Vector<Object>();
		rowData.add("getMaxRowSize()");
		try{
			rowData.add(dmd.getMaxRowSize());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//doesMaxRowSizeIncludeBlobs()
		rowData = new Vector<Object>();
		rowData.add("doesMaxRowSizeIncludeBlobs()");
		try{
			rowData.add(dmd.doesMaxRowSizeIncludeBlobs());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getMaxIndexLength()
		rowData = new Vector<Object>();
		rowData.add("getMaxIndexLength()");
		try{
			rowData.add(dmd.getMaxIndexLength());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		tm.addRow(sepa);

		//isCatalogAtStart()
		rowData = new Vector<Object>();
		rowData.add("isCatalogAtStart()");
		try{
			// isCatalogAtStart and getCatalogSeparator together tell where and how a catalog name
			// joins a table name. Both are shown as reported, one row each.
			rowData.add(dmd.isCatalogAtStart());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getCatalogSeparator()
		rowData = new Vector<Object>();
		rowData.add("getCatalogSeparator()");
		try{
			rowData.add(dmd.getCatalogSeparator());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsCatalogsInDataManipulation()
		rowData = new Vector<Object>();
		rowData.add("supportsCatalogsInDataManipulation()");
		try{
			rowData.add(dmd.supportsCatalogsInDataManipulation());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsCatalogsInProcedureCalls()
		rowData = new Vector<Object>();
		rowData.add("supportsCatalogsInProcedureCalls()");
		try{
			rowData.add(dmd.supportsCatalogsInProcedureCalls());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsCatalogsInTableDefinitions()
		rowData = new Vector<Object>();
		rowData.add("supportsCatalogsInTableDefinitions()");
		try{
			rowData.add(dmd.supportsCatalogsInTableDefinitions());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsCatalogsInIndexDefinitions()
		rowData = new Vector<Object>();
		rowData.add("supportsCatalogsInIndexDefinitions()");
		try{
			rowData.add(dmd.supportsCatalogsInIndexDefinitions());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsCatalogsInPrivilegeDefinitions()
		rowData = new Vector<Object>();
		rowData.add("supportsCatalogsInPrivilegeDefinitions()");
		try{
			rowData.add(dmd.supportsCatalogsInPrivilegeDefinitions());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		tm.addRow(sepa);

		//supportsSchemasInDataManipulation()
		rowData = new Vector<Object>();
		rowData.add("supportsSchemasInDataManipulation()");
		try{
			rowData.add(dmd.supportsSchemasInDataManipulation());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsSchemasInProcedureCalls()
		rowData = new Vector<Object>();
		rowData.add("supportsSchemasInProcedureCalls()");
		try{
			rowData.add(dmd.supportsSchemasInProcedureCalls());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsSchemasInTableDefinitions()
		rowData = new Vector<Object>();
		rowData.add("supportsSchemasInTableDefinitions()");
		try{
			rowData.add(dmd.supportsSchemasInTableDefinitions());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsSchemasInIndexDefinitions()
		rowData = new Vector<Object>();
		rowData.add("supportsSchemasInIndexDefinitions()");
		try{
			rowData.add(dmd.supportsSchemasInIndexDefinitions());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//supportsSchemasInPrivilegeDefinitions()
		rowData = new Vector<Object>();
		rowData.add("supportsSchemasInPrivilegeDefinitions()");
		try{
			rowData.add(dmd.supportsSchemasInPrivilegeDefinitions());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		tm.addRow(sepa);

		//getSchemaTerm()
		rowData = new Vector<Object>();
		rowData.add("getSchemaTerm()");
		try{
			// The three term rows show the vendor's own words for schema, procedure and catalog as
			// plain strings, or the marker if the driver returns null.
			rowData.add(dmd.getSchemaTerm());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getProcedureTerm()
		rowData = new Vector<Object>();
		rowData.add("getProcedureTerm()");
		try{
			rowData.add(dmd.getProcedureTerm());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//getCatalogTerm()
		rowData = new Vector<Object>();
		rowData.add("getCatalogTerm()");
		try{
			rowData.add(dmd.getCatalogTerm());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//usesLocalFiles()
		rowData = new Vector<Object>();
		rowData.add("usesLocalFiles()");
		try{
			rowData.add(dmd.usesLocalFiles());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//usesLocalFilePerTable()
		rowData = new Vector<Object>();
		rowData.add("usesLocalFilePerTable()");
		try{
			rowData.add(dmd.usesLocalFilePerTable());
		}catch(Exception e){
			rowData.add(e.toString());
		}
		tm.addRow(rowData);

		//table set
		jTableReturn.setModel(tm);
		// The model is installed only once it holds every row, so the table changes in one step.
		// ColumnWidth.setHeaderWidthResizeOff receives the table after setModel, when its columns
		// are the two built here.
		ColumnWidth.setHeaderWidthResizeOff(jTableReturn, 10);
	}

	// getTableTypes()TBを呼び出す
	// データベースメタデータを使用して情報を取得、TBに値を格納する
	private void setTableTypes(DatabaseMetaData dmd){

		// Lists the table types the database reports, one per row, under a single TABLE_TYPE
		// column.
		DefaultTableModel tm = new DefaultTableModel(
			new String[]{"TABLE_TYPE"},
			0);

		//table set
		jTableTableTypes.setModel(tm);
		// Unlike the first tab, the empty model is attached before the query. A failed or skipped
		// query still leaves the tab cleared of earlier results, and rows appear as addRow adds
		// them to the model already on the table.
		ColumnWidth.setHeaderWidthResizeOff(jTableTableTypes, 10);

		// A null dmd leaves the tab with headers only, and no query is made.
		if(dmd == null)	return;

		// Declared outside the try so the finally block can close it. It stays null when
		// getTableTypes itself throws.
		ResultSet rs = null;
		try{
			Vector<Object> rowData = null;
			rs = dmd.getTableTypes();
			// next() moves to each row in turn; an empty result gives a table with headers and no
			// rows.
			while(rs.next()){
				rowData = new Vector<Object>();
				try{
					// Only the first result column is read, as a String, matching the single
					// header.
					rowData.add(rs.getString(1));
				}catch(Exception e){
					// A failure reading one cell puts the exception text in that cell, and the
					// loop goes on with the next row.
					rowData.add(e.toString());
				}
				tm.addRow(rowData);
			}
		}catch(Exception e){
			// A failure of the query itself or of next() ends the loop and goes to
			// JDialogMessage.errorDialog. Rows already added stay in the table.
			JDialogMessage.errorDialog(e);
		}finally{
			// Runs on success and failure alike, so the result set is closed whether or not
			// reading finished.
			if(rs != null){
				try {
					rs.close();
				} catch (SQLException e) {
					// A close failure is only printed to standard error; it reaches neither the
					// user nor the caller.
					e.printStackTrace();
				}
			}
		}
	}

	// getTypeInfo()TBを呼び出す
	// データベースメタデータを使用して情報を取得、TBに値を格納する
	private void setTypeInfo(DatabaseMetaData dmd){

		// Eighteen headers. The read loop below takes its column count from this array, so result
		// columns 1 to 18 are shown and any further ones are not read.
		DefaultTableModel tm =
			new DefaultTableModel(
				new String[]{"TYPE_NAME", "DATA_TYPE", "PRECISION", "LITERAL_PREFIX",
						"LITERAL_SUFFIX", "CREATE_PARAMS", "NULLABLE", "CASE_SENSITIVE",
						"SEARCHABLE", "UNSIGNED_ATTRIBUTE", "FIXED_PREC_SCALE",
						"AUTO_INCREMENT", "LOCAL_TYPE_NAME", "MINIMUM_SCALE",
						"MAXIMUM_SCALE", "SQL_DATA_TYPE", "SQL_DATETIME_SUB",
						"NUM_PREC_RADIX"},
				0);

		//table set
		jTableTypeInfo.setModel(tm);
		// The header-only model is in place before the null check, the same order as in
		// setTableTypes, so every call starts from an empty tab.
		ColumnWidth.setHeaderWidthResizeOff(jTableTypeInfo, 10);

		if(dmd == null)	return;

		ResultSet rs = null;
		try{
			Vector<Object> rowData = null;
			rs = dmd.getTypeInfo();
			while(rs.next()){
				rowData = new Vector<Object>();
				// The bound is the header count plus one with a strict less-than, so i runs from 1
				// to getColumnCount inclusive, matching JDBC's 1-based column indexes. Example: 18
				// headers make i take 1 to 18. A header with no matching result column still
				// produces a cell, holding the exception text if getObject rejects that index.
				for(int i = 1; i < tm.getColumnCount() + 1; i++){
					try{
						// getObject keeps the value's Java type, so numeric columns such as
						// DATA_TYPE reach the renderer as numbers and are right-aligned. SQL NULL
						// arrives as null and shows the marker.
						rowData.add(rs.getObject(i));
					}catch(Exception e){
						rowData.add(e.toString());
					}
				}
				tm.addRow(rowData);
			}
		}catch(Exception e){
			JDialogMessage.errorDialog(e);
		}finally{
			if(rs != null){
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// getCatalogs()TBを呼び出す
	// データベースメタデータを使用して情報を取得、TBに値を格納する
	private void setCatalogs(DatabaseMetaData dmd){

		// Single TABLE_CAT column, so the loop reads only index 1, one catalog name per row.
		DefaultTableModel tm =
			new DefaultTableModel(
				new String[]{"TABLE_CAT"},
				0);

		//table set
		jTableCatalogs.setModel(tm);
		ColumnWidth.setHeaderWidthResizeOff(jTableCatalogs, 10);

		if(dmd == null)	return;

		ResultSet rs = null;
		try{
			Vector<Object> rowData = null;
			rs = dmd.getCatalogs();
			while(rs.next()){
				rowData = new Vector<Object>();
				for(int i = 1; i < tm.getColumnCount() + 1; i++){
					try{
						rowData.add(rs.getObject(i));
					}catch(Exception e){
						rowData.add(e.toString());
					}
				}
				tm.addRow(rowData);
			}
		}catch(Exception e){
			JDialogMessage.errorDialog(e);
		}finally{
			if(rs != null){
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// getSchemas()TBを呼び出す
	// データベースメタデータを使用して情報を取得、TBに値を格納する
	private void setSchemas(DatabaseMetaData dmd){

		// Two headers, so the loop reads indexes 1 and 2: the schema name, then the catalog it
		// belongs to.
		DefaultTableModel tm =
			new DefaultTableModel(
				new String[]{"TABLE_SCHEM", "TABLE_CATALOG"},
				0);

		//table set
		jTableSchemas.setModel(tm);
		ColumnWidth.setHeaderWidthResizeOff(jTableSchemas, 10);

		if(dmd == null)	return;

		ResultSet rs = null;
		try{
			Vector<Object> rowData = null;
			rs = dmd.getSchemas();
			while(rs.next()){
				rowData = new Vector<Object>();
				for(int i = 1; i < tm.getColumnCount() + 1; i++){
					try{
						rowData.add(rs.getObject(i));
					}catch(Exception e){
						rowData.add(e.toString());
					}
				}
				tm.addRow(rowData);
			}
		}catch(Exception e){
			JDialogMessage.errorDialog(e);
		}finally{
			if(rs != null){
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// getTables()TBを呼び出す
	// データベースメタデータを使用して情報を取得、TBに値を格納する
	private void setTables(DatabaseMetaData dmd){

		// Ten headers, so the first ten columns of the getTables result are read.
		DefaultTableModel tm =
			new DefaultTableModel(
				new String[]{"TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "TABLE_TYPE",
					"REMARK", "TYPE_CAT", "TYPE_SCHEM", "TYPE_NAME", "SELF_REFERENCING_COL_NAME",
					"REF_GENERATION"},
				0);

		//table set
		jTableTables.setModel(tm);
		ColumnWidth.setHeaderWidthResizeOff(jTableTables, 10);

		// Checked before the combo boxes are read. setData's call with null therefore neither
		// reads the filters nor queries.
		if(dmd == null)	return;

		ResultSet rs = null;
		// Each filter is read at click time from this tab's combo boxes and passed to getTables
		// exactly as getValue returns it. What an empty box becomes is decided by
		// JComboBoxSearchPattern.
		String catalog = jComboBoxCatalog1.getValue();
		String schemaPattern = jComboBoxSchemaPattern1.getValue();
		String tableNamePattern = jComboBoxTableNamePattern1.getValue();
		// jComboBoxTypes1 is not consulted: whatever it shows, the types argument is null.
		String[] types = null;//全タイプ対象
		try{
			Vector<Object> rowData = null;
			rs = dmd.getTables(catalog, schemaPattern, tableNamePattern, types);
			while(rs.next()){
				rowData = new Vector<Object>();
				for(int i = 1; i < tm.getColumnCount() + 1; i++){
					try{
						rowData.add(rs.getObject(i));
					}catch(Exception e){
						rowData.add(e.toString());
					}
				}
				tm.addRow(rowData);
			}
		}catch(Exception e){
			JDialogMessage.errorDialog(e);
		}finally{
			if(rs != null){
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// getColumns()TBを呼び出す
	// データベースメタデータを使用して情報を取得、TBに値を格納する
	private void setColumns(DatabaseMetaData dmd){

		// Twenty-two headers, so columns 1 to 22 of the getColumns result are read.
		DefaultTableModel tm =
			new DefaultTableModel(
				new String[]{"TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME", "DATA_TYPE",
					"TYPE_NAME", "COLUMN_SIZE", "BUFFER_LENGTH", "DECIMAL_DIGITS", "NUM_PREC_RADIX",
					"NULLABLE", "REMARKS", "COLUMN_DEF", "SQL_DATA_TYPE", "SQL_DATETIME_SUB",
					"CHAR_OCTET_LENGTH", "ORDINAL_POSITION", "IS_NULLABLE", "SCOPE_CATLOG",
					"SCOPE_SCHEMA", "SCOPE_TABLE", "SOURCE_DATA_TYPE"},
				0);

		//table set
		jTableColumns.setModel(tm);
		ColumnWidth.setHeaderWidthResizeOff(jTableColumns, 10);

		if(dmd == null) return;

		ResultSet rs = null;
		// Filters come from the suffix-6 combo boxes of the getColumns() tab, read when the button
		// is pressed.
		String catalog = jComboBoxCatalog6.getValue();
		String schemaPattern = jComboBoxSchemaPattern6.getValue();
		String tableNamePattern = jComboBoxTableNamePattern6.getValue();
		String columnNamePattern = jComboBoxColumnNamePattern6.getValue();
		try{
			Vector<Object> rowData = null;
			rs = dmd.getColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern);
			while(rs.next()){
				rowData = new Vector<Object>();
				for(int i = 1; i < tm.getColumnCount() + 1; i++){
					try{
						rowData.add(rs.getObject(i));
					}catch(Exception e){
						rowData.add(e.toString());
					}
				}
				tm.addRow(rowData);
			}
		}catch(Exception e){
			JDialogMessage.errorDialog(e);
		}finally{
			if(rs != null){
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// getUDTs()TBを呼び出す
	// データベースメタデータを使用して情報を取得、TBに値を格納する
	private void setUDTs(DatabaseMetaData dmd){

		// Six headers, so the first six getUDTs columns are read.
		DefaultTableModel tm =
			new DefaultTableModel(
				new String[]{"TYPE_CAT", "TYPE_SCHEM", "TYPE_NAME", "CLASS_NAME", "DATA_TYPE",
					"REMARK"},
				0);

		//table set
		jTableUDTs.setModel(tm);
		ColumnWidth.setHeaderWidthResizeOff(jTableUDTs, 10);

		if(dmd == null) return;

		ResultSet rs = null;
		// Filters come from the unsuffixed combo boxes on the getUDTs() tab.
		String catalog = jComboBoxCatalog.getValue();
		String schemaPattern = jComboBoxSchemaPattern.getValue();
		String typeNamePattern = jComboBoxTypeNamePattern.getValue();
		// jComboBoxTypes is not read, so the type filter passed to getUDTs is always null.
		int[] types = null;//今現在では、何もチェックしない
		try{
			Vector<Object> rowData = null;
			rs = dmd.getUDTs(catalog, schemaPattern, typeNamePattern, types);
			while(rs.next()){
				rowData = new Vector<Object>();
				for(int i = 1; i < tm.getColumnCount() + 1; i++){
					try{
						rowData.add(rs.getObject(i));
					}catch(Exception e){
						rowData.add(e.toString());
					}
				}
				tm.addRow(rowData);
			}
		}catch(Exception e){
			JDialogMessage.errorDialog(e);
		}finally{
			if(rs != null){
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// getSuperTypes()TBを呼び出す
	// データベースメタデータを使用して情報を取得、TBに値を格納する
	private void setSuperTypes(DatabaseMetaData dmd){

		// Six headers, read as columns 1 to 6 of getSuperTypes: the type's catalog, schema and
		// name, then the same three for its supertype.
		DefaultTableModel tm =
			new DefaultTableModel(
				new String[]{"TYPE_CAT", "TYPE_SCHEM", "TYPE_NAME", "SUPERTYPE_CAT", "SUPERTYPE_SCHEM",
					"SUPERTYPE_NAME"},
				0);

		//table set
		jTableSuperTypes.setModel(tm);
		ColumnWidth.setHeaderWidthResizeOff(jTableSuperTypes, 10);

		if(dmd == null) return;

		ResultSet rs = null;
		// Filters come from the suffix-5 combo boxes of the getSuperTypes() tab.
		String catalog = jComboBoxCatalog5.getValue();
		String schemaPattern = jComboBoxSchemaPattern5.getValue();
		String typeNamePattern = jComboBoxTypeNamePattern5.getValue();
		try{
			Vector<Object> rowData = null;
			rs = dmd.getSuperTypes(catalog, schemaPattern, typeNamePattern);
			while(rs.next()){
				rowData = new Vector<Object>();
				for(int i = 1; i < tm.getColumnCount() + 1; i++){
					try{
						rowData.add(rs.getObject(i));
					}catch(Exception e){
						rowData.add(e.toString());
					}
				}
				tm.addRow(rowData);
			}
		}catch(Exception e){
			JDialogMessage.errorDialog(e);
		}finally{
			if(rs != null){
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// getAttributes()TBを呼び出す
	// データベースメタデータを使用して情報を取得、TBに値を格納する
	private void setAttributes(DatabaseMetaData dmd){

		// Twenty-one headers, read as columns 1 to 21 of getAttributes.
		DefaultTableModel tm =
			new DefaultTableModel(
				new String[]{"TYPE_CAT", "TYPE_SCHEM", "TYPE_NAME", "ATTR_NAME", "DATA_TYPE",
					"ATTR_TYPE_NAME", "ATTR_SIZE", "DECIMAL_DIGITS", "NUM_PREC_RADIX",
					"NULLABLE", "REMARKS", "ATTR_DEF", "SQL_DATA_TYPE", "SQL_DATETIME_SUB",
					"CHAR_OCTET_LENGTH", "ORDINAL_POSITION", "IS_NULLABLE", "SCOPE_CATALOG",
					"SCOPE_SCHEMA", "SCOPE_TABLE", "SOURCE_DATA_TYPE"},
				0);

		//table set
		jTableAttributes.setModel(tm);
		ColumnWidth.setHeaderWidthResizeOff(jTableAttributes, 10);

		if(dmd == null) return;

		ResultSet rs = null;
		// Filters come from the suffix-4 combo boxes, including the attribute name pattern that
		// only this tab has.
		String catalog = jComboBoxCatalog4.getValue();
		String schemaPattern = jComboBoxSchemaPattern4.getValue();
		String typeNamePattern = jComboBoxTypeNamePattern4.getValue();
		String attributeNamePattern = jComboBoxAttributeNamePattern4.getValue();
		try{
			Vector<Object> rowData = null;
			rs = dmd.getAttributes(catalog, schemaPattern, typeNamePattern, attributeNamePattern);
			while(rs.next()){
				rowData = new Vector<Object>();
				for(int i = 1; i < tm.getColumnCount() + 1; i++){
					try{
						rowData.add(rs.getObject(i));
					}catch(Exception e){
						rowData.add(e.toString());
					}
				}
				tm.addRow(rowData);
			}
		}catch(Exception e){
			JDialogMessage.errorDialog(e);
		}finally{
			if(rs != null){
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// getProcedures()TBを呼び出す
	// データベースメタデータを使用して情報を取得、TBに値を格納する
	private void setProcedures(DatabaseMetaData dmd){

		// Eight headers, three of them empty strings in positions 4 to 6. Empty names still count
		// as columns, so getColumnCount is 8. The loop reads result columns 1 to 8, and values 4
		// to 6 appear under blank headers.
		DefaultTableModel tm =
			new DefaultTableModel(
				new String[]{"PROCEDURE_CAT", "PROCEDURE_SCHEM", "PROCEDURE_NAME", "",
					"", "", "REMARKS", "PROCEDURE_TYPE"},
				0);

		jTableProcedures.setModel(tm);
		ColumnWidth.setHeaderWidthResizeOff(jTableProcedures, 10);

		if(dmd == null) return;

		ResultSet rs = null;
		// Filters come from the suffix-3 combo boxes of the getProcedures() tab.
		String catalog = jComboBoxCatalog3.getValue();
		String schemaPattern = jComboBoxSchemaPattern3.getValue();
		String procedureNamePattern = jComboBoxProcedureNamePattern3.getValue();
		try{
			Vector<Object> rowData = null;
			rs = dmd.getProcedures(catalog, schemaPattern, procedureNamePattern);
			while(rs.next()){
				rowData = new Vector<Object>();
				for(int i = 1; i < tm.getColumnCount() + 1; i++){
					try{
						rowData.add(rs.getObject(i));
					}catch(Exception e){
						rowData.add(e.toString());
					}
				}
				tm.addRow(rowData);
			}
		}catch(Exception e){
			JDialogMessage.errorDialog(e);
		}finally{
			if(rs != null){
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// getProcedureColumns()TBを呼び出す
	// データベースメタデータを使用して情報を取得、TBに値を格納する
	private void setProcedureColumns(DatabaseMetaData dmd){

		// Thirteen headers, read as columns 1 to 13 of getProcedureColumns.
		DefaultTableModel tm =
			new DefaultTableModel(
				new String[]{"PROCEDURE_CAT", "PROCEDURE_SCHEM", "PROCEDURE_NAME", "COLUMN_NAME", "COLUMN_TYPE",
					"DATA_TYPE", "TYPE_NAME", "PRECISION", "LENGTH", "SCALE", "RADIX",
					"NULLABLE", "REMARK"},
				0);

		jTableProcedureColumns.setModel(tm);
		ColumnWidth.setHeaderWidthResizeOff(jTableProcedureColumns, 10);

		if(dmd == null) return;

		ResultSet rs = null;
		// Filters come from the suffix-2 combo boxes of the getProcedureColumns() tab, four of
		// them including the column name pattern.
		String catalog = jComboBoxCatalog2.getValue();
		String schemaPattern = jComboBoxSchemaPattern2.getValue();
		String procedureNamePattern = jComboBoxProcedureNamePattern2.getValue();
		String columnNamePattern = jComboBoxColumnNamePattern2.getValue();
		try{
			Vector<Object> rowData = null;
			rs = dmd.getProcedureColumns(catalog, schemaPattern, procedureNamePattern, columnNamePattern);
			while(rs.next()){
				rowData = new Vector<Object>();
				for(int i = 1; i < tm.getColumnCount() + 1; i++){
					try{
						rowData.add(rs.getObject(i));
					}catch(Exception e){
						rowData.add(e.toString());
					}
				}
				tm.addRow(rowData);
			}
		}catch(Exception e){
			JDialogMessage.errorDialog(e);
		}finally{
			if(rs != null){
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * This method initializes this
	 *
	 */
	private void initialize() {
		// The size is only a starting value. Once the panel is inside a container, that
		// container's layout sets the real size, and the tabbed pane in CENTER fills whatever
		// space the panel gets.
		this.setSize(568, 322);
		this.setLayout(new BorderLayout());
		this.setName("DatabaseMetaData");
		// Adding the tabbed pane is what builds everything. getJTabbedPane calls the getter of
		// each tab, and those call the getters of their tables, combo boxes and buttons.
		this.add(getJTabbedPane(), BorderLayout.CENTER);
	}

	/**
	 * This method initializes jTabbedPane
	 *
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		// Built on the first call and returned unchanged afterwards, like every other getter here.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			// Tabs are added in this order, so tab index 0 is the scalar list and index 11 the
			// procedure columns. Each title names the metadata call its tab shows.
			jTabbedPane.addTab("ret", null, getJScrollPaneRet(), null);
			jTabbedPane.addTab("getCatalogs()", null, getJScrollPaneCatalogs(), null);
			jTabbedPane.addTab("getSchemas()", null, getJScrollPaneSchemas(), null);
			// Tabs with filters get a panel holding a search bar above a scroll pane; the others
			// get the scroll pane directly.
			jTabbedPane.addTab("getTables()", null, getJPanelTables(), null);
			jTabbedPane.addTab("getColumns()", null, getJPanelColumns(), null);
			jTabbedPane.addTab("getTableTypes()", null, getJScrollPaneTableTypes(), null);
			jTabbedPane.addTab("getTypeInfo()", null, getJScrollPaneTypeInfo(), null);
			jTabbedPane.addTab("getUDTs()", null, getJPanelUDTs(), null);
			jTabbedPane.addTab("getSuperTypes()", null, getJPanelSuperTypes(), null);
			jTabbedPane.addTab("getAttributes()", null, getJPanelAttributes(), null);
			jTabbedPane.addTab("getProcedures()", null, getJPanelProcedures(), null);
			jTabbedPane.addTab("getProcedureColumns()", null, getJPanelProcedureColumns(), null);
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes jScrollPaneRet
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPaneRet() {
		if (jScrollPaneRet == null) {
			jScrollPaneRet = new JScrollPane();
			// Putting the table in the viewport places its header in the scroll pane's column
			// header, so the header stays visible while rows scroll.
			jScrollPaneRet.setViewportView(getJTableReturn());
		}
		return jScrollPaneRet;
	}

	/**
	 * This method initializes jTableReturn
	 *
	 * @return javax.swing.JTable
	 */
	private JTable getJTableReturn() {
		if (jTableReturn == null) {
			jTableReturn = new JTable();
			// With automatic resizing off, columns keep their own widths instead of being squeezed
			// into the viewport. The scroll pane shows a horizontal scroll bar when they are
			// wider. Every table getter below sets the same mode.
			jTableReturn.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		return jTableReturn;
	}

	/**
	 * This method initializes jScrollPaneTableTypes
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPaneTableTypes() {
		if (jScrollPaneTableTypes == null) {
			jScrollPaneTableTypes = new JScrollPane();
			jScrollPaneTableTypes.setViewportView(getJTableTableTypes());
		}
		return jScrollPaneTableTypes;
	}

	/**
	 * This method initializes jTableTableTypes
	 *
	 * @return javax.swing.JTable
	 */
	private JTable getJTableTableTypes() {
		if (jTableTableTypes == null) {
			jTableTableTypes = new JTable();
			jTableTableTypes.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		return jTableTableTypes;
	}

	/**
	 * This method initializes jScrollPaneTypeInfo
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPaneTypeInfo() {
		if (jScrollPaneTypeInfo == null) {
			jScrollPaneTypeInfo = new JScrollPane();
			jScrollPaneTypeInfo.setViewportView(getJTableTypeInfo());
		}
		return jScrollPaneTypeInfo;
	}

	/**
	 * This method initializes jTableTypeInfo
	 *
	 * @return javax.swing.JTable
	 */
	private JTable getJTableTypeInfo() {
		if (jTableTypeInfo == null) {
			jTableTypeInfo = new JTable();
			jTableTypeInfo.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		return jTableTypeInfo;
	}

	/**
	 * This method initializes jScrollPaneUDTs
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPaneUDTs() {
		if (jScrollPaneUDTs == null) {
			jScrollPaneUDTs = new JScrollPane();
			// The scroll pane's own border is removed on this tab; the search bar above carries
			// the titled border.
			jScrollPaneUDTs.setBorder(null);
			jScrollPaneUDTs.setViewportView(getJTableUDTs());
		}
		return jScrollPaneUDTs;
	}

	/**
	 * This method initializes jTableUDTs
	 *
	 * @return javax.swing.JTable
	 */
	private JTable getJTableUDTs() {
		if (jTableUDTs == null) {
			jTableUDTs = new JTable();
			jTableUDTs.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		return jTableUDTs;
	}

	/**
	 * This method initializes jPanelUDTs
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelUDTs() {
		if (jPanelUDTs == null) {
			jPanelUDTs = new JPanel();
			jPanelUDTs.setLayout(new BorderLayout());
			// BorderLayout gives the search bar its preferred height at the top and all remaining
			// space to the results.
			jPanelUDTs.add(getJPanelUDTsSearch(), BorderLayout.NORTH);
			jPanelUDTs.add(getJScrollPaneUDTs(), BorderLayout.CENTER);
		}
		return jPanelUDTs;
	}

	/**
	 * This method initializes jPanelUDTsSearch
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelUDTsSearch() {
		if (jPanelUDTsSearch == null) {
			// The search bar is a two-row GridBagLayout: labels in columns 0 and 2, combo boxes in
			// columns 1 and 3. Catalog and schema are on row 0, type name and types on row 1, and
			// the button sits on row 1 in column 8. Columns 4 to 7 hold nothing and so take no
			// width.
			GridBagConstraints typesComboConstraints = new GridBagConstraints();
			// fill VERTICAL lets the combo box stretch to the row's height but keeps its preferred
			// width.
			typesComboConstraints.fill = GridBagConstraints.VERTICAL;
			typesComboConstraints.gridx = 3;
			typesComboConstraints.gridy = 1;
			// weightx 1.0 on the combo cells hands them the row's extra width, while the labels,
			// with weight 0, stay at their preferred width. WEST anchoring keeps each combo at the
			// left of its cell.
			typesComboConstraints.weightx = 1.0;
			typesComboConstraints.anchor = GridBagConstraints.WEST;
			typesComboConstraints.insets = new Insets(5, 3, 6, 2);
			GridBagConstraints typesLabelConstraints = new GridBagConstraints();
			typesLabelConstraints.insets = new Insets(10, 3, 10, 2);
			typesLabelConstraints.gridy = 1;
			typesLabelConstraints.anchor = GridBagConstraints.EAST;
			typesLabelConstraints.gridx = 2;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.insets = new Insets(5, 3, 6, 2);
			GridBagConstraints typeNamePatternLabelConstraints = new GridBagConstraints();
			typeNamePatternLabelConstraints.insets = new Insets(10, 3, 10, 2);
			typeNamePatternLabelConstraints.gridy = 1;
			typeNamePatternLabelConstraints.anchor = GridBagConstraints.EAST;
			typeNamePatternLabelConstraints.gridx = 0;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints1.gridx = 3;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(5, 3, 6, 2);
			GridBagConstraints schemaPatternLabelConstraints = new GridBagConstraints();
			schemaPatternLabelConstraints.insets = new Insets(10, 3, 10, 2);
			schemaPatternLabelConstraints.gridy = 0;
			schemaPatternLabelConstraints.anchor = GridBagConstraints.EAST;
			schemaPatternLabelConstraints.gridx = 2;
			GridBagConstraints catalogComboConstraints = new GridBagConstraints();
			catalogComboConstraints.fill = GridBagConstraints.VERTICAL;
			catalogComboConstraints.gridx = 1;
			catalogComboConstraints.gridy = 0;
			catalogComboConstraints.weightx = 1.0;
			catalogComboConstraints.anchor = GridBagConstraints.WEST;
			catalogComboConstraints.insets = new Insets(5, 3, 6, 2);
			GridBagConstraints catalogLabelConstraints = new GridBagConstraints();
			catalogLabelConstraints.insets = new Insets(10, 5, 10, 2);
			catalogLabelConstraints.gridy = 0;
			catalogLabelConstraints.anchor = GridBagConstraints.EAST;
			catalogLabelConstraints.gridx = 0;
			// The labels are created here, so their fields are set only when this panel is first
			// built.
			jLabel3 = new JLabel();
			jLabel3.setText("types:");
			jLabel2 = new JLabel();
			jLabel2.setText("typeNamePtn:");
			jLabel1 = new JLabel();
			jLabel1.setText("schemaPtn:");
			jLabel = new JLabel();
			jLabel.setText("catalog:");
			jPanelUDTsSearch = new JPanel();

			// Titled border around the search bar, title on the left in a 12-point plain Dialog
			// font, in black. The title text is given as Unicode escapes.
			jPanelUDTsSearch.setBorder(BorderFactory.createTitledBorder(null, "\u5F15\u6570", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new Font("Dialog", java.awt.Font.PLAIN, 12), java.awt.Color.black));
			jPanelUDTsSearch.setLayout(new GridBagLayout());
			jPanelUDTsSearch.add(jLabel, catalogLabelConstraints);
			jPanelUDTsSearch.add(getJComboBoxCatalog(), catalogComboConstraints);
			jPanelUDTsSearch.add(jLabel1, schemaPatternLabelConstraints);
			jPanelUDTsSearch.add(getJComboBoxSchemaPattern(), gridBagConstraints1);
			jPanelUDTsSearch.add(jLabel2, typeNamePatternLabelConstraints);
			jPanelUDTsSearch.add(getJComboBoxTypeNamePattern(), gridBagConstraints2);
			jPanelUDTsSearch.add(jLabel3, typesLabelConstraints);
			jPanelUDTsSearch.add(getJComboBoxTypes(), typesComboConstraints);
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			// A right inset of 164 pixels follows the button and widens its cell by that much.
			gridBagConstraints22.insets = new Insets(5, 3, 5, 164);
			gridBagConstraints22.gridy = 1;
			gridBagConstraints22.anchor = GridBagConstraints.WEST;
			gridBagConstraints22.gridx = 8;
			jPanelUDTsSearch.add(getJButtonSearch(), gridBagConstraints22);
		}
		return jPanelUDTsSearch;
	}

	/**
	 * This method initializes jComboBoxCatalog
	 *
	 * @return JComboBoxSearchPattern
	 */
	private JComboBoxSearchPattern getJComboBoxCatalog() {
		if (jComboBoxCatalog == null) {
			jComboBoxCatalog = new JComboBoxSearchPattern();
		}
		return jComboBoxCatalog;
	}

	/**
	 * This method initializes jComboBoxSchemaPattern
	 *
	 * @return JComboBoxSearchPattern
	 */
	private JComboBoxSearchPattern getJComboBoxSchemaPattern() {
		if (jComboBoxSchemaPattern == null) {
			jComboBoxSchemaPattern = new JComboBoxSearchPattern();
		}
		return jComboBoxSchemaPattern;
	}

	/**
	 * This method initializes jComboBoxTypeNamePattern
	 *
	 * @return JComboBoxSearchPattern
	 */
	private JComboBoxSearchPattern getJComboBoxTypeNamePattern() {
		if (jComboBoxTypeNamePattern == null) {
			jComboBoxTypeNamePattern = new JComboBoxSearchPattern();
		}
		return jComboBoxTypeNamePattern;
	}

	/**
	 * This method initializes jComboBoxTypes
	 *
	 * @return JComboBoxSearchPattern
	 */
	private JComboBoxSearchPattern getJComboBoxTypes() {
		if (jComboBoxTypes == null) {
			jComboBoxTypes = new JComboBoxSearchPattern();
			// The types box is shown but disabled and not editable; setUDTs passes null for the
			// types instead of reading it.
			jComboBoxTypes.setEditable(false);
			jComboBoxTypes.setEnabled(false);
		}
		return jComboBoxTypes;
	}

	/**
	 * This method initializes jButtonSearch
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonSearch() {
		if (jButtonSearch == null) {
			jButtonSearch = new JButton();
			jButtonSearch.setText("\u53D6\u5F97");
			// The listener runs on the event dispatch thread and queries the database there, so
			// the window does not repaint until the query finishes.
			jButtonSearch.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// dmd here is the panel's field, read at click time. Before setData it is
					// null, and the click only resets the table to its headers.
					setUDTs(dmd);
				}
			});
		}
		return jButtonSearch;
	}

	/**
	 * This method initializes jPanelProcedureColumns
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelProcedureColumns() {
		if (jPanelProcedureColumns == null) {
			jPanelProcedureColumns = new JPanel();
			jPanelProcedureColumns.setLayout(new BorderLayout());
			// The tab title comes from addTab, not from this name.
			jPanelProcedureColumns.setName("getProcedureColumns()");
			jPanelProcedureColumns.add(getJPanelProcedureColumnsSearch(), BorderLayout.NORTH);
			jPanelProcedureColumns.add(getJScrollPaneProcedureColumns(), BorderLayout.CENTER);
		}
		return jPanelProcedureColumns;
	}

	/**
	 * This method initializes jPanelProcedureColumnsSearch
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelProcedureColumnsSearch() {
		if (jPanelProcedureColumnsSearch == null) {
			// Same two-row grid as the getUDTs() bar. Catalog and schema are on row 0, procedure
			// name and column name on row 1. Labels go in columns 0 and 2, combo boxes in 1 and 3,
			// and the button in column 8 of row 1 with a 5-pixel right inset.
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.insets = new Insets(5, 3, 5, 5);
			gridBagConstraints12.gridy = 1;
			gridBagConstraints12.anchor = GridBagConstraints.WEST;
			gridBagConstraints12.gridx = 8;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints11.gridx = 3;
			gridBagConstraints11.gridy = 1;
			gridBagConstraints11.weightx = 1.0;
			gridBagConstraints11.anchor = GridBagConstraints.WEST;
			gridBagConstraints11.insets = new Insets(5, 3, 6, 2);
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.insets = new Insets(10, 3, 10, 2);
			gridBagConstraints10.gridy = 1;
			gridBagConstraints10.anchor = GridBagConstraints.EAST;
			gridBagConstraints10.gridx = 2;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints9.gridx = 1;
			gridBagConstraints9.gridy = 1;
			gridBagConstraints9.weightx = 1.0;
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.insets = new Insets(5, 3, 6, 2);
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.insets = new Insets(10, 3, 10, 2);
			gridBagConstraints8.gridy = 1;
			gridBagConstraints8.anchor = GridBagConstraints.EAST;
			gridBagConstraints8.gridx = 0;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints7.gridx = 3;
			gridBagConstraints7.gridy = 0;
			gridBagConstraints7.weightx = 1.0;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(5, 3, 6, 2);
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.insets = new Insets(10, 3, 10, 2);
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.anchor = GridBagConstraints.EAST;
			gridBagConstraints6.gridx = 2;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.gridy = 0;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.insets = new Insets(5, 3, 6, 2);
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.insets = new Insets(10, 5, 10, 2);
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.anchor = GridBagConstraints.EAST;
			gridBagConstraints4.gridx = 0;
			jLabel7 = new JLabel();
			jLabel7.setText("columnNamePtn:");
			jLabel7.setName("jLabel7");
			jLabel6 = new JLabel();
			jLabel6.setText("procedureNamePtn:");
			jLabel6.setName("jLabel6");
			jLabel5 = new JLabel();
			jLabel5.setText("schemaPtn:");
			jLabel5.setName("jLabel5");
			jLabel4 = new JLabel();
			jLabel4.setText("catalog:");
			jLabel4.setName("jLabel4");
			jPanelProcedureColumnsSearch = new JPanel();
			jPanelProcedureColumnsSearch.setBorder(BorderFactory.createTitledBorder(null, "\u5F15\u6570", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new Font("Dialog", java.awt.Font.PLAIN, 12), java.awt.Color.black));
			jPanelProcedureColumnsSearch.setLayout(new GridBagLayout());
			jPanelProcedureColumnsSearch.add(jLabel4, gridBagConstraints4);
			jPanelProcedureColumnsSearch.add(getJComboBoxCatalog2(), gridBagConstraints5);
			jPanelProcedureColumnsSearch.add(jLabel5, gridBagConstraints6);
			jPanelProcedureColumnsSearch.add(getJComboBoxSchemaPattern2(), gridBagConstraints7);
			jPanelProcedureColumnsSearch.add(jLabel6, gridBagConstraints8);
			jPanelProcedureColumnsSearch.add(getJComboBoxProcedureNamePattern2(), gridBagConstraints9);
			jPanelProcedureColumnsSearch.add(jLabel7, gridBagConstraints10);
			jPanelProcedureColumnsSearch.add(getJComboBoxColumnNamePattern2(), gridBagConstraints11);
			// The button goes in last; its cell is fixed, so the add order does not move it.
			jPanelProcedureColumnsSearch.add(getJButtonSearch2(), gridBagConstraints12);
		}
		return jPanelProcedureColumnsSearch;
	}

	/**
	 * This method initializes jScrollPaneProcedureColumns
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPaneProcedureColumns() {
		if (jScrollPaneProcedureColumns == null) {
			jScrollPaneProcedureColumns = new JScrollPane();
			// The border is removed here, as on the getUDTs() tab, leaving the titled search bar
			// as the tab's only frame.
			jScrollPaneProcedureColumns.setBorder(null);
			jScrollPaneProcedureColumns.setViewportView(getJTableProcedureColumns());
		}
		return jScrollPaneProcedureColumns;
	}

	/**
	 * This method initializes jTableProcedureColumns
	 *
	 * @return javax.swing.JTable
	 */
	private JTable getJTableProcedureColumns() {
		if (jTableProcedureColumns == null) {
			jTableProcedureColumns = new JTable();
			jTableProcedureColumns.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		return jTableProcedureColumns;
	}

	/**
	 * This method initializes jComboBoxColumnNamePattern2
	 *
	 * @return JComboBoxSearchPattern
	 */
	private JComboBoxSearchPattern getJComboBoxColumnNamePattern2() {
		if (jComboBoxColumnNamePattern2 == null) {
			jComboBoxColumnNamePattern2 = new JComboBoxSearchPattern();
			jComboBoxColumnNamePattern2.setName("jComboBoxColumnNamePattern2");
		}
		return jComboBoxColumnNamePattern2;
	}

	/**
	 * This method initializes jComboBoxProcedureNamePattern2
	 *
	 * @return JComboBoxSearchPattern
	 */
	private JComboBoxSearchPattern getJComboBoxProcedureNamePattern2() {
		if (jComboBoxProcedureNamePattern2 == null) {
			jComboBoxProcedureNamePattern2 = new JComboBoxSearchPattern();
			jComboBoxProcedureNamePattern2.setName("jComboBoxProcedureNamePattern2");
		}
		return jComboBoxProcedureNamePattern2;
	}

	/**
	 * This method initializes jButtonSearch2
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonSearch2() {
		if (jButtonSearch2 == null) {
			jButtonSearch2 = new JButton();
			jButtonSearch2.setText("\u53D6\u5F97");
			jButtonSearch2.setName("jButtonSearch2");
			jButtonSearch2.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Runs the procedure-columns query with the stored dmd and the suffix-2
					// filters as they stand at the moment of the click.
					setProcedureColumns(dmd);
				}
			});
		}
		return jButtonSearch2;
	}

	/**
	 * This method initializes jComboBoxCatalog2
	 *
	 * @return JComboBoxSearchPattern
	 */
	private JComboBoxSearchPattern getJComboBoxCatalog2() {
		if (jComboBoxCatalog2 == null) {
			jComboBoxCatalog2 = new JComboBoxSearchPattern();
			jComboBoxCatalog2.setName("jComboBoxCatalog2");
		}
		return jComboBoxCatalog2;
	}

	/**
	 * This method initializes jComboBoxSchemaPattern2
	 *
	 * @return JComboBoxSearchPattern
	 */
	private JComboBoxSearchPattern getJComboBoxSchemaPattern2() {
		if (jComboBoxSchemaPattern2 == null) {
			jComboBoxSchemaPattern2 = new JComboBoxSearchPattern();
			jComboBoxSchemaPattern2.setName("jComboBoxSchemaPattern2");
		}
		return jComboBoxSchemaPattern2;
	}

	/**
	 * This method initializes jPanelProcedures
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelProcedures() {
		if (jPanelProcedures == null) {
			jPanelProcedures = new JPanel();
			jPanelProcedures.setLayout(new BorderLayout());
			jPanelProcedures.add(getJPanelProceduresSearch(), BorderLayout.NORTH);
			jPanelProcedures.add(getJScrollPaneProcedures(), BorderLayout.CENTER);
		}
		return jPanelProcedures;
	}

	/**
	 * This method initializes jPanelProceduresSearch
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelProceduresSearch() {
		if (jPanelProceduresSearch == null) {
			// Some constraints here leave gridx or gridy at GridBagConstraints.RELATIVE. Those
			// components are placed by the order of the add calls below, so reordering the calls
			// moves them. The catalog label has neither set and is added first, so it lands at the
			// start of row 0.
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.anchor = GridBagConstraints.EAST;
			gridBagConstraints16.insets = new Insets(10, 3, 10, 2);
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.gridx = 4;
			gridBagConstraints22.anchor = GridBagConstraints.WEST;
			gridBagConstraints22.gridy = 1;
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.fill = GridBagConstraints.NONE;
			gridBagConstraints18.gridy = 0;
			gridBagConstraints18.weightx = 1.0;
			gridBagConstraints18.anchor = GridBagConstraints.WEST;
			gridBagConstraints18.insets = new Insets(5, 3, 6, 2);
			gridBagConstraints18.gridx = 3;
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.fill = GridBagConstraints.NONE;
			gridBagConstraints17.gridy = 1;
			gridBagConstraints17.weightx = 1.0;
			gridBagConstraints17.anchor = GridBagConstraints.WEST;
			gridBagConstraints17.insets = new Insets(5, 3, 6, 2);
			gridBagConstraints17.gridx = 1;
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.gridx = 2;
			gridBagConstraints15.insets = new Insets(10, 3, 10, 2);
			gridBagConstraints15.anchor = GridBagConstraints.EAST;
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.fill = GridBagConstraints.NONE;
			gridBagConstraints14.gridy = 0;
			gridBagConstraints14.weightx = 1.0;
			gridBagConstraints14.anchor = GridBagConstraints.WEST;
			gridBagConstraints14.insets = new Insets(5, 3, 6, 2);
			gridBagConstraints14.gridx = 1;
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 0;
			gridBagConstraints13.anchor = GridBagConstraints.EAST;
			gridBagConstraints13.insets = new Insets(10, 3, 10, 2);
			gridBagConstraints13.gridy = 1;
			jLabel10 = new JLabel();
			jLabel10.setText("procedureNamePtn:");
			jLabel9 = new JLabel();
			jLabel9.setText("schemaPtn:");
			jLabel8 = new JLabel();
			jLabel8.setText("catalog:");
			// VK_UNDEFINED leaves the label without a mnemonic key, which is also a label's
			// default.
			jLabel8.setDisplayedMnemonic(KeyEvent.VK_UNDEFINED);
			jPanelProceduresSearch = new JPanel();
			jPanelProceduresSearch.setLayout(new GridBagLayout());
			jPanelProceduresSearch.setBorder(BorderFactory.createTitledBorder(null, "\u5F15\u6570", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new Font("Dialog", java.awt.Font.PLAIN, 12), java.awt.Color.black));
			// Add order: catalog label, catalog combo, schema label, procedure name combo,
			// procedure name label, schema combo, button. The procedure name pair has fixed cells
			// in row 1 and the schema combo a fixed cell in row 0, so only the two labels that
			// lack a gridy depend on this order.
			jPanelProceduresSearch.add(jLabel8, gridBagConstraints16);
			jPanelProceduresSearch.add(getJComboBoxCatalog3(), gridBagConstraints14);
			jPanelProceduresSearch.add(jLabel9, gridBagConstraints15);
			jPanelProceduresSearch.add(getJComboBoxProcedureNamePattern3(), gridBagConstraints17);
			jPanelProceduresSearch.add(jLabel10, gridBagConstraints13);
			jPanelProceduresSearch.add(getJComboBoxSchemaPattern3(), gridBagConstraints18);
			jPanelProceduresSearch.add(getJButtonSearch3(), gridBagConstraints22);
		}
		return jPanelProceduresSearch;
	}

	/**
	 * This method initializes jScrollPaneProcedures
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPaneProcedures() {
		if (jScrollPaneProcedures == null) {
			jScrollPaneProcedures = new JScrollPane();
			jScrollPaneProcedures.setBorder(null);
			jScrollPaneProcedures.setViewportView(getJTableProcedures());
		}
		return jScrollPaneProcedures;
	}

	/**
	 * This method initializes jTableProcedures
	 *
	 * @return javax.swing.JTable
	 */
	private JTable getJTableProcedures() {
		if (jTableProcedures == null) {
			jTableProcedures = new JTable();
			jTableProcedures.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		return jTableProcedures;
	}

	/**
	 * This method initializes jComboBoxCatalog3
	 *
	 * @return JComboBoxSearchPattern
	 */
	private JComboBoxSearchPattern getJComboBoxCatalog3() {
		if (jComboBoxCatalog3 == null) {
			jComboBoxCatalog3 = new JComboBoxSearchPattern();
		}
		return jComboBoxCatalog3;
	}

	/**
	 * This method initializes jComboBoxProcedureNamePattern3
	 *
	 * @return JComboBoxSearchPattern
	 */
	private JComboBoxSearchPattern getJComboBoxProcedureNamePattern3() {
		if (jComboBoxProcedureNamePattern3 == null) {
			jComboBoxProcedureNamePattern3 = new JComboBoxSearchPattern();
		}
		return jComboBoxProcedureNamePattern3;
	}

	/**
	 * This method initializes jComboBoxSchemaPattern3
	 *
	 * @return JComboBoxSearchPattern
	 */
	private JComboBoxSearchPattern getJComboBoxSchemaPattern3() {
		if (jComboBoxSchemaPattern3 == null) {
			jComboBoxSchemaPattern3 = new JComboBoxSearchPattern();
		}
		return jComboBoxSchemaPattern3;
	}

	/**
	 * This method initializes jButtonSearch3
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonSearch3() {
		if (jButtonSearch3 == null) {
			jButtonSearch3 = new JButton();
			jButtonSearch3.setText("\u53D6\u5F97");
			jButtonSearch3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Runs the procedures query with the stored dmd and the suffix-3 filters.
					setProcedures(dmd);
				}
			});
		}
		return jButtonSearch3;
	}

	/**
	 * This method initializes jPanelSuperTypes
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelSuperTypes() {
		if (jPanelSuperTypes == null) {
			jPanelSuperTypes = new JPanel();
			jPanelSuperTypes.setLayout(new BorderLayout());
			jPanelSuperTypes.add(getJPanelSuperTypesSearch(), BorderLayout.NORTH);
			jPanelSuperTypes.add(getJScrollPaneSuperTypes(), BorderLayout.CENTER);
		}
		return jPanelSuperTypes;
	}

	/**
	 * This method initializes jPanelAttributes
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelAttributes() {
		if (jPanelAttributes == null) {
			jPanelAttributes = new JPanel();
			jPanelAttributes.setLayout(new BorderLayout());
			// On this tab the titled border is set on the whole tab panel, so it frames the search
			// bar and the result table together. The attributes search panel itself gets no
			// border.
			jPanelAttributes.setBorder(BorderFactory.createTitledBorder(null, "\u5F15\u6570", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new Font("Dialog", java.awt.Font.PLAIN, 12), java.awt.Color.black));
			jPanelAttributes.add(getJPanelAttributesSearch(), BorderLayout.NORTH);
			jPanelAttributes.add(getJScrollPaneAttributes(), BorderLayout.CENTER);
		}
		return jPanelAttributes;
	}

	/**
	 * This method initializes jPanelSuperTypesSearch
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelSuperTypesSearch() {
		if (jPanelSuperTypesSearch == null) {
			// The catalog label, catalog combo and schema combo use RELATIVE in both directions,
			// and the schema label is pinned to column 2 of row 0. Added in the order below, they
			// fill row 0 as catalog label, catalog combo, schema label, schema combo. The type
			// name label and combo and the button have fixed cells on row 1, at columns 0, 1 and
			// 4.
			GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
			gridBagConstraints26.anchor = GridBagConstraints.EAST;
			gridBagConstraints26.insets = new Insets(10, 3, 10, 2);
			GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
			gridBagConstraints33.gridx = 4;
			gridBagConstraints33.anchor = GridBagConstraints.WEST;
			gridBagConstraints33.gridy = 1;
			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			gridBagConstraints31.gridx = 0;
			gridBagConstraints31.anchor = GridBagConstraints.EAST;
			gridBagConstraints31.insets = new Insets(10, 3, 10, 2);
			gridBagConstraints31.gridy = 1;
			GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
			gridBagConstraints30.fill = GridBagConstraints.NONE;
			gridBagConstraints30.gridx = 1;
			gridBagConstraints30.gridy = 1;
			gridBagConstraints30.anchor = GridBagConstraints.WEST;
			gridBagConstraints30.insets = new Insets(5, 3, 6, 2);
			gridBagConstraints30.weightx = 1.0;
			jLabel21 = new JLabel();
			jLabel21.setText("typeNamePtn:");
			GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
			gridBagConstraints29.fill = GridBagConstraints.NONE;
			gridBagConstraints29.anchor = GridBagConstraints.WEST;
			gridBagConstraints29.insets = new Insets(5, 3, 6, 2);
			gridBagConstraints29.weightx = 1.0;
			GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
			gridBagConstraints27.gridx = 2;
			gridBagConstraints27.anchor = GridBagConstraints.EAST;
			gridBagConstraints27.insets = new Insets(10, 3, 10, 2);
			gridBagConstraints27.gridy = 0;
			jLabel12 = new JLabel();
			jLabel12.setText("schemaPtn:");
			GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
			gridBagConstraints24.fill = GridBagConstraints.NONE;
			gridBagConstraints24.anchor = GridBagConstraints.WEST;
			gridBagConstraints24.insets = new Insets(5, 3, 6, 2);
			gridBagConstraints24.weightx = 1.0;
			jLabel11 = new JLabel();
			jLabel11.setText("catalog:");
			jPanelSuperTypesSearch = new JPanel();
			jPanelSuperTypesSearch.setLayout(new GridBagLayout());
			jPanelSuperTypesSearch.setBorder(BorderFactory.createTitledBorder(null, "\u5F15\u6570", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new Font("Dialog", java.awt.Font.PLAIN, 12), java.awt.Color.black));
			jPanelSuperTypesSearch.add(jLabel11, gridBagConstraints26);
			jPanelSuperTypesSearch.add(getJComboBoxCatalog5(), gridBagConstraints29);
			jPanelSuperTypesSearch.add(jLabel12, gridBagConstraints27);
			jPanelSuperTypesSearch.add(getJComboBoxSchemaPattern5(), gridBagConstraints24);
			jPanelSuperTypesSearch.add(jLabel21, gridBagConstraints31);
			jPanelSuperTypesSearch.add(getJComboBoxTypeNamePattern5(), gridBagConstraints30);
			jPanelSuperTypesSearch.add(getJButtonSearch5(), gridBagConstraints33);
		}
		return jPanelSuperTypesSearch;
	}

	/**
	 * This method initializes jPanelAttributesSearch
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelAttributesSearch() {
		if (jPanelAttributesSearch == null) {
			GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
			gridBagConstraints41.anchor = GridBagConstraints.EAST;
			gridBagConstraints41.insets = new Insets(10, 3, 10, 2);
			GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
			gridBagConstraints38.anchor = GridBagConstraints.EAST;
			gridBagConstraints38.insets = new Insets(10, 3, 10, 2);
			GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
			gridBagConstraints28.gridx = 4;
			gridBagConstraints28.anchor = GridBagConstraints.WEST;
			gridBagConstraints28.gridy = 1;
			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.fill = GridBagConstraints.NONE;
			gridBagConstraints23.gridy = 1;
			gridBagConstraints23.weightx = 1.0;
			gridBagConstraints23.anchor = GridBagConstraints.WEST;
			gridBagConstraints23.insets = new Insets(5, 3, 6, 2);
			gridBagConstraints23.gridx = 3;
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 2;
			gridBagConstraints21.anchor = GridBagConstraints.EAST;
			gridBagConstraints21.insets = new Insets(10, 3, 10, 2);
			gridBagConstraints21.gridy = 1;
			jLabel14 = new JLabel();
			jLabel14.setText("attributeNamePtn:");
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.gridx = 0;
			gridBagConstraints20.anchor = GridBagConstraints.EAST;
			gridBagConstraints20.insets = new Insets(10, 3, 10, 2);
			gridBagConstraints20.gridy = 1;
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.fill = GridBagConstraints.NONE;
			gridBagConstraints19.gridx = 1;
			gridBagConstraints19.gridy = 1;
			gridBagConstraints19.anchor = GridBagConstraints.WEST;
			gridBagConstraints19.insets = new Insets(5, 3, 6, 2);
			gridBagConstraints19.weightx = 1.0;
			jLabel23 = new JLabel();
			jLabel23.setText("typeNamePtn:");
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.fill = GridBagConstraints.NONE;
			gridBagConstraints16.anchor = GridBagConstraints.WEST;
			gridBagConstraints16.insets = new Insets(5, 3, 6, 2);
			gridBagConstraints16.weightx = 1.0;
			jLabel13 = new JLabel();
			jLabel13.setText("schemaPtn:");
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.fill = GridBagConstraints.NONE;
			gridBagConstraints14.anchor = GridBagConstraints.WEST;
			gridBagConstraints14.insets = new Insets(5, 3, 6, 2);
			gridBagConstraints14.weightx = 1.0;
			jLabel111 = new JLabel();
			jLabel111.setText("catalog:");
			jPanelAttributesSearch = new JPanel();
			jPanelAttributesSearch.setLayout(new GridBagLayout());
			// The first four adds have RELATIVE constraints in both directions, so they form row 0
			// left to right in exactly this order: catalog label, catalog combo, schema label,
			// schema combo. Row 1 has fixed cells: type name in columns 0 and 1, attribute name in
			// 2 and 3, and the button in 4.
			jPanelAttributesSearch.add(jLabel111, gridBagConstraints41);
			jPanelAttributesSearch.add(getJComboBoxCatalog4(), gridBagConstraints14);
			jPanelAttributesSearch.add(jLabel13, gridBagConstraints38);
			jPanelAttributesSearch.add(getJComboBoxSchemaPattern4(), gridBagConstraints16);
			jPanelAttributesSearch.add(jLabel23, gridBagConstraints20);
			jPanelAttributesSearch.add(getJComboBoxTypeNamePattern4(), gridBagConstraints19);
			jPanelAttributesSearch.add(jLabel14, gridBagConstraints21);
			jPanelAttributesSearch.add(getJComboBoxAttributeNamePattern4(), gridBagConstraints23);
			jPanelAttributesSearch.add(getJButtonSearch4(), gridBagConstraints28);
		}
		return jPanelAttributesSearch;
	}

	/**
	 * This method initializes jScrollPaneSuperTypes
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPaneSuperTypes() {
		if (jScrollPaneSuperTypes == null) {
			jScrollPaneSuperTypes = new JScrollPane();
			jScrollPaneSuperTypes.setViewportView(getJTableSuperTypes());
		}
		return jScrollPaneSuperTypes;
	}

	/**
	 * This method initializes jTableSuperTypes
	 *
	 * @return javax.swing.JTable
	 */
	private JTable getJTableSuperTypes() {
		if (jTableSuperTypes == null) {
			jTableSuperTypes = new JTable();
			jTableSuperTypes.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		return jTableSuperTypes;
	}

	/**
	 * This method initializes jScrollPaneAttributes
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPaneAttributes() {
		if (jScrollPaneAttributes == null) {
			jScrollPaneAttributes = new JScrollPane();
			jScrollPaneAttributes.setViewportView(getJTableAttributes());
		}
		return jScrollPaneAttributes;
	}

	/**
	 * This method initializes jTableAttributes
	 *
	 * @return javax.swing.JTable
	 */
	private JTable getJTableAttributes() {
		if (jTableAttributes == null) {
			jTableAttributes = new JTable();
			jTableAttributes.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		return jTableAttributes;
	}

	/**
	 * This method initializes jComboBoxCatalog4
	 *
	 * @return JComboBoxSearchPattern
	 */
	private JComboBoxSearchPattern getJComboBoxCatalog4() {
		if (jComboBoxCatalog4 == null) {
			jComboBoxCatalog4 = new JComboBoxSearchPattern();
		}
		return jComboBoxCatalog4;
	}

	/**
	 * This method initializes jComboBoxCatalog5
	 *
	 * @return JComboBoxSearchPattern
	 */
	private JComboBoxSearchPattern getJComboBoxCatalog5() {
		if (jComboBoxCatalog5 == null) {
			jComboBoxCatalog5 = new JComboBoxSearchPattern();
		}
		return jComboBoxCatalog5;
	}

	/**
	 * This method initializes jComboBoxSchemaPattern4
	 *
	 * @return JComboBoxSearchPattern
	 */
	private JComboBoxSearchPattern getJComboBoxSchemaPattern4() {
		if (jComboBoxSchemaPattern4 == null) {
			jComboBoxSchemaPattern4 = new JComboBoxSearchPattern();
		}
		return jComboBoxSchemaPattern4;
	}

	/**
	 * This method initializes jComboBoxSchemaPattern5
	 *
	 * @return JComboBoxSearchPattern
	 */
	private JComboBoxSearchPattern getJComboBoxSchemaPattern5() {
		if (jComboBoxSchemaPattern5 == null) {
			jComboBoxSchemaPattern5 = new JComboBoxSearchPattern();
		}
		return jComboBoxSchemaPattern5;
	}

	/**
	 * This method initializes jComboBoxTypeNamePattern5
	 *
	 * @return JComboBoxSearchPattern
	 */
	private JComboBoxSearchPattern getJComboBoxTypeNamePattern5() {
		if (jComboBoxTypeNamePattern5 == null) {
			jComboBoxTypeNamePattern5 = new JComboBoxSearchPattern();
		}
		return jComboBoxTypeNamePattern5;
	}

	/**
	 * This method initializes jComboBoxTypeNamePattern4
	 *
	 * @return JComboBoxSearchPattern
	 */
	private JComboBoxSearchPattern getJComboBoxTypeNamePattern4() {
		if (jComboBoxTypeNamePattern4 == null) {
			jComboBoxTypeNamePattern4 = new JComboBoxSearchPattern();
		}
		return jComboBoxTypeNamePattern4;
	}

	/**
	 * This method initializes jButtonSearch5
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonSearch5() {
		if (jButtonSearch5 == null) {
			jButtonSearch5 = new JButton();
			jButtonSearch5.setText("\u53D6\u5F97");
			jButtonSearch5.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Runs the super types query with the stored dmd and the suffix-5 filters.
					setSuperTypes(dmd);
				}
			});
		}
		return jButtonSearch5;
	}

	/**
	 * This method initializes jButtonSearch4
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonSearch4() {
		if (jButtonSearch4 == null) {
			jButtonSearch4 = new JButton();
			jButtonSearch4.setText("\u53D6\u5F97");
			jButtonSearch4.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Runs the attributes query with the stored dmd and the suffix-4 filters,
					// including the attribute name pattern.
					setAttributes(dmd);
				}
			});
		}
		return jButtonSearch4;
	}

	/**
	 * This method initializes jComboBoxAttributeNamePattern4
	 *
	 * @return JComboBoxSearchPattern
	 */
	private JComboBoxSearchPattern getJComboBoxAttributeNamePattern4() {
		if (jComboBoxAttributeNamePattern4 == null) {
			jComboBoxAttributeNamePattern4 = new JComboBoxSearchPattern();
		}
		return jComboBoxAttributeNamePattern4;
	}

	/**
	 * This method initializes jScrollPaneCatalogs
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPaneCatalogs() {
		if (jScrollPaneCatalogs == null) {
			jScrollPaneCatalogs = new JScrollPane();
			jScrollPaneCatalogs.setViewportView(getJTableCatalogs());
		}
		return jScrollPaneCatalogs;
	}

	/**
	 * This method initializes jTableCatalogs
	 *
	 * @return javax.swing.JTable
	 */
	private JTable getJTableCatalogs() {
		if (jTableCatalogs == null) {
			jTableCatalogs = new JTable();
			jTableCatalogs.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		return jTableCatalogs;
	}

	/**
	 * This method initializes jScrollPaneSchemas
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPaneSchemas() {
		if (jScrollPaneSchemas == null) {
			jScrollPaneSchemas = new JScrollPane();
			jScrollPaneSchemas.setViewportView(getJTableSchemas());
		}
		return jScrollPaneSchemas;
	}

	/**
	 * This method initializes jTableSchemas
	 *
	 * @return javax.swing.JTable
	 */
	private JTable getJTableSchemas() {
		if (jTableSchemas == null) {
			jTableSchemas = new JTable();
			jTableSchemas.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		return jTableSchemas;
	}

	/**
	 * This method initializes jPanelTables
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelTables() {
		if (jPanelTables == null) {
			jPanelTables = new JPanel();
			jPanelTables.setLayout(new BorderLayout());
			jPanelTables.add(getJPanelTablesSearch(), BorderLayout.NORTH);
			jPanelTables.add(getJScrollPaneTables(), BorderLayout.CENTER);
		}
		return jPanelTables;
	}

	/**
	 * This method initializes jScrollPaneTables
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPaneTables() {
		if (jScrollPaneTables == null) {
			jScrollPaneTables = new JScrollPane();
			jScrollPaneTables.setViewportView(getJTableTables());
		}
		return jScrollPaneTables;
	}

	/**
	 * This method initializes jTableTables
	 *
	 * @return javax.swing.JTable
	 */
	private JTable getJTableTables() {
		if (jTableTables == null) {
			jTableTables = new JTable();
			jTableTables.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		return jTableTables;
	}

	/**
	 * This method initializes jPanelTablesSearch
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelTablesSearch() {
		if (jPanelTablesSearch == null) {
			// As on the attributes bar, the catalog and schema labels and combo boxes have
			// RELATIVE constraints and fill row 0 in add order. Table name, types and the button
			// have fixed cells on row 1, in columns 0 to 4.
			GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
			gridBagConstraints38.anchor = GridBagConstraints.EAST;
			gridBagConstraints38.insets = new Insets(10, 5, 10, 2);
			GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
			gridBagConstraints37.anchor = GridBagConstraints.EAST;
			gridBagConstraints37.insets = new Insets(10, 5, 10, 2);
			GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
			gridBagConstraints36.gridx = 4;
			gridBagConstraints36.anchor = GridBagConstraints.WEST;
			gridBagConstraints36.gridy = 1;
			GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
			gridBagConstraints35.gridx = 2;
			gridBagConstraints35.anchor = GridBagConstraints.EAST;
			gridBagConstraints35.insets = new Insets(10, 5, 10, 2);
			gridBagConstraints35.gridy = 1;
			GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
			gridBagConstraints34.gridx = 0;
			gridBagConstraints34.anchor = GridBagConstraints.EAST;
			gridBagConstraints34.insets = new Insets(10, 5, 10, 2);
			gridBagConstraints34.gridy = 1;
			GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
			gridBagConstraints32.fill = GridBagConstraints.NONE;
			gridBagConstraints32.gridx = 3;
			gridBagConstraints32.gridy = 1;
			gridBagConstraints32.anchor = GridBagConstraints.WEST;
			gridBagConstraints32.insets = new Insets(5, 3, 6, 2);
			gridBagConstraints32.weightx = 1.0;
			jLabel31 = new JLabel();
			jLabel31.setText("types:");
			GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
			gridBagConstraints25.fill = GridBagConstraints.NONE;
			gridBagConstraints25.gridx = 1;
			gridBagConstraints25.gridy = 1;
			gridBagConstraints25.anchor = GridBagConstraints.WEST;
			gridBagConstraints25.insets = new Insets(5, 3, 6, 2);
			gridBagConstraints25.weightx = 1.0;
			jLabel22 = new JLabel();
			jLabel22.setText("tableNamePtn:");
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.fill = GridBagConstraints.NONE;
			gridBagConstraints17.anchor = GridBagConstraints.WEST;
			gridBagConstraints17.insets = new Insets(5, 3, 6, 2);
			gridBagConstraints17.weightx = 1.0;
			jLabel16 = new JLabel();
			jLabel16.setText("schemaPtn:");
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.NONE;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.insets = new Insets(5, 3, 6, 2);
			gridBagConstraints2.weightx = 1.0;
			jLabel15 = new JLabel();
			jLabel15.setText("catalog:");
			jPanelTablesSearch = new JPanel();
			jPanelTablesSearch.setLayout(new GridBagLayout());
			jPanelTablesSearch.setBorder(BorderFactory.createTitledBorder(null, "\u5F15\u6570", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new Font("Dialog", java.awt.Font.PLAIN, 12), java.awt.Color.black));
			jPanelTablesSearch.add(jLabel15, gridBagConstraints38);
			jPanelTablesSearch.add(getJComboBoxCatalog1(), gridBagConstraints2);
			jPanelTablesSearch.add(jLabel16, gridBagConstraints37);
			jPanelTablesSearch.add(getJComboBoxSchemaPattern1(), gridBagConstraints17);
			jPanelTablesSearch.add(jLabel22, gridBagConstraints34);
			jPanelTablesSearch.add(getJComboBoxTableNamePattern1(), gridBagConstraints25);
			jPanelTablesSearch.add(jLabel31, gridBagConstraints35);
			jPanelTablesSearch.add(getJComboBoxTypes1(), gridBagConstraints32);
			jPanelTablesSearch.add(getJButtonSearch1(), gridBagConstraints36);
		}
		return jPanelTablesSearch;
	}

	/**
	 * This method initializes jComboBoxCatalog1
	 *
	 * @return JComboBoxSearchPattern
	 */
	private JComboBoxSearchPattern getJComboBoxCatalog1() {
		if (jComboBoxCatalog1 == null) {
			jComboBoxCatalog1 = new JComboBoxSearchPattern();
		}
		return jComboBoxCatalog1;
	}

	/**
	 * This method initializes jComboBoxSchemaPattern1
	 *
	 * @return JComboBoxSearchPattern
	 */
	private JComboBoxSearchPattern getJComboBoxSchemaPattern1() {
		if (jComboBoxSchemaPattern1 == null) {
			jComboBoxSchemaPattern1 = new JComboBoxSearchPattern();
		}
		return jComboBoxSchemaPattern1;
	}

	/**
	 * This method initializes jComboBoxTableNamePattern1
	 *
	 * @return JComboBoxSearchPattern
	 */
	private JComboBoxSearchPattern getJComboBoxTableNamePattern1() {
		if (jComboBoxTableNamePattern1 == null) {
			jComboBoxTableNamePattern1 = new JComboBoxSearchPattern();
		}
		return jComboBoxTableNamePattern1;
	}

	/**
	 * This method initializes jComboBoxTypes1
	 *
	 * @return JComboBoxSearchPattern
	 */
	private JComboBoxSearchPattern getJComboBoxTypes1() {
		if (jComboBoxTypes1 == null) {
			jComboBoxTypes1 = new JComboBoxSearchPattern();
			// Disabled and not editable; setTables passes null types and does not read it.
			jComboBoxTypes1.setEnabled(false);
			jComboBoxTypes1.setEditable(false);
		}
		return jComboBoxTypes1;
	}

	/**
	 * This method initializes jButtonSearch1
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonSearch1() {
		if (jButtonSearch1 == null) {
			jButtonSearch1 = new JButton();
			jButtonSearch1.setText("\u53D6\u5F97");
			jButtonSearch1.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Runs the tables query with the stored dmd and the suffix-1 filters at click
					// time.
					setTables(dmd);
				}
			});
		}
		return jButtonSearch1;
	}

	/**
	 * This method initializes jPanelColumns
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelColumns() {
		if (jPanelColumns == null) {
			jPanelColumns = new JPanel();
			jPanelColumns.setLayout(new BorderLayout());
			jPanelColumns.add(getJPanelColumnsSearch(), BorderLayout.NORTH);
			jPanelColumns.add(getJScrollPaneColumns(), BorderLayout.CENTER);
		}
		return jPanelColumns;
	}

	/**
	 * This method initializes jPanelColumnsSearch
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelColumnsSearch() {
		if (jPanelColumnsSearch == null) {
			// Every component here has fixed cells: labels in columns 0 and 2, combo boxes in
			// columns 1 and 4, and the button in column 5 of row 1. Column 3 holds nothing and
			// takes no width. The table name label alone has no insets, so it sits closer to its
			// neighbours than the other labels.
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.anchor = GridBagConstraints.EAST;
			gridBagConstraints12.gridy = 1;
			jLabel221 = new JLabel();
			jLabel221.setText("tableNamePtn:");
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.fill = GridBagConstraints.NONE;
			gridBagConstraints11.gridy = 1;
			gridBagConstraints11.weightx = 1.0;
			gridBagConstraints11.anchor = GridBagConstraints.WEST;
			gridBagConstraints11.insets = new Insets(5, 3, 6, 2);
			gridBagConstraints11.gridx = 1;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.NONE;
			gridBagConstraints5.gridy = 0;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.insets = new Insets(5, 3, 6, 2);
			gridBagConstraints5.gridx = 1;
			GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
			// Zero insets put the button right after the column name combo's cell, separated only
			// by that combo's 2-pixel right inset.
			gridBagConstraints41.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints41.gridy = 1;
			gridBagConstraints41.anchor = GridBagConstraints.WEST;
			gridBagConstraints41.gridx = 5;
			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			gridBagConstraints31.fill = GridBagConstraints.NONE;
			gridBagConstraints31.gridx = 4;
			gridBagConstraints31.gridy = 1;
			gridBagConstraints31.weightx = 1.0;
			gridBagConstraints31.anchor = GridBagConstraints.WEST;
			gridBagConstraints31.insets = new Insets(5, 3, 6, 2);
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.insets = new Insets(10, 5, 10, 2);
			gridBagConstraints21.gridx = 2;
			gridBagConstraints21.gridy = 1;
			gridBagConstraints21.anchor = GridBagConstraints.EAST;
			gridBagConstraints21.gridwidth = 1;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.fill = GridBagConstraints.NONE;
			gridBagConstraints8.gridx = 4;
			gridBagConstraints8.gridy = 0;
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.insets = new Insets(5, 3, 6, 2);
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.insets = new Insets(10, 5, 10, 2);
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.anchor = GridBagConstraints.EAST;
			gridBagConstraints6.gridx = 2;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new Insets(10, 5, 10, 2);
			gridBagConstraints.gridy = 0;
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.gridx = 0;
			jLabel311 = new JLabel();
			jLabel311.setText("columnNamePtn:");
			jLabel161 = new JLabel();
			jLabel161.setText("schemaPtn:");
			jLabel151 = new JLabel();
			jLabel151.setText("catalog:");
			jPanelColumnsSearch = new JPanel();
			jPanelColumnsSearch.setLayout(new GridBagLayout());
			jPanelColumnsSearch.setBorder(BorderFactory.createTitledBorder(null, "\u5F15\u6570", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, new Font("Dialog", java.awt.Font.PLAIN, 12), java.awt.Color.black));
			jPanelColumnsSearch.add(jLabel151, gridBagConstraints);
			jPanelColumnsSearch.add(getJComboBoxCatalog6(), gridBagConstraints5);
			jPanelColumnsSearch.add(jLabel161, gridBagConstraints6);
			jPanelColumnsSearch.add(getJComboBoxSchemaPattern6(), gridBagConstraints8);
			jPanelColumnsSearch.add(jLabel221, gridBagConstraints12);
			jPanelColumnsSearch.add(getJComboBoxTableNamePattern6(), gridBagConstraints11);
			jPanelColumnsSearch.add(jLabel311, gridBagConstraints21);
			jPanelColumnsSearch.add(getJComboBoxColumnNamePattern6(), gridBagConstraints31);
			jPanelColumnsSearch.add(getJButtonSearch6(), gridBagConstraints41);
		}
		return jPanelColumnsSearch;
	}

	/**
	 * This method initializes jScrollPaneColumns
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPaneColumns() {
		if (jScrollPaneColumns == null) {
			jScrollPaneColumns = new JScrollPane();
			jScrollPaneColumns.setViewportView(getJTableColumns());
		}
		return jScrollPaneColumns;
	}

	/**
	 * This method initializes jTableColumns
	 *
	 * @return javax.swing.JTable
	 */
	private JTable getJTableColumns() {
		if (jTableColumns == null) {
			jTableColumns = new JTable();
			jTableColumns.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		return jTableColumns;
	}

	/**
	 * This method initializes jComboBoxSchemaPattern6
	 *
	 * @return JComboBoxSearchPattern
	 */
	private JComboBoxSearchPattern getJComboBoxSchemaPattern6() {
		if (jComboBoxSchemaPattern6 == null) {
			jComboBoxSchemaPattern6 = new JComboBoxSearchPattern();
		}
		return jComboBoxSchemaPattern6;
	}

	/**
	 * This method initializes jComboBoxColumnNamePattern6
	 *
	 * @return JComboBoxSearchPattern
	 */
	private JComboBoxSearchPattern getJComboBoxColumnNamePattern6() {
		if (jComboBoxColumnNamePattern6 == null) {
			jComboBoxColumnNamePattern6 = new JComboBoxSearchPattern();
		}
		return jComboBoxColumnNamePattern6;
	}

	/**
	 * This method initializes jButtonSearch6
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonSearch6() {
		if (jButtonSearch6 == null) {
			jButtonSearch6 = new JButton();
			jButtonSearch6.setText("\u53D6\u5F97");
			jButtonSearch6.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Runs the columns query with the stored dmd and the four suffix-6 filters.
					setColumns(dmd);
				}
			});
		}
		return jButtonSearch6;
	}

	/**
	 * This method initializes jComboBoxCatalog6
	 *
	 * @return JComboBoxSearchPattern
	 */
	private JComboBoxSearchPattern getJComboBoxCatalog6() {
		if (jComboBoxCatalog6 == null) {
			jComboBoxCatalog6 = new JComboBoxSearchPattern();
		}
		return jComboBoxCatalog6;
	}

	/**
	 * This method initializes jComboBoxTableNamePattern6
	 *
	 * @return JComboBoxSearchPattern
	 */
	private JComboBoxSearchPattern getJComboBoxTableNamePattern6() {
		// Last of the suffix-6 combo boxes. Like every filter combo, it is read only when its
		// tab's button is pressed, never by setData.
		if (jComboBoxTableNamePattern6 == null) {
			jComboBoxTableNamePattern6 = new JComboBoxSearchPattern();
		}
		return jComboBoxTableNamePattern6;
	}

}
