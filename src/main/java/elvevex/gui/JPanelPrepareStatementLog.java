/*
 * Provides a read-only, line-wrapped log area inside a scroll pane, with the panel named "Log".
 * Appends are queued with invokeLater, so they run on the event dispatch thread whatever thread
 * calls them. Once the text grows past 50000 characters, it is cleared before the next append. The
 * lazy getters build the scroll pane and text area once, during initialize.
 */
package elvevex.gui;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import elvevex.gui.common.JTextAreaNoEdit;

public class JPanelPrepareStatementLog extends JPanel {

	private JScrollPane jScrollPane = null;

	private JTextAreaNoEdit jTextArea = null;

	private static final long serialVersionUID = -5942780717732327985L;

	public JPanelPrepareStatementLog() {
		super();
		this.initialize();
	}

	private void initialize() {
		this.setLayout(new BorderLayout());
		this.add(this.getJScrollPane(), BorderLayout.CENTER);
		this.setName("Log");
	}

	private JScrollPane getJScrollPane() {
		if (this.jScrollPane == null) {
			this.jScrollPane = new JScrollPane();
			this.jScrollPane.setHorizontalScrollBarPolicy(
					JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			this.jScrollPane.setVerticalScrollBarPolicy(
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			this.jScrollPane.setViewportView(this.getJTextArea());
		}
		return this.jScrollPane;
	}

	private JTextArea getJTextArea() {
		if (this.jTextArea == null) {
			this.jTextArea = new JTextAreaNoEdit();
			this.jTextArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
			this.jTextArea.setLineWrap(true);
		}
		return this.jTextArea;
	}

	/**
	 * Inserts at the current end of the text and puts the caret at the old length, which is the
	 * start of the new text. For example, with 100 characters present, the caret moves to 100. If
	 * the text is over the limit, the area is emptied first, so l becomes 0.
	 */
	public void appendLog(final String s) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				if (jTextArea.getText().length() > 50000) {
					jTextArea.setText("");
				}
				int l = jTextArea.getText().length();
				jTextArea.insert(s, l);
				jTextArea.setCaretPosition(l);
			};
		});
	}

	/**
	 * The builder is read only when the first queued task runs, which then queues the actual
	 * append. Any change to sb before that point shows up in the log.
	 */
	public void appendLog(final StringBuilder sb) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				appendLog(sb.toString());
			};
		});
	}
}
