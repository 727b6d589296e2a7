package elvevex.createdata.chararctor;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 文字種を定義する抽象クラスです。
 *
 */
abstract public class CharType implements Serializable {
	/**
	 * 文字種の文字列
	 */
	abstract public String[] getStrings();
	/**
	 * カウンター指定位置の文字列を取得します。
	 * @param index カウンター位置
	 * @param keta 桁数
	 * @return 指定位置の文字列
	 */
	public String getStringAtIndex(long index, int keta) {
		// Writes the index in base n, where n is getStrings().length, least significant digit
		// first. It then reverses and pads to keta with getStrings()[0]. For example, with
		// {"0","1"}, index 5 and keta 4 give "0101".
		StringBuilder sb = new StringBuilder();
		// With no strings the result is always "".
		if (getStrings().length == 0) {
			return sb.toString();
		}
		sb = atIndex(index, sb);
		
		return fullKeta(keta, sb.reverse().toString());
		
	}
	
	private StringBuilder atIndex(long idx, StringBuilder sb) {
		// A negative index uses its absolute value, so -5 and 5 give the same string.
		if (idx < 0) {
			idx *= -1;
		}
		long len = getStrings().length;
		int amari = (int)(idx % len);
		long shou = idx / len;
		sb.append(getStrings()[amari]);
		if ( shou > 0) {
			return atIndex(shou, sb);
		}
		return sb;
	}
	
	/**
	 * 指定の桁で最大になる値をlongで取得します
	 * @param keta 桁数
	 * @return 指定の桁で最大になる値
	 */
	public long getMaxIndex(int keta) {
		// For example, 2 strings and keta 3 give 2^3 - 1 = 7, the largest index that fits in 3
		// digits.
		double x = getStrings().length;
		double y = keta;
		long rtn = ((long)(Math.pow(x, y))) - 1;
		return rtn;
	}
	
	/**
	 * 指定された文字列から インデックス　であるLONGを取得します
	 * @param str 設定値
	 * @return 指定の文字列のインデックス値
	 */
	public long getIndexOfString(String str) {
		long rtn = 0;
		ArrayList<Integer> list = new ArrayList<Integer>();
		// Reads right to left, so list position i holds the digit of weight n^i. With {"0","1"},
		// "101" gives 5.
		for (int i=str.length()-1;i>=0;i--) {
			for (int j=0;j<getStrings().length;j++) {
				if (str.substring(i, i+1).equals(getStrings()[j])) {
					list.add(j);
					break;
				}
			}
		}
		
		for (int i=0;i<list.size();i++) {
			double x = getStrings().length;
			double y = i;
			rtn += list.get(i) * ((long)(Math.pow(x, y)));
		}
		
		return rtn;
	}
	
	/**
	 * 指定ケタまで INDEX 0の値を足し込みます。
	 * @param str 文字列
	 * @param keta ケタ
	 * @return 指定ケタにした文字列
	 */
	public String fullKeta(int keta, String str) {
		
		if (str == null) return str;
		
		if (getStrings().length < 1) return str;
		
		String atama = "";
		// No padding is added when str already has keta or more characters, and nothing is cut.
		for(int i=0; i<(keta - str.length()); i++) {
			atama += getStrings()[0];
		}
		
		return atama + str;
	}
	
	/**
	 * 指定のオブジェクトが自身のオブジェクトと等しいか判断します
	 * @param o　オブジェクト
	 * @return 等しければ true,違えば false
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o) {
		if (o == null) return false;
		
		// Equality goes by display name, so two instances of the same type are equal.
		if (o.toString().equals(this.toString())) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * toStringの文字列のハッシュコードを返します
	 * @return オブジェクトのハッシュコード
	 */
	public int hashCode() {
		
		
		return this.toString().hashCode();
	}
	
}
