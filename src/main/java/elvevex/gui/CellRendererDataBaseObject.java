/*
 * Tree renderer for database objects that starts from the default label. A ColumnInfo node gets
 * the bold font when it is a primary key, with its column comment as an HTML tooltip. A DBObject
 * node gets a tooltip listing its header and detail pairs.
 */
package elvevex.gui;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import elvevex.sql.ColumnInfo;
import elvevex.sql.DBObject;

/**
 * DBオブジェクトツリーのレンダラー<br>
 * 主キーのカラムは太字、ツールチップにカラム情報・オブジェクト詳細を表示
 */
public class CellRendererDataBaseObject extends DefaultTreeCellRenderer {

	private static final long serialVersionUID = -4925386311741625720L;

	/** 主キー表示用のフォント */
	public static Font treeFontPrim = new Font("Dialog", Font.BOLD, 12);

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		Object obj = value instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) value).getUserObject() : null;
		// One renderer component draws every node, so font and tooltip are reset before each node
		// is styled.
		setFont(tree.getFont());
		setToolTipText(null);
		if (obj instanceof ColumnInfo) {
			ColumnInfo columnInfo = (ColumnInfo) obj;
			if (columnInfo.isPrimaryKey()) {
				setFont(treeFontPrim);
			}
			setToolTipText("<html>" + columnInfo.getColumnComment());
		} else if (obj instanceof DBObject) {
			DBObject dbObject = (DBObject) obj;
			StringBuilder sb = new StringBuilder("<html>");
			// Example: header {"A","B"} with detail {"x","y"} gives the tooltip "<html>A : x<br>B
			// : y<br>".
			for (int i = 0; i < dbObject.getHeader().length; i++) {
				sb.append(dbObject.getHeader()[i]).append(" : ").append(dbObject.getDetail()[i]).append("<br>");
			}
			setToolTipText(sb.toString());
		}
		return this;
	}
}
