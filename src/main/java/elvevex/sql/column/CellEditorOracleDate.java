package elvevex.sql.column;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * Edits OracleDate cells as text in the form yyyy-MM-dd HH:mm:ss.
 */
public class CellEditorOracleDate extends DefaultCellEditor {
    private static final long serialVersionUID = -3165722936453993426L;

    SimpleDateFormat sdf1 = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");

    public CellEditorOracleDate(final JTextField textField) {
        super(textField);
        this.delegate = new EditorDelegate() {
            public void setValue(Object value) {
                // A null value leaves the field's previous text in place.
                if (value != null) {
                    OracleDate new_name = (OracleDate) value;
                    // The format has whole seconds only, so any fractional part of the value is
                    // lost when it is edited.
                    String str = sdf1.format(new Date(new_name.getTime()));
                    textField.setText(str);
                }
            }
            public Object getCellEditorValue() {
                Date date = sdf1.parse(textField.getText(), new ParsePosition(0));
                return new OracleDate(date.getTime());
            }
        };
        // Lets Enter in the field stop editing through the delegate.
        textField.addActionListener(delegate);
    }
}
