/*
 * Shows a Java object as a tree whose nodes are its fields, found by reflection and loaded only
 * when a node is expanded. setTopObject builds the root and fills its fields at once. Every other
 * non-null value of a non-primitive, non-array type gets a placeholder child with a null user
 * object, so the tree draws an expand handle. When such a node is first expanded, the listener
 * replaces the placeholder with real field nodes through addObject. Arrays get one child per
 * element as soon as their node is built, and node labels come from the SqlData wrappers'
 * toString.
 */
package elvevex.gui.cell;

import java.awt.BorderLayout;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import elvevex.gui.CellRendererDataBaseObject;

public class JPanelSqlData extends JPanel{

	/**
	 * Maps the JVM names of the eight primitive array classes to readable names; it serves both
	 * for labels and to tell primitive arrays from object arrays.
	 */
	static Map<String, String> arrayPrimitiveClassNameMap = new HashMap<String, String>();

	/**
	 * Label for a reference value, such as "name java.lang.String  : abc" for a String field
	 * holding abc.
	 */
	class SqlData{

		String fieldName;
		Object object;

		public SqlData(String fieldName, Object object){
			this.fieldName = fieldName;
			this.object = object;
		}

		public String toString(){
			StringBuilder sb = new StringBuilder();
			sb.append(fieldName);
			sb.append(" ");
			String className = object.getClass().getName();
			// Primitive arrays get their readable name, so a byte array shows as byte[] instead of
			// [B.
			String value = arrayPrimitiveClassNameMap.get(className);
			sb.append( value==null ? className : value);
			//classから、objectの情報を取得するのに、toStringを持っているか確認
			try {
				//取得する型は変数になっているが、Objectしか無理なので、Objectにキャストする
				//引数なしのtoStringメッソッドをリフレクションで取得
				java.lang.reflect.Method tosString = ((Class<Object>) object.getClass()).getMethod("toString");
				//toStringを宣言しているクラスを取得
				Class<?> declaringClass = tosString.getDeclaringClass();
				//宣言元が、java.lang.ObjectだったらtoStringメッソッドを呼び出しても意味が無いので
				if(declaringClass != Object.class)
					sb.append("  : " + object.toString());
			} catch (SecurityException e) {
			} catch (NoSuchMethodException e) {
				//例外発生することは無い
			}
			return sb.toString();
		}

		public Object getObject(){
			return this.object;
		}
	}

	/**
	 * Label for a value declared with a primitive type or taken from a primitive array: the field
	 * name and the boxed value, without a class name.
	 */
	class SqlDataPrimitive extends SqlData{
		public SqlDataPrimitive(String fieldName, Object object){
			super(fieldName, object);
		}
		public String toString(){
			StringBuilder sb = new StringBuilder();
			sb.append(fieldName);
			sb.append("  : ");
			sb.append(object);
			return sb.toString();
		}
	}

	/**
	 * Label for a null value; the class comes from the declared field or component type because a
	 * null has no runtime class.
	 */
	class SqlDataNull extends SqlData{
		Class cls;
		public SqlDataNull(String fieldName, Class cls){
			super(fieldName, null);
			this.cls = cls;
		}
		public String toString(){
			StringBuilder sb = new StringBuilder();
			sb.append(fieldName);
			sb.append(" " + cls.getName());
			sb.append("  : #NULL#");
			return sb.toString();
		}
	}


	static{
		arrayPrimitiveClassNameMap.put("[Z", "boolean[]");
		arrayPrimitiveClassNameMap.put("[B", "byte[]");
		arrayPrimitiveClassNameMap.put("[C", "char[]");
		arrayPrimitiveClassNameMap.put("[D", "double[]");
		arrayPrimitiveClassNameMap.put("[F", "float[]");
		arrayPrimitiveClassNameMap.put("[I", "int[]");
		arrayPrimitiveClassNameMap.put("[J", "long[]");
		arrayPrimitiveClassNameMap.put("[S", "short[]");
	}

	private static final long serialVersionUID = 1L;

	private JScrollPane jScrollPane = null;

	private JTree jTree = null;

	private DefaultMutableTreeNode rootTreeNode;

	private DefaultTreeModel treeModel;

	/**
	 * This is the default constructor
	 */
	public JPanelSqlData() {
		super();
		initialize();
		// Row height follows the tree font from CellRendererDataBaseObject.
		jTree.setRowHeight(getFontMetrics(
				CellRendererDataBaseObject.treeFontPrim).getHeight());
		// The tree stays empty until setTopObject installs a model.
		jTree.setModel(null);
		// A single click expands or collapses a node.
		jTree.setToggleClickCount(1);
		jTree.addTreeExpansionListener(new TreeExpansionListener(){
			public void treeExpanded(TreeExpansionEvent event) {
				DefaultMutableTreeNode node =(DefaultMutableTreeNode) event.getPath().getLastPathComponent();
				//ダミーノード以外のものが1つ追加されていたら既に展開済み
				DefaultMutableTreeNode dummyChild = (DefaultMutableTreeNode) node.getFirstChild();
				// A non-null first child means the node was already filled, or that it is an array
				// node whose children are elements.
				if(dummyChild.getUserObject() != null)
					return;
				// Field nodes are appended after the placeholder, the placeholder is then removed,
				// and reload tells the tree the node's children changed.
				addObject(node);
				node.remove(dummyChild);
				treeModel.reload(node);
			}
			public void treeCollapsed(TreeExpansionEvent event) {

			}

		});
	}

