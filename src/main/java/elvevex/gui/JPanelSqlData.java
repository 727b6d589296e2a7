package elvevex.gui;

import java.awt.BorderLayout;
import java.lang.reflect.Array;
import java.lang.reflect.Field;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class JPanelSqlData extends JPanel
{

	private static final long	serialVersionUID	= 1L;

	/**
	 * Tree node payload. The label reads the runtime class, so object must be non-null;
	 * SqlDataNull covers null values.
	 */
	class SqlData
	{
		String	fieldName;
		Object	object;

		public SqlData(String fieldName, Object object)
		{
			this.fieldName = fieldName;
			this.object = object;
		}

		@Override
		public String toString()
		{
			StringBuilder sb = new StringBuilder();
			sb.append(fieldName);
			sb.append(" " + object.getClass().getName() + " ");
			return sb.toString();
		}

		public Object getObject()
		{
			return object;
		}
	}

	class SqlDataPrimitive extends SqlData
	{
		public SqlDataPrimitive(String fieldName, Object object)
		{
			super(fieldName, object);
		}

		@Override
		public String toString()
		{
			StringBuilder sb = new StringBuilder();
			sb.append(fieldName);
			sb.append(" ");
			sb.append(object);
			return sb.toString();
		}

	}

	/**
	 * Payload for a null value, labelled with the declared type because there is no runtime class.
	 */
	class SqlDataNull extends SqlData
	{
		Class	cls;

		public SqlDataNull(String fieldName, Class cls)
		{
			super(fieldName, null);
			this.cls = cls;
		}

		@Override
		public String toString()
		{
			StringBuilder sb = new StringBuilder();
			sb.append(fieldName);
			sb.append(" " + cls.getName());
			sb.append(" #NULL#");
			return sb.toString();
		}
	}

	private JScrollPane				jScrollPane	= null;
	private JTree						jTree			= null;

	private DefaultMutableTreeNode	rootTreeNode;
	private DefaultTreeModel			treeModel;

	/**
	 * This is the default constructor
	 */
	public JPanelSqlData()
	{
		initialize();
		// Rows are sized to the font used by the cell renderer.
		jTree.setRowHeight(getFontMetrics(CellRendererDataBaseObject.treeFontPrim).getHeight());
		// The tree stays empty until setTopObject supplies a model.
		jTree.setModel(null);
		// A single click expands or collapses a node.
		jTree.setToggleClickCount(1);
		jTree.addTreeExpansionListener(new TreeExpansionListener()
		{
			@Override
			public void treeExpanded(TreeExpansionEvent e)
			{
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.getPath().getLastPathComponent();
				// Only a node with children can be expanded, so a first child exists.
				DefaultMutableTreeNode dummyChild = (DefaultMutableTreeNode) node.getFirstChild();
				// only a node still holding its placeholder child gets its fields loaded
				if (dummyChild.getUserObject() != null)
				{
					return;
				}
				addObject(node);
				// The placeholder is removed after the fields are appended, and reload makes the
				// tree show the new children.
				node.remove(dummyChild);
				treeModel.reload(node);
			}
			@Override
			public void treeCollapsed(TreeExpansionEvent e)
			{

			}
		});

	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize()
	{
		setSize(300, 200);
		setLayout(new BorderLayout());
		add(getJScrollPane(), BorderLayout.CENTER);
	}


	public void setTopObject(String fieldName, Class cls, Object obj)
	{
		this.rootTreeNode = addChileNode(fieldName, cls, obj);

		// The root's fields are loaded now rather than on expansion, so its placeholder goes first.
		if (rootTreeNode.getChildCount() != 0
				&& ((DefaultMutableTreeNode) rootTreeNode.getFirstChild()).getUserObject() == null)
		{
			rootTreeNode.remove(0);
		}
		addObject(rootTreeNode);

		this.treeModel = new DefaultTreeModel(rootTreeNode);
		jTree.setModel(treeModel);
		treeModel.reload(rootTreeNode);

	}

	/**
	 * Adds one child per declared field, static and private ones included, from the runtime class
	 * upward, stopping before Object. A null value adds nothing. A field that cannot be made
	 * accessible (classes of closed modules such as java.lang) is skipped, one that cannot be read
	 * is printed and skipped.
	 */
	private void addObject(DefaultMutableTreeNode node)
	{
		Object obj = ((SqlData) node.getUserObject()).getObject();
		if (obj == null)
		{
			return;
		}
		Class cls = obj.getClass();
		while (cls != Object.class)
		{
			for (Field field : cls.getDeclaredFields())
			{
				if (!field.trySetAccessible())
				{
					continue;
				}
				try
				{
					node.add(addChileNode(field.getName(), field.getType(), field.get(obj)));
				}
				catch (IllegalArgumentException e)
				{
					e.printStackTrace();
				}
				catch (IllegalAccessException e)
				{
					e.printStackTrace();
				}
			}
			cls = cls.getSuperclass();
		}
	}

	/**
	 * Null gives a leaf with the declared type. Primitives give a leaf with the value. Arrays are
	 * filled at once. Other objects get a placeholder that is loaded on expansion.
	 */
	private DefaultMutableTreeNode addChileNode(String fieldName, Class cls, Object obj)
	{
		DefaultMutableTreeNode node = null;
		if (obj == null)
		{
			node = new DefaultMutableTreeNode(new SqlDataNull(fieldName, cls));
		}
		else
		{

			// cls is the declared type, so a primitive field arrives boxed in obj and is shown by
			// value.
			if (cls.isPrimitive())
			{
				node = new DefaultMutableTreeNode(new SqlDataPrimitive(fieldName, obj));
			}
			else if (cls.isArray())
			{
				node = new DefaultMutableTreeNode(new SqlData(fieldName, obj));
				for (int j = 0; j < Array.getLength(obj); j++)
				{
					Object arrayObj = Array.get(obj, j);
					if (arrayObj == null)
					{
						DefaultMutableTreeNode arrayNode = new DefaultMutableTreeNode(
								new SqlDataNull("(" + j + ")", cls.getComponentType()));
						node.add(arrayNode);
					}
					else
					{
						DefaultMutableTreeNode arrayNode = new DefaultMutableTreeNode(
								new SqlData("(" + j + ")", arrayObj));
						node.add(arrayNode);
						// Built from the component type, so an int element becomes a primitive
						// leaf.
						arrayNode.add(addChileNode("", cls.getComponentType(), arrayObj));
					}
					// Checked after adding, so at most 1001 elements (indices 0 to 1000) are
					// shown.
					if (j > 999)
					{
						break;
					}
				}

			}
			else
			{
				node = new DefaultMutableTreeNode(new SqlData(fieldName, obj));
				// placeholder child, replaced by the fields when the node is expanded
				node.add(new DefaultMutableTreeNode(null));

			}
		}

		return node;

	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane()
	{
		if (jScrollPane == null)
		{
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
	private JTree getJTree()
	{
		if (jTree == null)
		{
			jTree = new JTree();
		}
		return jTree;
	}

}
