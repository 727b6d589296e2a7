/*
 * Static helpers that show message dialogs; each one goes through showDialog, which queues the
 * dialog on the event dispatch thread with invokeLater, so callers return at once from any thread.
 * The error variants also log the exception at SEVERE to the global logger.
 */
package elvevex.gui.common;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class JDialogMessage {
	

	/**
	 * 通知情報
	 * @param message
	 * @param title
	 */
	public static void infoDialog(String message, String title) {
		showDialog(message, title, JOptionPane.INFORMATION_MESSAGE);
	}
	

	public static void sqlErrorDialog(SQLException err, String msg){

		// The text holds the caller's label, the vendor error code with the SQL state in brackets,
		// and the exception text.
		JDialogMessage.showDialog(
			msg + "でエラー発生\n" +
			err.getErrorCode() + "[" + err.getSQLState() + "]\n" +
				err.toString()
			,"SQLエラー発生"
			,JOptionPane.ERROR_MESSAGE);

		Logger.global.log(Level.SEVERE, msg + "でSQLエラーが発生", err);
	}
	
	public static void notConnectErrorDialog(){
		showDialog("データベース未接続","DB接続して下さい",JOptionPane.ERROR_MESSAGE);
	}
	
	public static void errorDialog(Exception err){

		JDialogMessage.showDialog("障害が発生\n" +
				err.toString(),
			"エラー発生"
			,JOptionPane.ERROR_MESSAGE);

		Logger.global.log(Level.SEVERE,"障害が発生",err);
	}
	
	private static void showDialog(final String message,final String title,final int messageType){
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JOptionPane pane = new JOptionPane(message,
											   messageType);
				// With no parent window, always-on-top keeps the dialog above the application's
				// other windows.
				JDialog dlg = pane.createDialog(null, title);
				dlg.setAlwaysOnTop(true);
				dlg.setVisible(true);
			}
		});
	}

}
