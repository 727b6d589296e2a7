/*
 * Abstract base for a typed collection of DBObject metadata, which exposes its list through
 * getDBObjects and requires a toString.
 */
package elvevex.sql;

import java.util.ArrayList;

/**
 * メタデータ抽象クラス。.<br>
 * @see DBObject
 */
@SuppressWarnings("serial")
public abstract class DBObjects<T extends DBObject> {

	
	@Override
	public abstract String toString();
	
	/**
	 * メタデータを格納するコレクションを返します。.<br>
	 * @return メタデータのリスト
	 */
	public abstract ArrayList<T> getDBObjects();
	
}
