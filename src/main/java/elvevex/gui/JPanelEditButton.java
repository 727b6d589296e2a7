/*
 * Shows a grid of small SQL phrase buttons that edit a JTextPaneSqlStatement, which arrives
 * through the Observer update call. The four statement buttons replace the whole text with a
 * skeleton, and the others insert a phrase at the cursor. The shared actions read the phrase from
 * each button's action command. Until update has supplied a target, clicks do nothing.
 */
package elvevex.gui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

public class JPanelEditButton extends JPanel implements Observer {

	private static final long serialVersionUID = 6072155308327958525L;
	private JTextPaneSqlStatement sqlStatement;

	/**
	 * The label comes from text, which is set after the action. The inserted phrase travels in
	 * actionCommand.
	 */
	class JButtonSqlPhrase extends JButton {

		private static final long serialVersionUID = -3349122403086665806L;

		JButtonSqlPhrase(Action action, String text, String actionCommand) {
			super(action);
			this.setFont(this.getFont().deriveFont(Font.PLAIN, 9.0F));
			this.setAlignmentY(0.2F);
			this.setMinimumSize(new Dimension(0, 0));
			this.setMargin(new Insets(0, 0, 0, 0));
			this.setText(text);
			this.setActionCommand(actionCommand);
		}
	}

	public JPanelEditButton() {
		String lineFeed = "\n";
		GridLayout gridLayoutEdit = new GridLayout();
		this.setLayout(gridLayoutEdit);
		// With four rows and zero columns, GridLayout derives the column count from the button
		// count. The 16 buttons below therefore form 4 per row, filled row by row.
		gridLayoutEdit.setRows(4);

		// Replaces the entire statement text with the clicked button's phrase.
		AbstractAction actionSetText = new AbstractAction() {
			private static final long serialVersionUID = -1513563428445671L;

			@Override
			public void actionPerformed(ActionEvent e) {
				if (sqlStatement == null) {
					return;
				}
				sqlStatement.setText(e.getActionCommand());
			}
		};
		// Inserts the phrase at the text pane's current position.
		AbstractAction actionInsertText = new AbstractAction() {
			private static final long serialVersionUID = -1513563428445671L;

			@Override
			public void actionPerformed(ActionEvent e) {
				if (sqlStatement == null) {
					return;
				}
				sqlStatement.insertCurrentPosition(e.getActionCommand());
			}
		};

		this.addButton(actionSetText, "SELECT",
				"SELECT " + lineFeed + "FROM " + lineFeed + "WHERE ");
		this.addButton(actionSetText, "DELETE",
				"DELETE FROM " + lineFeed + "WHERE ");
		this.addButton(actionSetText, "INSERT",
				"INSERT INTO " + lineFeed + "VALUES( " + lineFeed + ") ");
		this.addButton(actionSetText, "UPDATE",
				"UPDATE " + lineFeed + "SET = " + lineFeed + "WHERE ");

		this.addButton(actionInsertText, "<", " < ");
		this.addButton(actionInsertText, ">", " > ");
		this.addButton(actionInsertText, "=", " = ");
		this.addButton(actionInsertText, "SP", " ");
		this.addButton(actionInsertText, "*", " * ");

		this.addButton(actionInsertText, "AND", " AND ");
		this.addButton(actionInsertText, "OR", " OR ");
		this.addButton(actionInsertText, "改行", lineFeed);
		this.addButton(actionInsertText, ",", " , ");

		this.addButton(actionInsertText, "WHERE", " WHERE ");
		this.addButton(actionInsertText, "GROUP BY", " GROUP BY ");
		this.addButton(actionInsertText, "ORDER BY", " ORDER BY ");
	}

	private void addButton(Action action, String text, String actionCommand) {
		this.add(new JButtonSqlPhrase(action, text, actionCommand), null);
	}

	/**
	 * The notification argument is cast to JTextPaneSqlStatement, so any other type throws
	 * ClassCastException. The Observable itself is ignored.
	 */
	@Override
	public void update(Observable o, Object sqlStatement) {
		this.sqlStatement = (JTextPaneSqlStatement) sqlStatement;
	}

}
