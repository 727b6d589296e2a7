/*
 * Builds error text from an SQL exception, any exception or a fixed not-connected notice, and
 * shows it in an always-on-top error dialog.
 */
package elvevex.gui;

import java.sql.SQLException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class JDialogError {

	public static void sqlErrorDialog(SQLException err, String msg) {
		// Caller's context text, then vendor error code with SQLState in brackets, then exception
		// text.
		showDialog(msg + "でエラー発生\n" + err.getErrorCode() + "[" + err.getSQLState() + "]\n" + err.toString(),
				"SQLエラー発生");
	}

	public static void notConnectErrorDialog() {
		showDialog("データベース未接続", "DB接続して下さい");
	}

	public static void errorDialog(Exception err) {
		showDialog("障害が発生\n" + err.toString(), "エラー発生");
	}

	private static void showDialog(String message, String title) {
		// Queued on the Swing event thread, so callers on any thread return before the dialog
		// appears.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				JOptionPane optionPane = new JOptionPane(message, JOptionPane.ERROR_MESSAGE);
				JDialog dialog = optionPane.createDialog(null, title);
				dialog.setAlwaysOnTop(true);
				dialog.setVisible(true);
			}
		});
	}
}
