/*
 * Reads the first column of a result row as a character stream and passes that reader to the
 * inherited output handler, labelled with its data source.
 */
package elvevex.gui.cell;

import java.io.IOException;
import java.io.Reader;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ViewerGetChracterStream extends ViewColumn {
  Reader r;
  public ViewerGetChracterStream(OutputHandler viewer) {
    super(viewer);
  }
  /**
   * Must run before execute, which hands over whatever reader the latest call stored.
   */
  void getColumn(ResultSet resultSet) throws SQLException{
    r = resultSet.getCharacterStream(1);
  }
  public void execute(String dataSource) throws IOException {
    OutputHandler oh = getOutputHandler();
    oh.setReader(r);
    oh.setDataSource("getCharacterStream:" + dataSource);
    oh.output();
  }

}