	/**
	 * This method initializes this
	 *
	 * @return void
	 */
	private void initialize() {
		setSize(300, 200);
		setLayout(new BorderLayout());
		add(getJScrollPane(), BorderLayout.CENTER);
	}

	/**
	 * ツリーの最上位にオブジェクトをセットする
	 *
	 * @param fieldName
	 * @param cls
	 * @param obj
	 */
	public void setTopObject(String fieldName, Class cls, Object obj) {
		// The root is filled right away rather than on expansion, so its placeholder, present for
		// non-array objects, is removed first.
		rootTreeNode = addChileNode(fieldName, cls, obj);
		if(rootTreeNode.getChildCount() != 0){
			DefaultMutableTreeNode dummyChild = (DefaultMutableTreeNode) rootTreeNode.getFirstChild();
			if(dummyChild.getUserObject() == null)
				rootTreeNode.remove(dummyChild);
		}
		addObject(rootTreeNode);

		treeModel = new DefaultTreeModel(rootTreeNode);
		jTree.setModel(treeModel);
	}

	/**
	 * 子ノードを追加する
	 * @param node
	 */
	private void addObject(DefaultMutableTreeNode node) {
		// Null values have no fields to list, and array classes declare no fields, so array nodes
		// gain nothing here.
		Object obj = ((SqlData) node.getUserObject()).getObject();
		if(obj == null)
			return;
		Class cls = obj.getClass();
		// Walks each class up to Object, so inherited, private and static fields all appear.
		// Fields that cannot be made accessible (classes of closed modules such as java.lang) are
		// skipped.
		while(cls != Object.class){
			for (Field field : cls.getDeclaredFields()) {
				if (!field.trySetAccessible())
					continue;
				try {
					// A field that fails to read is printed and skipped, and the loop goes on with
					// the next field.
					node.add(addChileNode(field.getName(),field.getType(), field.get(obj)));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
			cls = cls.getSuperclass();
		}
	}

	/**
	 * 1つの子ノードを作成する
	 * @param fieldName
	 * @param cls
	 * @param obj
	 * @return
	 */
	private DefaultMutableTreeNode addChileNode(String fieldName, Class cls,
			Object obj) {
		// Null is checked first because a null has no class or length to ask for.
		if(obj == null)
			return new DefaultMutableTreeNode(new SqlDataNull(fieldName, cls));
		// The declared type decides, not the value: an int field arrives boxed as an Integer but
		// still shows as a primitive.
		if(cls.isPrimitive()){
			return new DefaultMutableTreeNode(new SqlDataPrimitive(fieldName, obj));
		}
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(new SqlData(fieldName, obj));
		// An array held under a general declared type such as Object is found by its runtime class.
		cls = obj.getClass();
		// Non-array objects get a placeholder child that is filled on first expansion.
		if(!cls.isArray()){
			node.add(new DefaultMutableTreeNode(null));
			return node;
		}
		//配列の場合
		String arrayStringName;
		DefaultMutableTreeNode arrayNode = null;
		Object arrayObj;
		//プリミティブ型の配列かわかるようにしておく
		boolean primitive = arrayPrimitiveClassNameMap.containsKey(obj.getClass().getName());
		for(int j=0;j<Array.getLength(obj);j++){
			arrayObj = Array.get(obj, j);
			if(arrayObj == null){
				// A null element is typed with the array's component type.
				arrayNode = new DefaultMutableTreeNode(new SqlDataNull("(" + j +")", cls.getComponentType()));
				node.add(arrayNode);
			}
			else{
				arrayStringName = "(" + j +")";
				if(primitive){
					// プリミティブ型(boolean[]、byte[]、char[]、double[]、float[]、int[]、long[]、short[])
					arrayNode = new DefaultMutableTreeNode(new SqlDataPrimitive(arrayStringName, arrayObj));
					node.add(arrayNode);
				}
				else{
					// Object elements are built recursively, so nested arrays are expanded at once
					// and other objects get their own placeholders.
					node.add(addChileNode(arrayStringName, cls.getComponentType(), arrayObj));
				}
			}
			// The check runs after the element is added, so at most 1001 elements, indexes 0 to
			// 1000, are shown.
			if(j > 999)
			 	break;
		}
		return node;
	}

	/**
	 * This method initializes jScrollPane
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTree());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTree
	 *
	 * @return javax.swing.JTree
	 */
	private JTree getJTree() {
		if (jTree == null) {
			jTree = new JTree();
		}
		return jTree;
	}

}
