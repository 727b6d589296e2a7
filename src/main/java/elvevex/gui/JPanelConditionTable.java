/*
 * Builds a vertical Swing panel for one database table: a name label, then one row per column
 * fetched through SqlExec, then glue. Each row holds a column toggle between two pairs of
 * join-pointer toggles. Callers read the rows back to learn which columns are selected and whether
 * a join pointer is pressed, and they can look up one pointer by column name and side. The
 * listeners passed to the constructor are attached to every join-pointer button, and each pointer
 * shows its outer-join status as a marker character. If the column fetch fails, an error dialog is
 * shown and the panel holds only the label and glue.
 */
package elvevex.gui;

import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import elvevex.gui.common.JDialogMessage;
import elvevex.sql.ColumnInfoTable;
import elvevex.sql.SchemaTableName;
import elvevex.sql.SqlExec;

public class JPanelConditionTable extends JPanel {

	private static final long serialVersionUID = 7919683889963770593L;
	private SchemaTableName schemaTableName;
	private ActionListener whereActionListener;
	private MouseListener joinPointerMouseListener;
	private String tableAlias;

	public enum JoinStatus {
		OUTER_NONE, OUTER_EQUAL, OUTER_ALL;

		/**
		 * Any string that does not exactly match a constant name falls back to OUTER_NONE instead
		 * of throwing; for example "OUTER_ALL" gives OUTER_ALL, but "outer_all" gives OUTER_NONE
		 * because valueOf is case-sensitive.
		 */
		public static JoinStatus defaultValueOf(String str) {
			try {
				return valueOf(str);
			} catch (IllegalArgumentException e) {
				return OUTER_NONE;
			}
		}
	}

	/**
	 * The listener fields must be set before the rows are built, because each
	 * JToggleButtonJoinPointer constructor reads whereActionListener and joinPointerMouseListener
	 * from this enclosing panel.
	 */
	JPanelConditionTable(SchemaTableName stn, ActionListener whereActionListener, String tableAlias,
			MouseListener joinPointerMouseListener) {
		this.schemaTableName = stn;
		this.whereActionListener = whereActionListener;
		this.tableAlias = tableAlias;
		this.joinPointerMouseListener = joinPointerMouseListener;

		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.setBorder(new EtchedBorder(EtchedBorder.RAISED));

		{
			JLabel label = new JLabel(stn.getCompleteTableName());
			label.setBorder(new EmptyBorder(2, 1, 3, 1));
			this.add(label);
		}
		try {
			// Rows are added in the order the column list is returned, and the later scans keep
			// that order.
			for (ColumnInfoTable cit : SqlExec.getColumnMames(this.schemaTableName)) {
				JPanel jpanel = new JPanelConditionColumn(cit);
				this.add(jpanel);
			}
		} catch (SQLException e) {
			JDialogMessage.sqlErrorDialog(e, "カラム情報取得失敗");
		}
		// Glue keeps the rows packed at the top when the panel is taller than its content; the
		// scans skip it and the label through the instanceof checks.
		this.add(Box.createVerticalGlue());
	}

	/**
	 * Deselects every row whose ColumnInfoTable is not in the list and never selects any row. The
	 * match is by reference (==), so an equal but distinct object counts as absent. An empty list
	 * deselects all rows.
	 */
	public void setColumnInfoTables(ArrayList<ColumnInfoTable> columnInfoTables) {
		for (Component component : this.getComponents()) {
			if (component instanceof JPanelConditionColumn) {
				JPanelConditionColumn jPanelConditionColumn = (JPanelConditionColumn) component;
				boolean hit = false;
				for (ColumnInfoTable cit : columnInfoTables) {
					if (cit == jPanelConditionColumn.getColumnInfoTable()) {
						hit = true;
						break;
					}
				}
				if (!hit) {
					jPanelConditionColumn.jToggleButtonColumn.setSelected(false);
				}
			}
		}
	}

	SchemaTableName getSchemaTableName() {
		return schemaTableName;
	}

	String getTableAlias() {
		return tableAlias;
	}

	/**
	 * allSelected stays true only if no row is deselected, so it is also true for a panel with no
	 * rows.
	 */
	class SelectColumns {
		boolean allSelected = true;
		ArrayList<ColumnInfoTable> columnInfoTables = new ArrayList<ColumnInfoTable>();
	}

