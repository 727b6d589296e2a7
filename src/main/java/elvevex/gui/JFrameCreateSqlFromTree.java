/*
 * Builds a SELECT statement from tables picked in the tree. setTablemap lays out one condition
 * panel per table, aliased T1, T2 and so on. Dragging from a join pointer onto a pointer of
 * another table adds a join, and clicking a pointer cycles its join status. Joins are kept as
 * pointer pairs in joins and drawn as lines on the glass pane. getSelectSql walks the tables in
 * list order to produce the column list, the FROM or JOIN clauses and the WHERE conditions, and
 * writeSql puts the result into the pane given by setSqlStatement.
 */
package elvevex.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import elvevex.PrefixStringBuffer;
import elvevex.gui.JPanelConditionTable.JoinStatus;
import elvevex.gui.JPanelConditionTable.JPanelConditionColumn.JToggleButtonJoinPointer;
import elvevex.gui.common.JFrameBase;
import elvevex.sql.ColumnInfoTable;
import elvevex.sql.SchemaTableName;

/**
 * 検索文生成<br>
 * ツリーで選択したテーブルを並べ、結合ポインタ間のドラッグで結合し、SELECT文を作成する。
 */
public class JFrameCreateSqlFromTree extends JFrameBase {

	private static final long serialVersionUID = -3518200464738140117L;

	private JPanel jContentPane = null;
	private JScrollPane jScrollPaneTables = null;
	private JPanel jPanelTables = null;
	private JPanel jPanelButton = null;
	private JButton jButtonCreateSql = null;

	private JTextPaneSqlStatement sqlStatement;

	/** 表示中のテーブル（別名 T1, T2, ... の順） */
	ArrayList<JPanelConditionTable> tables = new ArrayList<JPanelConditionTable>();

	/** 結合（結合ポインタの組） */
	private ArrayList<JToggleButtonJoinPointer[]> joins = new ArrayList<JToggleButtonJoinPointer[]>();

	public JFrameCreateSqlFromTree() {
		super();
		initialize();
	}

	private void initialize() {
		this.setTitle("検索文生成");
		this.setSize(new Dimension(800, 500));
		this.setContentPane(getJContentPane());
		// 結合線はグラスペインに描く（ポインタの座標はルートペイン基準）
		this.setGlassPane(new JComponent() {
			private static final long serialVersionUID = 2609436471071938474L;

			@Override
			protected void paintComponent(Graphics g) {
				for (JToggleButtonJoinPointer[] join : joins) {
					Point p = join[0].getConnecterPoint();
					int x = p.x;
					int y = p.y;
					p = join[1].getConnecterPoint();
					g.drawLine(x, y, p.x, p.y);
				}
			}
		});
		getGlassPane().setVisible(true);
		super.init();
	}

	public void setSqlStatement(JTextPaneSqlStatement sqlStatement) {
		this.sqlStatement = sqlStatement;
	}

	/**
	 * テーブル毎に表示を作り直す。カラム指定のあるテーブルはそのカラムだけ選択状態にする。
	 */
	public void setTablemap(TreeMap<SchemaTableName, ArrayList<ColumnInfoTable>> tablemap) {
		// Old joins point at the removed panels, so both lists are cleared before rebuilding;
		// aliases follow the TreeMap's key order.
		tables.clear();
		joins.clear();
		getJPanelTables().removeAll();
		for (SchemaTableName stn : tablemap.keySet()) {
			JPanelConditionTable table = new JPanelConditionTable(stn, whereActionListener,
					"T" + (tables.size() + 1), joinPointerMouseListener);
			// An empty column list sets no column selection and leaves the panel as it was
			// created.
			if (tablemap.get(stn).size() > 0) {
				table.setColumnInfoTables(tablemap.get(stn));
			}
			tables.add(table);
			getJPanelTables().add(table);
		}
		getJPanelTables().revalidate();
		repaint();
	}

