/*
 * Adds the mode of a stored procedure parameter to result column metadata. The mode is one of the
 * DatabaseMetaData procedureColumn constants. getParameterMode turns it into a short label, and
 * the isMode methods sort it into input, output and return groups. toString and getColumnComment
 * build display text from the label, the name, the type and the remarks.
 */
package elvevex.sql;

import java.sql.DatabaseMetaData;

public class ColumnInfoParameter extends ColumnInfoResult {

    /**
     * Holds a DatabaseMetaData procedureColumn constant; other values are kept but show as "-".
     */
    private int parameterMode;


    public ColumnInfoParameter( int columnIndex, String columnName, int columnType, String columnTypeName, int nullable, String columnClassName, int precision, int scale, int parameterMode ) {
        super(columnIndex, columnName, columnType, columnTypeName, nullable, columnClassName, precision, scale);
        this.parameterMode = parameterMode;
    }


    public String getParameterMode() {
        // In gives "I", Out "O", InOut "I/O", Unknown "?", Result "RS" and Return "RV"; any other
        // value falls through to "-".
        if ( parameterMode == DatabaseMetaData.procedureColumnIn )
            return "I";
        else if ( parameterMode == DatabaseMetaData.procedureColumnOut )
            return "O";
        else if ( parameterMode == DatabaseMetaData.procedureColumnInOut )
            return "I/O";
        else if ( parameterMode == DatabaseMetaData.procedureColumnUnknown )
            return "?";
        else if ( parameterMode == DatabaseMetaData.procedureColumnResult )
            return "RS";
        else if ( parameterMode == DatabaseMetaData.procedureColumnReturn )
            return "RV";
        else
            return "-";
    }


    public boolean isModeInput() {
        // InOut counts as input as well as output, so such a parameter is true here and in
        // isModeOutput.
        if ( parameterMode == DatabaseMetaData.procedureColumnIn )
            return true;
        else if ( parameterMode == DatabaseMetaData.procedureColumnInOut )
            return true;
        else
            return false;
    }


    public boolean isModeOutput() {
        // Besides Out and InOut, the Return and Result modes also count as output.
        if ( parameterMode == DatabaseMetaData.procedureColumnOut )
            return true;
        else if ( parameterMode == DatabaseMetaData.procedureColumnInOut )
            return true;
        else if ( parameterMode == DatabaseMetaData.procedureColumnReturn )
            return true;
        else if ( parameterMode == DatabaseMetaData.procedureColumnResult )
            return true;
        else
            return false;
    }


    public boolean isModeReturn() {
        // Only Return and Result count here; a plain Out parameter is false.
        if ( parameterMode == DatabaseMetaData.procedureColumnReturn )
            return true;
        else if ( parameterMode == DatabaseMetaData.procedureColumnResult )
            return true;
        else
            return false;
    }


    public String toString() {
        // For mode In, name P1 and type VARCHAR this gives "I:P1 VARCHAR".
        return getParameterMode() + ":" + getColumnName() + " " + getColumnTypeName();
    }


    public String getColumnComment() {
        // A null type name gives an empty comment, so the parent label and the remarks are
        // skipped.
        if ( columnTypeName == null )
            return "";

        // The parent comment already carries the precision suffix; the remarks follow after one
        // space.
        return super.getColumnComment() + " " + getRemarks();
    }


}
