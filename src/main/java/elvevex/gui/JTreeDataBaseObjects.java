/*
 * Shows database metadata in a Swing tree (product name, catalogs, schemas, table types with their
 * tables, and procedures), and turns the selected nodes into SQL text for a statement pane.
 * setTree rebuilds the whole tree. The login user's schema is read on the calling thread and the
 * other schemas on a background thread, and every node insertion is posted to the event thread
 * through the shared treeModel. Table and procedure nodes start with one placeholder child whose
 * user object is null. Expanding such a node swaps the placeholder for its columns or parameters.
 * A popup menu enables its actions according to the kinds of node selected, and those actions
 * write into the pane that arrives through update.
 */
package elvevex.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.TreeMap;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import elvevex.PrefixStringBuffer;
import elvevex.createdata.JDialogCreateDataSetting;
import elvevex.gui.common.JDialogMessage;
import elvevex.gui.common.JPopupMenuCnageUI;
import elvevex.gui.common.PopupKeybordAndMouse;
import elvevex.sql.ColumnInfoParameter;
import elvevex.sql.ColumnInfoTable;
import elvevex.sql.DBObject;
import elvevex.sql.DBObjectCatalogs;
import elvevex.sql.DBObjectProcedures;
import elvevex.sql.DBObjectSchemas;
import elvevex.sql.DBObjectTableTypes;
import elvevex.sql.DBObjectTables;
import elvevex.sql.SchemaTableName;
import elvevex.sql.SqlExec;

public class  JTreeDataBaseObjects extends JTree implements Observer {

	private static final long serialVersionUID = -294660305476207747L;

	/**
	 * Replaced on every setTree call; its user object is the database product name string.
	 */
	private DefaultMutableTreeNode rootTreeNode;

	/**
	 * Set only through update; the select and stored-call builders return early while it is still
	 * null.
	 */
	private JTextPaneSqlStatement sqlStatement;
	

	/**
	 * Created by getJPopupMenuTable, which initialize calls before it attaches the popup listener,
	 * so the menu item fields are non-null when the listener runs.
	 */
	private JPopupMenuCnageUI jPopupMenuTable = null;
	private JMenuItem jMenuItemOrderPrimeKey = null;
	private JMenuItem jMenuItemNoOrder = null;
	private JMenuItem jMenuItemStored = null;
	private JMenuItem jMenuItemTreeUpdate = null;

	/**
	 * Created in setTree once the root is built; the runnables queued by displayTree and the
	 * background loader read it when they run on the event thread.
	 */
	private DefaultTreeModel treeModel;
	private JMenuItem jMenuItemCreateData = null;
	private JMenuItem jMenuItemName = null;
	private JMenuItem jMenuItemEditSql = null;

	
	/**
	 * The observed value is cast to the statement pane. If the SQL builder frame already exists it
	 * receives the same pane, so both write into one editor.
	 */
	public void update(Observable observable, Object statement) {
		this.sqlStatement = (JTextPaneSqlStatement)statement;
		if (csft != null) {
			csft.setSqlStatement(sqlStatement);
		}
	}

	public JTreeDataBaseObjects() {
		initialize();
	}

