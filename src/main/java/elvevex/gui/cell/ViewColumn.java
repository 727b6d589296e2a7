package elvevex.gui.cell;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

public abstract class ViewColumn{


	ResultSet resultSet;

	OutputHandler outputHandler;


	/**
	 * コンストラクタ
	 * @param outputHandler
	 */
	public ViewColumn(OutputHandler outputHandler) {
		this.outputHandler = outputHandler;
	}

	/**
	 * セットされたOutputHandlerを返す
	 * @return
	 */
	public OutputHandler getOutputHandler() {
		return outputHandler;
	}

	/**
	 * 結果セットからデータを取得する。
	 * @param resultSet
	 * @throws ExceptionNullSelect
	 * @throws SQLException
	 * @throws IOException
	 */
	public void setResultSet(ResultSet resultSet) throws ExceptionNullSelect, SQLException,IOException{
		// wasNull only reports on a column that was just read, so getColumn must run first. An SQL
		// NULL raises ExceptionNullSelect.
		getColumn( resultSet);
        if (resultSet.wasNull()){
        	throw new ExceptionNullSelect();
        }
	}

	/**
	 * Reads column 1 of the current row and keeps the value for execute.
	 */
	abstract void getColumn(ResultSet resultSet)throws SQLException;

	/**
	 * OutputHandlerにセットしてOutputHandlerのoutputを呼ぶまでの処理
	 * @param title
	 * @throws IOException
	 * @throws SQLException
	 */
	public abstract void execute(String title)throws IOException, SQLException;
}
