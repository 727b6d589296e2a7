package elvevex.createdata;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 文字種類。
 */
public abstract class ChraractersType implements Serializable{

	/**
	 * 文字列配列を取得する。
	 * サブクラスで実装されること。
	 * @return 文字列配列
	 */
	public abstract String[] getStrings();

	/**
	 * インデックスに対応する文字を取得する。
	 * @param idx インデックス
	 * @param keta 文字列の桁数
	 * @return 文字列
	 */
	public String getStringAtIndex(int idx, int keta) {
		// Writes idx in base getStrings().length, lowest digit first, then reverses it. Example
		// with {"a","b","c"}: 5 gives "c" then "b", reversed to "bc".
		StringBuilder sb = new StringBuilder();
		if (getStrings().length != 0) {
			sb = atIndex(idx, sb);
		}
		return fullKeta(keta, sb.reverse().toString());
	}

	/**
	 * インデックスに対応する文字を文字列配列から取得する。
	 * @param idx インデックス
	 * @param sb 文字列格納用ビルダ
	 * @return 文字列格納用ビルダ
	 */
	private StringBuilder atIndex(int idx, StringBuilder sb) {
		int len = getStrings().length;
		int amari = idx % len;
		int shou = idx / len;
		sb.append(getStrings()[amari]);
		// Recursion stops at quotient 0, so idx 0 still yields getStrings()[0].
		if (shou > 0) {
			return atIndex(shou, sb);
		}
		return sb;
	}

	/**
	 * インデックスを取得する。
	 * @param str 文字列
	 * @return インデックス
	 */
	public int getIndexOfString(String str) {
		int rtn = 0;
		ArrayList<Integer> list = new ArrayList<>();
		// Inverse of getStringAtIndex: "bc" gives 2*1 + 1*3 = 5. Characters not in the array add
		// no digit.
		for (int i = str.length() - 1; i >= 0; i--) {
			for (int j = 0; j < getStrings().length; j++) {
				if (str.substring(i, i + 1).equals(getStrings()[j])) {
					list.add(j);
					break;
				}
			}
		}
		for (int i = 0; i < list.size(); i++) {
			rtn += list.get(i) * (int) Math.pow(getStrings().length, i);
		}
		return rtn;
	}

	/**
	 * 先頭を文字列配列の先頭文字で桁数分埋める。
	 * @param keta 桁数
	 * @param str 文字列
	 * @return 先頭を文字列配列の先頭文字で埋めた文字列
	 */
	public String fullKeta(int keta, String str) {
		String atama = "";
		for (int i = 0; i < keta - str.length(); i++) {
			atama += getStrings()[0];
		}
		return atama + str;
	}

}
