/*
 * Shows a fixed note and produces no values: dataNext returns null on every call and the panel
 * keeps no run state, so dataInitial and dataFinal are empty.
 */
package elvevex.createdata;

import java.awt.BorderLayout;
import java.awt.Font;
import java.io.Serializable;

import elvevex.gui.common.JTextAreaNoEdit;

public class JPanelDefault extends JPanelCreateData implements Serializable {

	private static final long serialVersionUID = -9112629577410908283L;
	private JTextAreaNoEdit jTextAreaNoEdit = null;

	public JPanelDefault() {
		super();

		initialize();
	}

	private void initialize() {
		this.setLayout(new BorderLayout());
		this.add(getJTextAreaNoEdit(), BorderLayout.NORTH);
	}

	@Override
	public void debugPrint() {
		// Prints only a marker line to standard output, since there is no state to show.
		System.out.println("#JPanelDefault");
	}

	@Override
	public String toString() {
		return "DEFAULT値";
	}

	private JTextAreaNoEdit getJTextAreaNoEdit() {
		if (jTextAreaNoEdit == null) {
			jTextAreaNoEdit = new JTextAreaNoEdit();
			jTextAreaNoEdit.setText("項目の追加を行いません。\nテーブル定義のDEFAULT指定に従います。");
			jTextAreaNoEdit.setFont(new Font("Dialog", Font.PLAIN, 10));
		}
		return jTextAreaNoEdit;
	}

	@Override
	public void dataInitial() {

	}

	@Override
	public String dataNext() {
		// Returns null on every call, whatever the row.
		return null;
	}

	@Override
	public void dataFinal() {

	}
}
