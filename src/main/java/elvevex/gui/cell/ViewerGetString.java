/*
 * Reads the first column of a result row as a String and sends its bytes to the inherited output
 * handler as an input stream, labelled with its data source.
 */
package elvevex.gui.cell;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ViewerGetString extends ViewColumn {
  String str;
  public ViewerGetString(OutputHandler viewer) {
    super(viewer);
  }
  void getColumn(ResultSet resultSet) throws SQLException{
     str = resultSet.getString(1);
  }
  public void execute(String dataSource) throws IOException, SQLException {
    OutputHandler oh = getOutputHandler();
    // The text is encoded with the platform default charset, and getColumn must have stored a
    // non-null string first, or this throws.
    oh.setInputStream(new ByteArrayInputStream(str.getBytes()));
    oh.setDataSize( -1L);
    oh.setDataSource("getString:" + dataSource);
    oh.output();
  }
}
