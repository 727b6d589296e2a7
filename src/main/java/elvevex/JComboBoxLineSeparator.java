/*
 * Combo box that offers every ConstLineSeparator constant and lets callers select and read the
 * entry by its separator string instead of by the constant itself.
 */
package elvevex;

import javax.swing.JComboBox;

import elvevex.gui.common.ConstLineSeparator;

/**
 * 改行文字の選択
 */
public class JComboBoxLineSeparator extends JComboBox<ConstLineSeparator> {
	private static final long serialVersionUID = 1L;

	public JComboBoxLineSeparator() {
		super(ConstLineSeparator.values());
	}

	/**
	 * 改行文字で選択する
	 */
	public void setLineSeparator(String chars) {
		// The first constant whose value matches is selected; a string that matches none leaves
		// the current selection unchanged.
		for (ConstLineSeparator ls : ConstLineSeparator.values()) {
			if (ls.getValue().equals(chars)) {
				setSelectedItem(ls);
				return;
			}
		}
	}

	/**
	 * 選択中の改行文字
	 */
	public String getLineSeparator() {
		return ((ConstLineSeparator) getSelectedItem()).getValue();
	}
}
