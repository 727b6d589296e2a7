/*
 * Command history with a cursor: add appends a non-blank command unless it equals the last one and
 * puts the cursor on it, while next and prev move the cursor without leaving the list.
 */
package elvevex.gui;

import java.util.LinkedList;

public class ComanndBuffer {

	/**
	 * LinkedList を使うようにします。
	 */
	private LinkedList<String> buff = new LinkedList<String>();
	private int idx = -1;
	
	/**
	 * コマンド文字列をバッファへ追加します。
	 * @param command
	 */
	public void add(String command) {
		// trim() is only used to reject blank input; the untrimmed text is what gets stored.
		if (command.trim().equals(""))
			return;
		
		if (buff.size() != 0 && command.equals(buff.getLast()))
			return;

		buff.add(command);
		idx = buff.size()-1;
	}
	
	public int getIdx() {
		return idx;
	}
	
	/**
	 * コマンド文字列を１つ先へ。バッファの最後なら、次はないから同じものを返します。
	 * @return
	 */
	public String next() {
		if (buff.size() == 0)
			return "";
		
		if (idx < (buff.size()-1))
			return buff.get(++idx);
		return buff.get(idx);
	}

	/**
	 * コマンド文字列を１つ前へ。バッファの先頭なら、その前はないので同じものを返します。
	 * @return
	 */
	public String prev() {
		if (buff.size() == 0)
			return "";

		// After adding "a" and "b" idx is 1, so prev gives "a", a second prev still gives "a",
		// then next gives "b".
		if (idx > 0)
			return buff.get(--idx);
		return buff.get(idx);
	}
	
	/**
	 * 登録されているコマンド文字列の数を返します。
	 * @return
	 */
	public int size() {
		return buff.size();
	}
	
}