	/**
	 * With allColumnsAstar set and every row selected, the list is emptied, so an empty list with
	 * allSelected true means "all columns". For example, 3 of 3 selected gives an empty list,
	 * while 2 of 3 gives those 2 columns and false.
	 */
	SelectColumns getSelectColumns(boolean allColumnsAstar) {
		SelectColumns rtn = new SelectColumns();
		for (Component component : this.getComponents()) {
			if (component instanceof JPanelConditionColumn) {
				JPanelConditionColumn jPanelConditionColumn = (JPanelConditionColumn) component;

				if (jPanelConditionColumn.isSelectColumn()) {
					rtn.columnInfoTables.add(jPanelConditionColumn.getColumnInfoTable());
				} else {
					rtn.allSelected = false;
				}
			}
		}
		if (allColumnsAstar) {
			if (rtn.allSelected) {
				rtn.columnInfoTables.clear();
			}
		}
		return rtn;
	}

	SelectColumns getSelectColumns() {
		SelectColumns rtn = new SelectColumns();
		for (Component component : this.getComponents()) {
			if (component instanceof JPanelConditionColumn) {
				JPanelConditionColumn jPanelConditionColumn = (JPanelConditionColumn) component;

				if (jPanelConditionColumn.isSelectColumn()) {
					rtn.columnInfoTables.add(jPanelConditionColumn.getColumnInfoTable());
				} else {
					rtn.allSelected = false;
				}
			}
		}
		return rtn;
	}

