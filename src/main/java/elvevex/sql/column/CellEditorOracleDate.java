/*
 * Edits OracleDate table cells as text in the form yyyy-MM-dd HH:mm:ss by replacing the editor's
 * delegate. Values are formatted when editing starts and parsed back when read, and editing cannot
 * end on text that fails to parse.
 */
package elvevex.sql.column;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

public class CellEditorOracleDate extends DefaultCellEditor {
    private static final long serialVersionUID = -3165722936453993426L;

    SimpleDateFormat sdf1 = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");

    public CellEditorOracleDate(final JTextField textField) {
        super(textField);
        this.delegate = new EditorDelegate() {
            public void setValue(Object value) {
                // A null value empties the field.
                if (value != null) {
                    OracleDate oracleDate = (OracleDate) value;
                    String str = sdf1.format(new Date(oracleDate.getTime()));
                    textField.setText(str);
                } else {
                    textField.setText("");
                }
            }
            public Object getCellEditorValue() {
                // Parsing with a ParsePosition returns null instead of throwing. The formatter is
                // lenient by default, so out-of-range fields roll over rather than fail.
                Date date = sdf1.parse(textField.getText(), new ParsePosition(0));
                // 日付にならない文字列（空欄を含む）は null
                if (date == null) {
                    return null;
                }
                return new OracleDate(date.getTime());
            }
            public boolean stopCellEditing() {
                // 書式に合わない文字列では編集を終了しない（空欄は null として終了する）
                if (textField.getText().length() > 0 && getCellEditorValue() == null) {
                    return false;
                }
                return super.stopCellEditing();
            }
        };
        // Registering the delegate as a listener lets pressing Enter in the field run its
        // stopCellEditing check.
        textField.addActionListener(delegate);
    }
}
