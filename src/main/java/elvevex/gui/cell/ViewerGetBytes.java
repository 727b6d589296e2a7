/*
 * Takes column 1 of the current row as a byte array and feeds it to an OutputHandler as an
 * in-memory stream of known length.
 */
package elvevex.gui.cell;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ViewerGetBytes extends ViewColumn{
	byte[] bytes;

	public ViewerGetBytes(OutputHandler viewer){
		super(viewer);
	}

	@Override
	void getColumn(ResultSet resultSet) throws SQLException {
		bytes = resultSet.getBytes(1);
	}

	@Override
	public void execute(String title) throws IOException {
		OutputHandler viewer = getOutputHandler();
		viewer.setInputStream(new BufferedInputStream(new ByteArrayInputStream(bytes)));
		// The array's length gives the exact size before output reads the stream.
		viewer.setDataSize(bytes.length);
		viewer.setDataSource("getBytes:" + title);
		viewer.output();
	}
}
