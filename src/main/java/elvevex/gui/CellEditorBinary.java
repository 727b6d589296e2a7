/*
 * A table cell editor that shows a Binary value's string form in a text field and turns the edited
 * text back into a new Binary when editing ends.
 */
package elvevex.gui;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

import elvevex.sql.column.Binary;

public class CellEditorBinary extends DefaultCellEditor {

	private static final long serialVersionUID = 2461482951031111945L;

	public CellEditorBinary(final JTextField textField) {
		super(textField);
		// Replaces the delegate that the superclass built, so that loading and reading the value
		// go through Binary.
		this.delegate = new EditorDelegate() {
			@Override
            public void setValue(Object value) {
                // Null or non-Binary values show as an empty field.
                if (value == null || !(value instanceof Binary)) {
                	textField.setText("");
                }
                else {
                	textField.setText(((Binary)value).toString());
                }
            }

            @Override
            public Object getCellEditorValue() {
                // Builds a new Binary from the text on every commit, even when the text is empty.
                return new Binary(textField.getText());
            }
        };
		// Pressing Enter in the field reaches the delegate's action handler, which ends editing.
		textField.addActionListener(this.delegate);
	}


}