	/**
	 * 結合ポインタのクリック：・（結合なし）→ ○（一致行）→ ●（この側の全行）の順に切替。
	 * ・ になったポインタの結合は外す。
	 */
	private ActionListener whereActionListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			JToggleButtonJoinPointer pointer = (JToggleButtonJoinPointer) e.getSource();
			JoinStatus[] values = JoinStatus.values();
			// Moves to the next JoinStatus constant, wrapping from the last back to the first.
			pointer.setJoinStatus(values[(pointer.getJoinStatus().ordinal() + 1) % values.length]);
			if (pointer.getJoinStatus() == JoinStatus.OUTER_NONE) {
				// Walks backwards so that removing an entry does not skip the next one; every join
				// using this pointer is dropped.
				for (int i = joins.size() - 1; i >= 0; i--) {
					if (joins.get(i)[0] == pointer || joins.get(i)[1] == pointer) {
						joins.remove(i);
					}
				}
			}
			// A click toggles the button's selected state by itself, so the state is set again
			// from the status: selected for any status other than OUTER_NONE.
			pointer.setSelected(pointer.getJoinStatus() != JoinStatus.OUTER_NONE);
			getGlassPane().repaint();
		}
	};

	/**
	 * 結合ポインタから別テーブルの結合ポインタへのドラッグで結合する。
	 * 離した時のイベントは押したポインタに届くので、離した位置の部品を探す。
	 */
	private MouseListener joinPointerMouseListener = new MouseAdapter() {
		@Override
		public void mouseReleased(MouseEvent e) {
			JToggleButtonJoinPointer from = (JToggleButtonJoinPointer) e.getSource();
			// A plain click releases over the same pointer, whose table is the same, so no join is
			// added and the click is left to whereActionListener.
			Point p = SwingUtilities.convertPoint(from, e.getPoint(), getContentPane());
			Component to = SwingUtilities.getDeepestComponentAt(getContentPane(), p.x, p.y);
			if (to instanceof JToggleButtonJoinPointer
					&& ((JToggleButtonJoinPointer) to).getJPanelColumns() != from.getJPanelColumns()) {
				addJoin(from, (JToggleButtonJoinPointer) to);
			}
		}
	};

	/**
	 * 結合を追加。結合なし（・）のポインタは ○ にする。
	 */
	void addJoin(JToggleButtonJoinPointer from, JToggleButtonJoinPointer to) {
		for (JToggleButtonJoinPointer pointer : new JToggleButtonJoinPointer[] { from, to }) {
			if (pointer.getJoinStatus() == JoinStatus.OUTER_NONE) {
				pointer.setJoinStatus(JoinStatus.OUTER_EQUAL);
			}
			pointer.setSelected(true);
		}
		joins.add(new JToggleButtonJoinPointer[] { from, to });
		getGlassPane().repaint();
	}

	/**
	 * SELECT文を作成。<br>
	 * ○同士の結合はWHERE句、● のある結合は LEFT/RIGHT/FULL OUTER JOIN ... ON にする。
	 * 外部結合がある時は、○同士の結合も INNER JOIN ... ON（条件が無ければ CROSS JOIN）にする。
	 * @return SELECT文
	 */
	String getSelectSql() {
		PrefixStringBuffer columns = new PrefixStringBuffer("", ", ");
		StringBuffer from = new StringBuffer("\nFROM ");
		PrefixStringBuffer where = new PrefixStringBuffer("\nWHERE ", " AND ");
		// outer becomes true if any join has a ● end; every table after the first is then joined
		// with JOIN syntax instead of a comma.
		boolean outer = false;
		for (JToggleButtonJoinPointer[] join : joins) {
			outer |= join[0].getJoinStatus() == JoinStatus.OUTER_ALL || join[1].getJoinStatus() == JoinStatus.OUTER_ALL;
		}
		for (int i = 0; i < tables.size(); i++) {
			JPanelConditionTable table = tables.get(i);
			JPanelConditionTable.SelectColumns selectColumns = table.getSelectColumns(true);
			if (selectColumns.allSelected) {
				columns.appendItem(table.getTableAlias() + ".*");
			}
			for (ColumnInfoTable cit : selectColumns.columnInfoTables) {
				columns.appendItem(table.getTableAlias() + "." + cit.getColumnName());
			}

			// 前に並ぶテーブルとの結合条件（前側の全行・このテーブルの全行）
			ArrayList<String> conditions = new ArrayList<String>();
			boolean allBefore = false;
			boolean allThis = false;
			// Each join is emitted with the later of its two tables, when both aliases are already
			// in the FROM clause. Example: a join between T1 and T3 is handled at i = 2, with the
			// T1 pointer as before.
			for (JToggleButtonJoinPointer[] join : joins) {
				int i0 = tables.indexOf(join[0].getJPanelColumns());
				int i1 = tables.indexOf(join[1].getJPanelColumns());
				if (Math.max(i0, i1) != i) {
					continue;
				}
				JToggleButtonJoinPointer before = i0 < i1 ? join[0] : join[1];
				JToggleButtonJoinPointer self = i0 < i1 ? join[1] : join[0];
				conditions.add(getColumnName(before) + " = " + getColumnName(self));
				allBefore |= before.getJoinStatus() == JoinStatus.OUTER_ALL;
				allThis |= self.getJoinStatus() == JoinStatus.OUTER_ALL;
			}

			String name = table.getSchemaTableName().getCompleteTableName() + " " + table.getTableAlias();
			PrefixStringBuffer on = new PrefixStringBuffer(" ON ", " AND ");
			for (String condition : conditions) {
				on.appendItem(condition);
			}
			if (i == 0) {
				from.append(name);
			}
			else if (allBefore || allThis) {
				// Example: T1.ID at ● and T2.ID at ○ set only allBefore and give " LEFT OUTER JOIN
				// <T2 table> T2 ON T1.ID = T2.ID"; ● on both sides gives FULL, and ● only on T2
				// gives RIGHT. These branches always have an ON condition, because allBefore and
				// allThis are set only while one is added.
				from.append((allBefore ? (allThis ? " FULL" : " LEFT") : " RIGHT")
						+ " OUTER JOIN " + name + on.getString());
			}
			else if (outer) {
				// 外部結合と並ぶ内部結合は JOIN 構文にする（カンマの後の ON からは前のテーブルが見えない）
				from.append((conditions.isEmpty() ? " CROSS" : " INNER") + " JOIN " + name + on.getString());
			}
			else {
				// Without any outer join the tables are comma-separated and every condition goes
				// into WHERE, e.g. "FROM A T1, B T2 WHERE T1.X = T2.Y".
				from.append(", " + name);
				for (String condition : conditions) {
					where.appendItem(condition);
				}
			}
		}
		String column = columns.getString();
		// When no table has a column selected, the select list falls back to *.
		return "SELECT " + (column.equals("") ? "*" : column) + from + where.getString() + "\n";
	}

	private String getColumnName(JToggleButtonJoinPointer pointer) {
		// Qualifies the pointer's column with its table's alias, e.g. T2.ID.
		return pointer.getJPanelColumns().getTableAlias() + "." + pointer.getColumnInfoTable().getColumnName();
	}

	/**
	 * SELECT文を検索文へ書き出す
	 */
	void writeSql() {
		// Without a statement pane nothing is generated.
		if (sqlStatement == null)
			return;
		sqlStatement.setText(getSelectSql());
		sqlStatement.requestFocus();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJScrollPaneTables(), BorderLayout.CENTER);
			jContentPane.add(getJPanelButton(), BorderLayout.SOUTH);
		}
		return jContentPane;
	}

	private JScrollPane getJScrollPaneTables() {
		if (jScrollPaneTables == null) {
			jScrollPaneTables = new JScrollPane(getJPanelTables());
			// スクロールしたら結合線を描き直す
			jScrollPaneTables.getViewport().addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					getGlassPane().repaint();
				}
			});
		}
		return jScrollPaneTables;
	}

	private JPanel getJPanelTables() {
		if (jPanelTables == null) {
			jPanelTables = new JPanel();
			// Left-aligned flow with 40-pixel horizontal and 10-pixel vertical gaps, so tables
			// wrap onto new rows when the window is narrow.
			jPanelTables.setLayout(new FlowLayout(FlowLayout.LEFT, 40, 10));
		}
		return jPanelTables;
	}

	private JPanel getJPanelButton() {
		if (jPanelButton == null) {
			jPanelButton = new JPanel();
			jPanelButton.setLayout(new FlowLayout(FlowLayout.RIGHT));
			jPanelButton.add(new JLabel("結合：ポインタ間をドラッグ　ポインタのクリック：・→○→●　カラム：クリックで選択切替"));
			jPanelButton.add(getJButtonCreateSql());
		}
		return jPanelButton;
	}

	private JButton getJButtonCreateSql() {
		if (jButtonCreateSql == null) {
			jButtonCreateSql = new JButton();
			jButtonCreateSql.setText("検索文生成");
			jButtonCreateSql.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					writeSql();
				}
			});
		}
		return jButtonCreateSql;
	}
}
