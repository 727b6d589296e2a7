/*
 * Takes the BLOB in column 1 of the current row and hands its stream to an OutputHandler together
 * with its exact length.
 */
package elvevex.gui.cell;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ViewerGetBlob extends ViewColumn{

	Blob blob;

	public ViewerGetBlob(OutputHandler viewer){
		super(viewer);
	}
	@Override
	void getColumn(ResultSet resultSet) throws SQLException {
		blob = resultSet.getBlob(1);
	}
	@Override
	public void execute(String title) throws IOException, SQLException {
		OutputHandler viewer = getOutputHandler();
		viewer.setInputStream(new BufferedInputStream(blob.getBinaryStream()));
		// The Blob supplies the exact size, unlike the stream reader, which passes -1.
		viewer.setDataSize(blob.length());
		viewer.setDataSource("getBlob:" + title);
		// output comes last, once stream, size and source are set.
		viewer.output();
	}
}
