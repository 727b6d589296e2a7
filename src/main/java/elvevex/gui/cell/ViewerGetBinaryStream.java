/*
 * Takes column 1 of the current row as a binary stream and hands it, buffered, to an
 * OutputHandler, which reads the data itself.
 */
package elvevex.gui.cell;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ViewerGetBinaryStream extends ViewColumn{


	/**
	 * Stream from the last getColumn call, consumed by execute.
	 */
	InputStream is;

	public ViewerGetBinaryStream(OutputHandler viewer){
		super(viewer);
	}
	@Override
	void getColumn(ResultSet resultSet) throws SQLException {
		is = resultSet.getBinaryStream(1);
	}

	@Override
	public void execute(String title) throws IOException {
		OutputHandler viewer = getOutputHandler();
		//バッファ付きのストリームにしてセットする
		viewer.setInputStream(new BufferedInputStream(is));
		viewer.setDataSource("getBinaryStream:" + title);
		// The length is not known here, so -1 is passed; output comes last, after stream, source
		// and size are set.
		viewer.setDataSize(-1);
		viewer.output();
	}
}