	/**
	 * True as soon as any row has its "left" or "right" pointer pressed; the "left2" and "right2"
	 * pointers are not checked here.
	 */
	boolean isUseJoinPointer() {
		for (Component component : this.getComponents()) {
			if (component instanceof JPanelConditionColumn) {
				JPanelConditionColumn jPanelConditionColumn = (JPanelConditionColumn) component;
				if (jPanelConditionColumn.isSelectJoinPointer()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Uses the first row whose column name equals columnName exactly. Returns null if no row
	 * matches or if the side is not one of the four side strings.
	 */
	public JPanelConditionColumn.JToggleButtonJoinPointer getJoinPointer(String columnName, String side) {
		for (Component component : this.getComponents()) {
			if (component instanceof JPanelConditionColumn) {
				JPanelConditionColumn jPanelConditionColumn = (JPanelConditionColumn) component;
				if (jPanelConditionColumn.getColumnInfoTable().getColumnName().equals(columnName)) {
					return jPanelConditionColumn.searchJoinPointer(side);
				}
			}
		}
		return null;
	}

	public class JPanelConditionColumn extends JPanel {

		private static final long serialVersionUID = 1L;

		private ColumnInfoTable columnInfoTable;
		private JToggleButtonJoinPointer jToggleButtonJoinPointer1;
		private JToggleButtonJoinPointer jToggleButtonJoinPointer2;
		private JToggleButtonColumn jToggleButtonColumn;
		private JToggleButtonJoinPointer jToggleButtonJoinPointer3;
		private JToggleButtonJoinPointer jToggleButtonJoinPointer4;

		/**
		 * initialize must run first, because it creates jToggleButtonColumn, which the lines below
		 * label and style. Primary-key columns are bold, and every row starts selected.
		 */
		public JPanelConditionColumn(ColumnInfoTable _colInfo) {
			super();
			this.initialize();
			this.columnInfoTable = _colInfo;
			this.jToggleButtonColumn.setText(this.columnInfoTable.getColumnName());
			if (this.columnInfoTable.isPrimaryKey()) {
				this.jToggleButtonColumn.setFont(
						this.jToggleButtonColumn.getFont().deriveFont(Font.BOLD));
			} else {
				this.jToggleButtonColumn.setFont(
						this.jToggleButtonColumn.getFont().deriveFont(Font.PLAIN));
			}
			this.jToggleButtonColumn.setSelected(true);
		}

		private void initialize() {
			this.setAlignmentX(LEFT_ALIGNMENT);
			this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
			// The side strings are the keys that searchJoinPointer matches. The add order below
			// puts "left" outermost and "left2" next to the column button, and mirrors this on the
			// right.
			this.jToggleButtonJoinPointer1 = new JToggleButtonJoinPointer("left");
			this.jToggleButtonJoinPointer2 = new JToggleButtonJoinPointer("left2");
			this.jToggleButtonColumn = new JToggleButtonColumn();
			this.jToggleButtonJoinPointer3 = new JToggleButtonJoinPointer("right");
			this.jToggleButtonJoinPointer4 = new JToggleButtonJoinPointer("right2");
			// Right-clicking toggles the column. Entering a button while the right button is held
			// also toggles it, so a right-drag down the rows flips each column it passes.
			this.jToggleButtonColumn.addMouseListener(new MouseListener() {
				@Override
				public void mouseClicked(MouseEvent e) {
				}

				@Override
				public void mouseEntered(MouseEvent e) {
					if ((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
						jToggleButtonColumn.setSelected(
								!jToggleButtonColumn.isSelected());
					}
				}

				@Override
				public void mouseExited(MouseEvent e) {
				}

				@Override
				public void mousePressed(MouseEvent e) {
					if ((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
						jToggleButtonColumn.setSelected(
								!jToggleButtonColumn.isSelected());
					}
				}

				@Override
				public void mouseReleased(MouseEvent e) {
				}
			});
			this.add(this.jToggleButtonJoinPointer1);
			this.add(this.jToggleButtonJoinPointer2);
			this.add(this.jToggleButtonColumn);
			this.add(this.jToggleButtonJoinPointer3);
			this.add(this.jToggleButtonJoinPointer4);
		}

		/**
		 * Sides are checked in the fixed order left, left2, right, right2, and null is returned
		 * when none match.
		 */
		public JToggleButtonJoinPointer searchJoinPointer(String side) {
			if (this.jToggleButtonJoinPointer1.getSide()
					.equals(side)) {
				return this.jToggleButtonJoinPointer1;
			} else if (this.jToggleButtonJoinPointer2.getSide()
					.equals(side)) {
				return this.jToggleButtonJoinPointer2;
			} else if (this.jToggleButtonJoinPointer3.getSide()
					.equals(side)) {
				return this.jToggleButtonJoinPointer3;
			} else if (this.jToggleButtonJoinPointer4.getSide()
					.equals(side)) {
				return this.jToggleButtonJoinPointer4;
			} else {
				return null;
			}

		}

		public ColumnInfoTable getColumnInfoTable() {
			return this.columnInfoTable;
		}

		public boolean isSelectColumn() {
			return this.jToggleButtonColumn.isSelected();
		}

		public boolean isSelectJoinPointer() {
			return this.jToggleButtonJoinPointer1.isSelected()
					| this.jToggleButtonJoinPointer3.isSelected();
		}

		public class JToggleButtonColumn extends JToggleButton {
			private static final long serialVersionUID = 2164596673577865176L;

			JToggleButtonColumn() {
				this.setMargin(new Insets(1, 1, 1, 1));
			}
		}

		public class JToggleButtonJoinPointer extends JToggleButton {

			private static final long serialVersionUID = 8576629740563464503L;

			private String side;

			private JoinStatus joinStatus;

			private Point point = new Point();

			/**
			 * The status is set first so the button starts with the OUTER_NONE marker. Each press
			 * fires the shared where listener.
			 */
			JToggleButtonJoinPointer(String side) {
				this.setJoinStatus(JoinStatus.OUTER_NONE);
				this.setMargin(new Insets(1, 1, 1, 1));
				this.addActionListener(whereActionListener);
				this.side = side;
				this.addMouseListener(joinPointerMouseListener);
				this.setFont(new Font("Monospaced", Font.PLAIN, 9));
			}

			public JPanelConditionTable getJPanelColumns() {
				return JPanelConditionTable.this;
			}

			public ColumnInfoTable getColumnInfoTable() {
				return JPanelConditionColumn.this.columnInfoTable;
			}

			/**
			 * Returns the button's centre relative to the root pane. For example, a 20×14 button
			 * at screen (300,200) with the root at (100,50) gives (210,157). The same Point object
			 * is reused, so a caller that keeps an earlier result sees it change on the next call.
			 * The button must be showing on screen.
			 */
			public Point getConnecterPoint() {
				Point p = this.getLocationOnScreen();

				Point rp = this.getRootPane().getLocationOnScreen();

				int x = p.x - rp.x;
				int y = p.y - rp.y;
				this.point.setLocation(x + this.getWidth() / 2,
						y + this.getHeight() / 2);

				return this.point;
			}

			public String getSide() {
				return this.side;
			}

			public JoinStatus getJoinStatus() {
				return this.joinStatus;
			}

			/**
			 * The status field and the button text always change together, so the visible marker
			 * reflects getJoinStatus.
			 */
			public void setJoinStatus(JoinStatus joinStatus) {
				this.joinStatus = joinStatus;
				switch (this.joinStatus) {
				case OUTER_NONE:
					this.setText("・");
					break;
				case OUTER_EQUAL:
					this.setText("○");
					break;
				case OUTER_ALL:
					this.setText("●");
					break;
				}
			}

		}
	}

}
