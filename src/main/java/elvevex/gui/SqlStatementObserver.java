package elvevex.gui;

import java.util.Observable;

/**
 * 重要 I/F
 * 実行するSQL文のオブザバー
 */

public class SqlStatementObserver extends Observable {

	/**
	 * SQLステートメントを監視側へ通知する
	 * SQL実行パネル以外が選択された場合、引数はnull
	 * @param object
	 */
	public void sqlStatementNotifyObservers(Object object){

		// Observable only notifies after setChanged, so these two calls must stay in this order.
		super.setChanged();
		super.notifyObservers(object);
	}
}