    /**
     * このコンポーネントの初期化処理
     */
    private void initialize() {
        // 必要に応じてコンポーネントのプロパティなどを設定
    	setRowHeight(getFontMetrics(CellRendererDataBaseObject.treeFontPrim).getHeight());
    	
    	// No model until setTree runs, so an unconnected tree shows nothing.
    	setModel(null);
    	setToggleClickCount(2);
    	this.addTreeExpansionListener(new TreeExpansionListener() {
			
			public void treeExpanded(TreeExpansionEvent e) {
				// Every expansion goes through the lazy loader, which ignores nodes other than
				// tables and procedures.
				expandColumnName(e.getPath());
			}
			
			public void treeCollapsed(TreeExpansionEvent event) {
			}
		});
		
    	addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				// Releasing the middle button pastes the names of the selected nodes, the same
				// action as the name menu item.
				if (e.getButton()==MouseEvent.BUTTON2) {
					transColumnName(getSelectionPaths());
				}
			}
		});
    	addMouseMotionListener(new MouseMotionAdapter() {
    		@Override
    		public void mouseMoved(MouseEvent e) {
			}
		});
    	
    	setCellRenderer(new CellRendererDataBaseObject());
    
    	// メニューの紐づけ
    	new PopupKeybordAndMouse(this, getJPopupMenuTable());

    	// 必須（toolTip表示のため）
    	ToolTipManager.sharedInstance().registerComponent(this);
    	
    	// ポップアップ表示前イベント
    	jPopupMenuTable.addPopupMenuListener(new PopupMenuListener() {

			public void popupMenuWillBecomeVisible(PopupMenuEvent event) {

				// Every item starts enabled and the checks below only disable. The name and reload
				// items are never touched, so they stay usable for any selection.
				setAllMenuItemEnabled(true);

				boolean tblFlg = false;
				boolean colFlg = false;
				boolean prcFlg = false;
				
				// getSelectionPaths returns null when nothing is selected.
				TreePath[] tps = getSelectionPaths();
				if (tps == null) {
					setAllMenuItemEnabled(false);
					return;
				}
				// Each path must end at a table, a column or a procedure. Any other node (catalog,
				// schema, table type, header, parameter) disables everything.
				for (TreePath treePath : getSelectionPaths()) {
					if (isDBObject(treePath, DBObjectTables.DBObjectTable.class)) {
						tblFlg = true;
					}
					else if (isDBObject(treePath, ColumnInfoTable.class)) {
						colFlg = true;
					}
					else if (isDBObject(treePath, DBObjectProcedures.DBObjectProcedure.class)) {
						prcFlg = true;
					}
					else {
						setAllMenuItemEnabled(false);
						return;
					}
				}
				
				// A selection that holds tables, columns and procedures all at once is rejected
				// outright.
				if ((tblFlg & colFlg & prcFlg) 
						|| (!tblFlg & !colFlg & !prcFlg)) {
					setAllMenuItemEnabled(false);
					return;
				}
				
				// The select and builder items need tables or columns and no procedure. For
				// example, one table plus one procedure disables all three.
				if (!(tblFlg | colFlg) | prcFlg) {
					jMenuItemOrderPrimeKey.setEnabled(false);
					jMenuItemNoOrder.setEnabled(false);
					jMenuItemEditSql.setEnabled(false);
				}

				// The stored-call item survives only when the selection is procedures alone and
				// exactly one node; two procedures fail the count check below.
				if ((tblFlg | colFlg) | !prcFlg) {
					jMenuItemStored.setEnabled(false);
				}
				else if (prcFlg) {
					// ストアド1件選択の場合は設定
					if (getSelectionCount() != 1) {
						jMenuItemStored.setEnabled(false);
					}
				}
				
				// Data generation needs tables only; a single column or procedure in the mix
				// disables it.
				if (!tblFlg | colFlg | prcFlg) {
					jMenuItemCreateData.setEnabled(false);
				}
			}
		
			// Covers five of the seven menu items; the name and tree-reload items are left out.
			private void setAllMenuItemEnabled(boolean enable) {
				jMenuItemOrderPrimeKey.setEnabled(enable);
				jMenuItemNoOrder.setEnabled(enable);
				jMenuItemStored.setEnabled(enable);
				jMenuItemEditSql.setEnabled(enable);
				jMenuItemCreateData.setEnabled(enable);
			}
			
			public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {}
			
			public void popupMenuCanceled(PopupMenuEvent event) {}
    	});
   }

	/**
	 * 検索文にカラム名を貼りつける。
	 */
	protected void transColumnName(TreePath[] treePaths) {
		if (treePaths == null) 
			return ;
		
		// Each selected node's toString text goes into one buffer and is inserted at the pane's
		// current position in a single call, not appended to the end.
		PrefixStringBuffer psb = new PrefixStringBuffer(" ", ", ");
		for (TreePath treePath : treePaths) {
			String selectItem = getLastPathUserObject(treePath).toString();
			psb.appendItem(selectItem);
		}
		sqlStatement.insertCurrentPosition(psb.getString());
	}

	/**
	 * ツリーパスの最後のユーザーオブジェクトを返す。
	 * @param treePath ツリーパス
	 * @return ユーザーオブジェクト
	 */
	private Object getLastPathUserObject(TreePath treePath) {
		// Every node this class builds is a DefaultMutableTreeNode, so the cast holds for any path
		// of this tree.
		DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)treePath.getLastPathComponent();
		return treeNode.getUserObject();
	}

	/**
	 * 指定のツリーパスの最後が表記の定義か判定。
	 * @param treePath
	 * @return
	 */
	private boolean isDBObject(TreePath treePath, Class cls) {
		// Compares exact runtime classes, so a subclass of cls does not match.
		DefaultMutableTreeNode symbol = (DefaultMutableTreeNode)treePath.getLastPathComponent();
		if (symbol.getUserObject().getClass() == cls)
			return true;
		return false;
	}

    /**
     * テーブル項目をツリーに展開した時、カラム達を取得する。
     * @param treePath 
     */
    private void expandColumnName(TreePath treePath) {

    	if (!SqlExec.isConnect()) {
    		JDialogMessage.notConnectErrorDialog();
    		return ;
    	}
    	
    	// Only table and procedure nodes carry the lazy placeholder; other nodes return here.
    	if (   !isDBObject(treePath, DBObjectTables.DBObjectTable.class) 
    			&& !isDBObject(treePath, DBObjectProcedures.DBObjectProcedure.class))
    		return;
    		
    	DefaultMutableTreeNode symbol = (DefaultMutableTreeNode)treePath.getLastPathComponent();
    	// A null user object in the first child means the children were never loaded. Once loaded,
    	// the first child is a real column, so expanding again does not query the database again.
    	DefaultMutableTreeNode dummyChild = (DefaultMutableTreeNode)symbol.getFirstChild();
    	if (dummyChild.getUserObject() != null) {
    		return;
    	}

    	// The schema comes from the nearest schema ancestor on the path, because table and
    	// procedure objects are looked up by schema name.
    	DBObjectSchemas.DBObjectSchema dbObjectSchema = 
    		(DBObjectSchemas.DBObjectSchema)getDBObject(treePath, DBObjectSchemas.DBObjectSchema.class);
    	
    	try {
    		if (isDBObject(treePath, DBObjectTables.DBObjectTable.class)) {
    			
    			DBObjectTables.DBObjectTable dbObjectTable = (DBObjectTables.DBObjectTable)symbol.getUserObject();

    			// Columns are added after the placeholder, which is removed only once loading is
    			// done.
    			for (ColumnInfoTable col : SqlExec.getColumnMames(
    					new SchemaTableName(dbObjectSchema.getSchemaName(), dbObjectTable.getTableName()))) {
    				symbol.add(new DefaultMutableTreeNode(col));
    			}
    		}
    		
    		if (isDBObject(treePath, DBObjectProcedures.DBObjectProcedure.class)) {

    			DBObjectProcedures.DBObjectProcedure dBObjectProcedure = (DBObjectProcedures.DBObjectProcedure)symbol.getUserObject();

    			List<ColumnInfoParameter> list = SqlExec.getProcedureColumns(dBObjectProcedure);
    			
    			for (ColumnInfoParameter cip : list) {
    				symbol.add(new DefaultMutableTreeNode(cip));	
    			}
    		}
    	} catch (SQLException e1) {
			// After a failure the placeholder is still removed below, so the node keeps whatever
			// children were added before the error.
			JDialogMessage.sqlErrorDialog(e1, "ツリー表示の情報取得");
		}
    	
    	symbol.remove(dummyChild);
    	// reload tells the view that this node's subtree changed, after the children were changed
    	// directly on the node.
    	treeModel.reload(symbol);
    }

    /**
     * スキーマー定義をDBMetaDataから取得しツリーに展開
     */
    public void setTree() {
		DatabaseMetaData dmd;
		
		List<DefaultMutableTreeNode> schemaNodeList = new ArrayList<DefaultMutableTreeNode>();
		DefaultMutableTreeNode selfschemaNode = null;

		
		DBObjectTableTypes tableTypes;
		if (!SqlExec.isConnect()) {
			JDialogMessage.notConnectErrorDialog();
			return ;
		}
		// SqlExec's cache is cleared so that a reload reads the metadata again.
		SqlExec.clearCache();
		try {
			rootTreeNode = new DefaultMutableTreeNode(SqlExec.getDatabaseProductName());

			dmd = SqlExec.getDatabaseMetaData(); 
			// Table types are read once and reused for every schema.
			tableTypes = new DBObjectTableTypes(dmd);
			
			DBObjectCatalogs catalogs = new DBObjectCatalogs(dmd);
			
			for (DBObject catalog : catalogs.getDBObjects()) {
				DefaultMutableTreeNode catalogNode = new DefaultMutableTreeNode(catalog);
				rootTreeNode.add(catalogNode);
			
				DBObjectSchemas schemas = new DBObjectSchemas((DBObjectCatalogs.DBObjectCatalog)catalog, dmd);
				
				for (DBObject schema : schemas.getDBObjects()) {
					DefaultMutableTreeNode schemaNode = new DefaultMutableTreeNode(schema);
					catalogNode.add(schemaNode);
				
					// ユーザー定義を優先展開
					String userName = dmd.getUserName(); 
					// Exact, case-sensitive match between the connection's user name and the
					// schema name; only that schema is loaded before the model is set.
					if (userName != null && dmd.getUserName().equals(
							((DBObjectSchemas.DBObjectSchema)schema).getSchemaName())) {
						// The login user's schema is loaded on the calling thread before the
						// others. Its insertions are queued and run after treeModel is assigned
						// below.
						displayTree (schemaNode, tableTypes, dmd);
						selfschemaNode = schemaNode;
					}
					else {
						// The remaining schemas are loaded later by the background thread below.
						schemaNodeList.add(schemaNode);
					}
				}
			}
		} catch (SQLException e) {
			// Returning here leaves the previous model on screen, while rootTreeNode already
			// points to the new, unused root.
			JDialogMessage.sqlErrorDialog(e, "ツリー表示の情報取得");
			return ;
		}
		
		treeModel = new DefaultTreeModel(rootTreeNode);
		setModel(treeModel);
		
		// ユーザー定義を展開（子ノードの追加が済んでから）
		if (selfschemaNode != null) {
			// invokeLater runs in queue order, so this expansion runs after the insertion runnable
			// that displayTree queued for the same schema.
			final TreePath selfschemaPath = new TreePath(selfschemaNode.getPath());
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					expandPath(selfschemaPath);
				}
			});
		}

		// Loads the other schemas one by one. Each displayTree call queues its own insertion, so
		// schemas fill in on screen as they finish.
		new Thread() {
			public void run() {
				try {
					List<DefaultMutableTreeNode> childNonSchemaNodeList = new ArrayList<DefaultMutableTreeNode>();
					for (final DefaultMutableTreeNode schemaNode : schemaNodeList) {
						// true means the schema has no tables of any type and no procedures; such
						// schema nodes are removed later.
						if (displayTree(schemaNode, tableTypes, dmd)) {
							childNonSchemaNodeList.add(schemaNode);
						}
					}
					// Queued after every insertion this thread posted, so it removes the empty
					// schemas only after the other nodes are in place.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							for (DefaultMutableTreeNode node : childNonSchemaNodeList) {
								treeModel.removeNodeFromParent(node);
							}
						}
					});
				} catch (SQLException e) {
					// One failure stops the remaining schemas, and the empty-schema removal above
					// is skipped.
					JDialogMessage.sqlErrorDialog(e, "ツリー表示の情報取得");
				}
				System.out.println("定義情報取得スレッド終了");
			}
		}.start();
    }
    /**
     * Builds a schema's child nodes off the displayed tree, then attaches them on the event
     * thread. Returns true when there was nothing to attach.
     */
    private boolean displayTree(final DefaultMutableTreeNode schemaNode, DBObjectTableTypes tableTypes,
    			DatabaseMetaData dmd) throws SQLException {
    	
		
		final List<DefaultMutableTreeNode> schemaChildList = new ArrayList<DefaultMutableTreeNode>();
		
		DBObjectSchemas.DBObjectSchema schema = (DBObjectSchemas.DBObjectSchema)schemaNode.getUserObject();
		
		// Table情報をツリーに展開
		for (DBObject tableType : tableTypes.getDBObjects()) {

			// One metadata query per table type; types with no tables are skipped, so no empty
			// folders appear.
			DBObjectTables tables = new DBObjectTables(
    				schema.getDBObjectCatalog(), schema, 
    				(DBObjectTableTypes.DBObjectTableType)tableType, dmd);
    		
    		if (tables.getDBObjects().size() == 0)
    			continue;
    		
			DefaultMutableTreeNode tableTypeNode = new DefaultMutableTreeNode(tableType);
			
			for (DBObject table : tables.getDBObjects()) {
				DefaultMutableTreeNode tableNode = new DefaultMutableTreeNode(table);
				// The null placeholder makes the table expandable and marks its columns as not yet
				// loaded for expandColumnName.
				tableNode.add(new DefaultMutableTreeNode(null));
				tableTypeNode.add(tableNode);
			}
			schemaChildList.add(tableTypeNode);
		}

		// プロシジャ取得
		DBObjectProcedures procedurs = new DBObjectProcedures(
				schema.getDBObjectCatalog(), schema, dmd);
		
		if (procedurs.getDBObjects().size() != 0) {
			// Procedures share one plain string header node, which isDBObject matches against none
			// of the types it checks.
			DefaultMutableTreeNode procedureHeadNode = new DefaultMutableTreeNode("PROCEDURE");
			for (DBObject procedure : procedurs.getDBObjects()) {
				DefaultMutableTreeNode procedureNode = new DefaultMutableTreeNode(procedure);
				procedureNode.add(new DefaultMutableTreeNode(null));
				procedureHeadNode.add(procedureNode);
			}
			schemaChildList.add(procedureHeadNode);
		}

		// GUIスレッドに回す
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				for (DefaultMutableTreeNode node : schemaChildList) {
					schemaNode.add(node);
	    			// Each child is appended at the end, so its index is childCount - 1; for
	    			// example, the third child added gets index 2.
	    			int[] i = {schemaNode.getChildCount()-1};
	    			treeModel.nodesWereInserted(schemaNode, i);
				}
			}
		});

		if (schemaChildList.size() == 0)
			return true;
		return false;
	}

	/**
	 * 接続を切断した時、このメソッドを呼べばツリーはクリア。
	 */
	public void clearTree() {
		// The root shown is the model's; a failed setTree may have left a newer rootTreeNode.
		if (treeModel != null) {
			((DefaultMutableTreeNode) treeModel.getRoot()).removeAllChildren();
			// Without reload the view would keep showing the removed nodes.
			treeModel.reload();
		}
	}

	/**
	 * ツリーパスから定義情報を取得する。<br>
	 * TreePathの最後から辿っていく。
	 * @param treePath  ツリーパス
	 * @param cls 取得したい定義クラス
	 * @return 指定した定義クラス
	 */
	private Object getDBObject(TreePath treePath, Class cls) {
    	
    	// getUserObjectPath lists the user objects from the root down to this node. The scan
    	// starts one above the node and walks toward the root, returning the nearest ancestor of
    	// the exact class, or null.
    	DefaultMutableTreeNode symbol = (DefaultMutableTreeNode)treePath.getLastPathComponent();
    	
    	Object[] obj = symbol.getUserObjectPath();
    	// A path holding only the root has no ancestors to scan.
    	if (obj.length - 2 < 0) return null;
    	
    	// For root, catalog, schema, type, table, column (length 6), the scan starts at index 4,
    	// the table, and reaches the schema at index 2.
    	for (int i = obj.length-2; i>=0; --i) {
    		if (obj[i].getClass() == cls) {
    			return obj[i];
    		}
    	}
		return null;
	}

	/**
	 * 選択したExpandをツリーパスから現地点までの[SchemaTableName]を返す。
	 * @param tableTreePath  ツリーパス
	 * @return テーブル定義
	 */
	private SchemaTableName getSchemaTable(TreePath tableTreePath) {
		// Expects the path to end at a table node under a schema.
		DBObjectSchemas.DBObjectSchema schema = (DBObjectSchemas.DBObjectSchema)getDBObject(tableTreePath,
				DBObjectSchemas.DBObjectSchema.class);
    	DBObjectTables.DBObjectTable table = (DBObjectTables.DBObjectTable)getLastPathUserObject(tableTreePath);

    	SchemaTableName stn = new SchemaTableName(schema.getSchemaName(), table.getTableName());
    	
		return stn;
	}

	/**
	 * 選択されたカラム、及びテーブルの「SchemaTableName」一覧を返す。<br>
	 * カラムでは重複排除してある。
	 * @return 選択項目一覧
	 */
	private ArrayList<SchemaTableName> getSelectSchemaTables() {
		// Tables, whether selected directly or through one of their columns, are kept in order of
		// first appearance; duplicates are caught by indexOf, which relies on
		// SchemaTableName.equals.
		ArrayList<SchemaTableName> list = new ArrayList<SchemaTableName>();

    	for (TreePath treePath : getSelectionPaths()) {
    	
    		if (isDBObject(treePath, ColumnInfoTable.class)) {
    			ColumnInfoTable ci = (ColumnInfoTable)getLastPathUserObject(treePath);
    			SchemaTableName stn = ci.getSchemaTableName();
    			if (list.indexOf(stn) == -1) {
	    			list.add(stn);
    			}
    		}
    		if (isDBObject(treePath, DBObjectTables.DBObjectTable.class)) {
    			SchemaTableName stn = getSchemaTable(treePath);
    			if (list.indexOf(stn) == -1) {
	    			list.add(stn);
    			}
    		}
		}
    	
    	int i = 0;
    	for (SchemaTableName name : list) {
    		// Aliases follow list order. For a column of EMP, the table DEPT and another EMP
    		// column, EMP becomes T1 and DEPT T2.
    		name.setAliasName("T" + (++i));
		}
    	
		return list;
	}

	/**
	 * 選択カラムの"カラム名"句を返す。（SELECT ....）
	 * @param list スキーマ・テーブル・エイリアス名
	 * @return カラム名句
	 */
	private StringBuffer getSelColumsListPhrase(ArrayList<SchemaTableName> list) {
		
		ArrayList<String> columns = new ArrayList<String>();
    	for (TreePath tp : getSelectionPaths()) {
			if (isDBObject(tp, ColumnInfoTable.class)) {
				ColumnInfoTable cit = (ColumnInfoTable)getLastPathUserObject(tp);
				
				DBObjectSchemas.DBObjectSchema schema = (DBObjectSchemas.DBObjectSchema)getDBObject(tp,
						DBObjectSchemas.DBObjectSchema.class);
				DBObjectTables.DBObjectTable table = (DBObjectTables.DBObjectTable)getDBObject(tp,
						DBObjectTables.DBObjectTable.class);

				// The table is matched again by schema and table name from the path. The "???"
				// branch is used only if that lookup fails to find a table from the list.
				int index = list.indexOf(
						 new SchemaTableName(schema.getSchemaName(), table.getTableName()));
				if (index > -1) {
					columns.add(list.get(index).getAliasName() 
							+ "." + cit.getColumnName());
				}
				else {
					columns.add("???." + cit.getColumnName());
				}
			}
		}
    	StringBuffer str = new StringBuffer("");
    	// With tables but no columns selected, the select list is just *.
    	if (columns.size() == 0) {
    		str.append("*");
    		return str;
    	}
    	
    	PrefixStringBuffer psb = new PrefixStringBuffer("", ", ");
    	for (String column : columns) {
    		psb.appendItem(column);
    	}
		return psb.getStringBuffer();
	}
	
	/**
	 * テーブル定義よりFROM句を作成。2つ以上は対応していない。
	 * @param list SchemaTableName一覧
	 * @return FROM句
	 */
	private StringBuffer getFromPhrase(ArrayList<SchemaTableName> list) {
    	// Every table still goes into FROM; only the WHERE builder limits itself to the first two.
    	if (list.size() > 2) {
    		JOptionPane.showMessageDialog(null, "2つ以上のテーブルが選択されました。\nJOIN条件作成では最初の2テーブルが有効です");
    	}
    	PrefixStringBuffer psb = new PrefixStringBuffer("\nFROM ", ", ");
    	for (SchemaTableName stn : list) {
    		psb.appendItem(stn.getCompleteTableName() + " " + stn.getAliasName());
		}
		return psb.getStringBuffer();
	}

	/**
	 * テーブル定義よりWHERE句を作成。<br>
	 * プライマリー・外部キーのロジックは当然ながら見ていない。
	 * @param list スキーマ・テーブル・エイリアス名
	 * @return WHERE句
	 */
	private String getWherePhrase(ArrayList<SchemaTableName> list) {
		// A join condition needs two tables; one table gets no WHERE.
		if (list.size() < 2)
			return "";
		
		StringBuffer str = new StringBuffer();
		
		ArrayList<String> editKey = new ArrayList<String>();
		
		// Both directions are tried, so a key of either table can form the join.
		createPrimaryAndColumn(editKey, str, list.get(0), list.get(1));
		createPrimaryAndColumn(editKey, str, list.get(1), list.get(0));
		
		if (editKey.size() == 0)
			return "";
		
		// substring(5) drops the leading " AND " (five characters) of the first condition: " AND
		// T1.ID = T2.ID" becomes "T1.ID = T2.ID".
		return "\nWHERE " + str.substring(5);
	}
	
	/**
	 * WHERE句を作成。 プライマリーなカラムで繋がっているのを条件にしている。<br>
	 * プライマリー・外部キーのロジックは当然ながら見ていない。
	 * @param editKey 作成済みのカラム達
	 * @param str 生成文字列
	 * @param primStn プライマリーテーブル
	 * @param colStn カラムテーブル
	 */
	private void createPrimaryAndColumn(ArrayList<String> editKey, StringBuffer str, SchemaTableName primStn, SchemaTableName colStn) {
		
		// Joins on matching names only: each primary key column of primStn equals the column of
		// the same name in colStn.
		ArrayList<String> primList = null;
		ArrayList<ColumnInfoTable> colList = null;
		try {
			primList = SqlExec.getPrimaryKeys(primStn.getSchemaName(), primStn.getTableName());
			colList =  SqlExec.getColumnMames(colStn);
		} catch (SQLException e) {
			JDialogMessage.sqlErrorDialog(e,"カラム情報取得で失敗");
			// On failure this direction adds nothing, and the other direction still runs.
			return;
		}
		for (ColumnInfoTable col : colList) {
			for (String prim : primList) {
				if (col.getColumnName().equals(prim)) {
					// editKey is shared by both calls, so a name joins once. With ID as the key of
					// both T1 and T2, the first call writes T1.ID = T2.ID and the second call
					// skips ID.
					if (!editKey.contains(col.getColumnName())) {
						str.append(" AND " + primStn.getAliasName() 
								+ "." + prim + " = "
								+ colStn.getAliasName() 
								+ "." + col.getColumnName());
						editKey.add(col.getColumnName());
					}
				}
			}
		}
	}
	
	/**
	 * ORDER BY 句を作成
	 * プライマリー・外部キーのロジックは当然ながら見ていない。
	 * @param list
	 * @return ORDER BY 句
	 */
	private StringBuffer getOrdeByPhrase(ArrayList<SchemaTableName> list) {
    	PrefixStringBuffer psb = new PrefixStringBuffer("\nORDER BY ", ", ");
    	for (SchemaTableName stn : list) {
    		try {
				// A failure for one table is swallowed and that table adds no sort keys; the
				// others are still used.
				for (String key : SqlExec.getPrimaryKeys(stn.getSchemaName(), stn.getTableName())) {
					psb.appendItem(stn.getAliasName() + "." + key);
				}
			} catch (Exception e) {
			}
		}
		return psb.getStringBuffer();
	}

	/**
	 * 選択テーブルから全件取得文を作成。<br>
	 * [isOrderBy]にtrueを指定すると主キーでOrderByする。
	 * @param isOrderBy ORDER BY を付与するか。
	 */	
	private void actionPerformedSelect(boolean isOrderBy) {

		if (sqlStatement == null)
			return ;
		
		ArrayList<SchemaTableName> schemaTables = getSelectSchemaTables();
		
		StringBuffer text = new StringBuffer("SELECT ");
    	text.append(getSelColumsListPhrase(schemaTables));
    	text.append(getFromPhrase(schemaTables));
    	text.append(getWherePhrase(schemaTables));

    	if (isOrderBy) {
	    	text.append(getOrdeByPhrase(schemaTables));
    	}
    	
    	text.append("\n");
  	
    	// Replaces the whole pane text, unlike the name paste, which inserts at the current
    	// position.
    	sqlStatement.setText(text.toString());
    	sqlStatement.requestFocus();
	}

	/**
	 * ストアドの呼び出し文字列を作成。<br>
	 * JDBCのメタ情報から引数の数を調べ ? で表記する。
	 * オーバーロードなし。
	 */
	private void actionPerformedStored() {
		if (sqlStatement == null)
			return ;

    	// The popup enables this action only for a single selected procedure, so one path is read.
    	TreePath treePath = getSelectionPath();
    	DBObjectProcedures.DBObjectProcedure p = 
    		(DBObjectProcedures.DBObjectProcedure)getLastPathUserObject(treePath);
    	DBObjectSchemas.DBObjectSchema s = (DBObjectSchemas.DBObjectSchema)getDBObject(treePath,
    			DBObjectSchemas.DBObjectSchema.class);
    	
    	StringBuffer text = new StringBuffer(
    			"call " + new SchemaTableName(s.getSchemaName(), p.getProcedureName()).getCompleteTableName() + "(");
    	PrefixStringBuffer psb = new PrefixStringBuffer("", ",");
		try {
			List<ColumnInfoParameter> list = SqlExec.getProcedureColumns(p);
			for (int i = 0; i < list.size(); i++) {
				ColumnInfoParameter cip = list.get(i);
				// A return value reported first becomes a "?=" prefix in front of the call text,
				// not a "?" argument.
				if (i == 0 && cip.isModeReturn()) { // 0番目でリターンは最初に落とす
					text.insert(0, "?=");
				}
				else if (cip.isModeReturn()) { // 2つ目以降のリターンの場合はおしまい
					break;
				}
				else {
					// Every input or output parameter becomes one ? placeholder, in metadata
					// order.
					psb.appendItem("?");
				}
			}
			text.append(psb.getStringBuffer());
			text.append(")\n");

	    	sqlStatement.setText(text.toString());
	    	sqlStatement.requestFocus();
	    	
	    	// The text is still written; the dialog only warns that overloads with the same name
	    	// made the placeholder count unreliable.
	    	if (p.getDuplicateCnt() > 1) {
	    		JDialogMessage.infoDialog("オーバーロードされているので、引数の数を正しく判断出来ません。\n"
	    					+ "よって引数の ? は、恐らく間違っています。編集し直して下さい。"
	    				, "引数が誤っているので修正が必要です");
	    	}
		} catch (SQLException e) {
			JDialogMessage.sqlErrorDialog(e, "ストアド呼出文作成");
		}
	}

	/* ********************* 
	 * ポップアップ
	 ***********************/

	JPopupMenuCnageUI getJPopupMenuTable() {
		// Built once, in display order. The item getters also create the fields that the popup
		// listener enables and disables.
		if (jPopupMenuTable == null) {
			jPopupMenuTable = new JPopupMenuCnageUI();
			jPopupMenuTable.add(getJMenuItemOrderPrimeKey());
			jPopupMenuTable.add(getJMenuItemNoOrder());
			jPopupMenuTable.add(getJMenuItemStored());
			jPopupMenuTable.add(getJMenuItemEditSql());
			jPopupMenuTable.add(getJMenuItemName());
			jPopupMenuTable.addSeparator();
			jPopupMenuTable.add(getJMenuItemCreateData());
			jPopupMenuTable.addSeparator();
			jPopupMenuTable.add(getJMenuItemTreeUpdate());
		}
		return jPopupMenuTable;
	}
	private JMenuItem getJMenuItemOrderPrimeKey() {
		if (jMenuItemOrderPrimeKey == null) {
			jMenuItemOrderPrimeKey = new JMenuItem();
			jMenuItemOrderPrimeKey.setText("全件検索文（主キー順）");
			jMenuItemOrderPrimeKey.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					actionPerformedSelect(true);
				}
			});
		}
		return jMenuItemOrderPrimeKey;
	}

	private JMenuItem getJMenuItemNoOrder() {
		if (jMenuItemNoOrder == null) {
			jMenuItemNoOrder = new JMenuItem();
			jMenuItemNoOrder.setText("全件検索文（無指定順）");
			jMenuItemNoOrder.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					actionPerformedSelect(false);
				}
			});
		}
		return jMenuItemNoOrder;
	}

	private JMenuItem getJMenuItemStored() {
		if (jMenuItemStored == null) {
			jMenuItemStored = new JMenuItem();
			jMenuItemStored.setText("ストアド呼出文");
			jMenuItemStored.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					actionPerformedStored();
				}
			});
		}
		return jMenuItemStored;
	}

	private JMenuItem getJMenuItemTreeUpdate() {
		if (jMenuItemTreeUpdate == null) {
			jMenuItemTreeUpdate = new JMenuItem();
			jMenuItemTreeUpdate.setText("定義再取込");

			jMenuItemTreeUpdate.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setTree();
				}
			});
		}
		return jMenuItemTreeUpdate;
	}

	private JMenuItem getJMenuItemCreateData() {
		if (jMenuItemCreateData == null) {
			jMenuItemCreateData = new JMenuItem();
			jMenuItemCreateData.setText("データ生成…");
			jMenuItemCreateData.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					actionPerformedCreateData(e);
				}
			});
		}
		return jMenuItemCreateData;
	}

	private void actionPerformedCreateData(ActionEvent e) {
		// Opens one settings dialog for each selected table node; other selected nodes are
		// ignored.
		for (TreePath treePath : getSelectionPaths()) {
			if (isDBObject(treePath, DBObjectTables.DBObjectTable.class)) {
				JDialogCreateDataSetting dlg = new JDialogCreateDataSetting(
						getSchemaTable(treePath));
				dlg.setVisible(true);
			}
		}
	}
	/**
	 * スキーマ・テーブル名の貼り付け
	 * @return
	 */
	private JMenuItem getJMenuItemName() {
		if (jMenuItemName == null) {
			jMenuItemName = new JMenuItem();
			jMenuItemName.setText("定義名　　　　　中ボタン");
			jMenuItemName.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					transColumnName(getSelectionPaths());
				}
			});
		}
		return jMenuItemName;
	}

	private JMenuItem getJMenuItemEditSql() {
		if (jMenuItemEditSql == null) {
			jMenuItemEditSql = new JMenuItem();
			jMenuItemEditSql.setText("検索文生成…");
			jMenuItemEditSql.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					actionPerformedEditSql();
				}
			});
		}
		return jMenuItemEditSql;
	}

	/**
	 * Created on first use and then reused; update keeps its statement pane current.
	 */
	private JFrameCreateSqlFromTree csft = null;
	
	protected void actionPerformedEditSql() {
		if (csft == null) {
			csft = new JFrameCreateSqlFromTree();
			csft.setSqlStatement(sqlStatement);
		}
    	
		TreePath[] tps = getSelectionPaths();
    	// Groups the selected columns under their table. A table selected without columns maps to
    	// an empty list, and map order follows SchemaTableName's ordering.
    	TreeMap<SchemaTableName, ArrayList<ColumnInfoTable>> map = 
    		new TreeMap<SchemaTableName, ArrayList<ColumnInfoTable>>();
    	// Safe to index because the popup disables this action when nothing is selected.
    	for (int i = 0; i < tps.length; i++) {
    		ColumnInfoTable cit;
    		SchemaTableName stn;
			if (isDBObject(tps[i], DBObjectTables.DBObjectTable.class)) {
				stn = getSchemaTable(tps[i]);
				if (map.get(stn) == null) {
					map.put(stn, new ArrayList<ColumnInfoTable>());
				}
			}
			else if (isDBObject(tps[i], ColumnInfoTable.class)) {
				cit = (ColumnInfoTable)getLastPathUserObject(tps[i]);
				stn = cit.getSchemaTableName();
				ArrayList<ColumnInfoTable> list = map.get(stn);
				if (list == null) {
					list = new ArrayList<ColumnInfoTable>();
					map.put(stn, list);
				}
				list.add(cit);
			}
		}
    	
    	// The map is handed over before the frame is shown, so each opening reflects the current
    	// selection.
    	csft.setTablemap(map);
       	csft.setVisible(true);	
	}
}
