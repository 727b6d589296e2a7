/*
 * Base panel for one data-generation step. A run is bracketed by dataInitial and dataFinal, and
 * dataNext returns each value in between. Subclasses keep their settings as panel state. copy
 * clones a panel by writing it to an in-memory object stream and reading it back, so everything
 * reachable from the panel must be serializable unless a subclass overrides copy, as both
 * subclasses here do.
 */
package elvevex.createdata;

import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.JPanel;

/**
 * データ生成手順パネルの抽象クラス。
 * toString は生成手順の名前で、手順ごとに一意であること。
 */
public abstract class JPanelCreateData extends JPanel {

	//シリアル。
	private static final long serialVersionUID = 4712350841926531874L;

	/**
	 * 複製（直列化）後も残るアクションリスナー。
	 */
	interface SerializableActionListener extends ActionListener, Serializable {
	}

	/**
	 * データ生成の開始。
	 */
	public abstract void dataInitial();

	/**
	 * 次のデータの取得。
	 * @return データ。null の場合は項目を追加せず、テーブル定義のDEFAULT値に従う。
	 */
	public abstract String dataNext();

	/**
	 * データ生成の終了。
	 */
	public abstract void dataFinal();

	/**
	 * デバッグ出力。
	 */
	public abstract void debugPrint();

	/**
	 * 直列化による複製。
	 * @return 複製したパネル。失敗した場合は null。
	 */
	public JPanelCreateData copy() {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bos);
			// Serialization follows every field reachable from the panel, so a non-serializable
			// member raises an IOException here, which the catch below absorbs.
			out.writeObject(this);
			out.close();
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
			// Reading the bytes back builds a separate object graph, so the copy shares no
			// instance state with this panel.
			return (JPanelCreateData) in.readObject();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// Both failure paths print the stack trace and fall through to here, so callers must check
		// the result for null.
		return null;
	}
}
