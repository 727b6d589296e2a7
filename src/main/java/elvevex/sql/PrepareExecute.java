/*
 * Collects SQL text and parameter values, binds them onto a PreparedStatement created by a
 * subclass's prepare, and releases stream parameters afterwards. Subclasses call prepare first,
 * then setParm just before executing and clearParm in a finally block, so the parameter list lasts
 * for one execution only. With debug mode on, every bind and the full parameter list are written
 * to the prepare-statement log panel.
 */
package elvevex.sql;

import java.io.IOException;
import java.sql.Connection;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;

import elvevex.gui.JFrameMain;
import elvevex.gui.common.ConstSqlTypes;
import elvevex.gui.common.JDialogMessage;
import elvevex.sql.column.Binary;
import elvevex.sql.column.BinaryInputStream;
import elvevex.sql.column.CharacterInputStream;

/**
 * PrepareExecute の抽象クラス。.<br>
 * <br>
 */
public abstract class PrepareExecute {

	/**
	 * One pending parameter: its value, the column info that picks the SQL type, and an explicit
	 * 1-based index, where 0 means its position in the list decides.
	 */
	class PrepareExecuteParm {
		Object x;
		ColumnInfo columnInfo;
		int idx;
		
		public PrepareExecuteParm(Object x, ColumnInfo columnInfo) {
			this.idx = 0;
			this.x = x;
			this.columnInfo = columnInfo;
		}
		public PrepareExecuteParm(int idx, Object x, ColumnInfo columnInfo) {
			this.idx = idx;
			this.x = x;
			this.columnInfo = columnInfo;
		}
	}

	// セットするパラメータ
	protected ArrayList<PrepareExecuteParm> parmList;
	
	// ステートメント
	protected StringBuffer statement;

	// 実体
	protected PreparedStatement prepared;

	public PrepareExecute() {
		statement = new StringBuffer();
		parmList = new ArrayList<PrepareExecuteParm>();
		prepared = null;
	}
	
	public void addStm(String stm) {
		statement.append(stm);
	}
	
	public String getStm() {
		return statement.toString();
	}
	
	public void addParm(Object value, ColumnInfo columnInfo) {
		parmList.add(new PrepareExecuteParm(value, columnInfo));
	}
	public void addParm(int idx, Object value, ColumnInfo columnInfo) {
		parmList.add(new PrepareExecuteParm(idx, value, columnInfo));
	}
	
	abstract public void prepare(Connection con) throws SQLException;
	
	final void setParm() throws SQLException  {
		 
		PrepareExecuteParm pep;
		for (int i = 0; i< parmList.size(); i++) {
			pep = parmList.get(i);
			Object value = pep.x;

			ConstSqlTypes sqlMappingSqlType = pep.columnInfo.getSqlMappingSqlType();  // 実行する引数のタイプ

			// Two parameters added without an index bind to 1 and 2, while one added with index 5
			// binds to 5 whatever its position.
			int idx = parmList.get(i).idx == 0 ? i+1 : pep.idx;
			
			if (value == null) {
				// When the mapped type is ConstSqlTypes.UNUSE, setNull uses the column's own SQL
				// type code; otherwise it uses the mapped type's value.
				if (sqlMappingSqlType == ConstSqlTypes.UNUSE) {
					msg("setNull(" + idx + "," + pep.columnInfo.getSqlTypeInt() + ")");
					prepared.setNull(idx, pep.columnInfo.getSqlTypeInt());
				}
				else {
					msg("setNull(" + idx + "," + sqlMappingSqlType + ")");
					prepared.setNull(idx, sqlMappingSqlType.getValue());
				}
			}
			// バイナリストリームの場合
			else if (value instanceof BinaryInputStream) {
				BinaryInputStream bis = (BinaryInputStream)value;
				msg("setBinaryStream(," + idx + "," + bis.getInputStream().getClass() + "," + bis.getSize() + ")");
				prepared.setBinaryStream(idx, bis.getInputStream(), bis.getSize());
			}
			// 文字ストリームの場合
			else if (value instanceof CharacterInputStream) {
				CharacterInputStream cis = (CharacterInputStream)value;
				msg("setCharacterStream(," + idx + "," + cis.getReader().getClass() + "," + cis.getSize() + ")");
				prepared.setCharacterStream(idx, cis.getReader(), cis.getSize());
			}
			else if (value instanceof Binary) {
				msg("setBytes(," + idx + "," + ((Binary)value).getValue().getClass() + ")");
				prepared.setBytes(idx, ((Binary)value).getValue());
			}
			else {
				// setObject without a type lets the driver choose the SQL type from the value's
				// Java class.
				if (sqlMappingSqlType == ConstSqlTypes.UNUSE) {
					msg("setObject(," + idx + "," + value.getClass() + ")");
					prepared.setObject(idx, value);
				}
				else {
					msg("setObject(," + idx + "," + value.getClass() + "," + sqlMappingSqlType + ")");
					prepared.setObject(idx, value, sqlMappingSqlType.getValue());
				}
			}
		}

		// ログ出力
		if (JFrameMain.debugMode) {
			StringBuilder sb = new StringBuilder("PrepareExecute:" + statement + " [");
			for (PrepareExecuteParm o : parmList) {
				sb.append( o.x == null ? "null" :  o.x.toString());
				sb.append(",");
			}
			sb.append("]\n");
			JFrameMain.getInstanceJPanelPrepareStatementLog().appendLog(sb);
		}
	}
	
	/**
	 * Closes reader and stream parameters, shows any IOException in an error dialog, then empties
	 * the list, so values must be added again before the next execution.
	 */
	final void clearParm() throws SQLException {
		for (PrepareExecuteParm pep : parmList) {
			Object item = pep.x;
			if (item instanceof BinaryInputStream) {
				BinaryInputStream bis = (BinaryInputStream)item;
				try {
					bis.getInputStream().close();
				} catch (IOException e) {
					JDialogMessage.errorDialog(e);
				}
			}
			if (item instanceof CharacterInputStream) {
				CharacterInputStream cis = (CharacterInputStream)item;
				try {
					cis.getReader().close();
				} catch (IOException e) {
					JDialogMessage.errorDialog(e);
				}
			}
		}
		parmList.clear();
	}

	public void close() throws SQLException {
		if (prepared != null) {
			prepared.close();
		}
	}


	/**
	 * prepare must have run first: before it, reading the null statement throws, and that is
	 * caught like any other failure and answered with false.
	 */
	public boolean isHavingInputParameter() {
		try {
			ParameterMetaData pmd = prepared.getParameterMetaData();
			if (pmd == null) {
				return false;
			}
			// IN または INOUT のパラメータがあるか
			for (int i = 1; i< (pmd.getParameterCount() + 1); i++) {
				// OUT-only parameters do not count, so a call with only OUT markers skips the
				// input dialog.
				if (pmd.getParameterMode(i) == ParameterMetaData.parameterModeIn
					|| pmd.getParameterMode(i) == ParameterMetaData.parameterModeInOut) {
					return true;
				}
			}
		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		return false;
	}

	/**
	 * prepare 済みステートメントを返す。<br>
	 * @return プリペアステートメント
	 */
	public PreparedStatement getPrepared() {
		return prepared;
	}

	void msg(String m) {
		if (JFrameMain.debugMode) {
			JFrameMain.getInstanceJPanelPrepareStatementLog().appendLog(m + "\n");
		}
	}
}
