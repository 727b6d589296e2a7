/*
 * Holds a column's bytes and converts between them and uppercase hexadecimal text. The String
 * constructor parses hex digits two at a time, and toString and byteToHexString turn each byte
 * back into two characters. getValue returns the stored array without copying it.
 */
package elvevex.sql.column;

import java.io.ByteArrayOutputStream;

import elvevex.gui.common.JDialogMessage;

public class Binary {

	/** バイナリデータ */
	private byte[] binary;

	/** 空バイト配列のBinary */
	public Binary() {
		binary = new byte[0];
	}

	/** バイト配列からBinary */
	public Binary(byte[] bytes) {
		// Keeps the caller's array itself, so later changes to it show through; a null array makes
		// toString return empty text.
		this.binary = bytes;
	}

	/** 16進数の数字文字列からBinary */
	public Binary(String source) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		if (source.length() != 0) {
			int start = 0;
			if (source.length() % 2 == 1) {
				// 16進数の文字数が奇数なら、先頭に0を付加
				start = 1;
				// With "ABC", the lone "A" becomes byte 0x0A and the loop then reads "BC" from
				// index 1. Non-hex characters make parseInt throw NumberFormatException.
				int b = Integer.parseInt(source.substring(0, 1), 16);
				baos.write(b);
				JDialogMessage.infoDialog("桁数が奇数だったので、先頭にゼロを付加しました", "データを加工しました");
			}
			for (int i = start; i < source.length(); i += 2) {
				int b = Integer.parseInt(source.substring(i, i + 2), 16);
				baos.write(b);
			}
		}

		this.binary = baos.toByteArray();
	}

	/** バイトデータを返す */
	public byte[] getValue() {
		return binary;
	}

	/** バイナリーデータのサイズ(バイト数)を返す */
	public int getSize() {
		return binary.length;
	}

	public String toString() {
		if (this.binary == null)
			return "";
		StringBuilder builder = new StringBuilder();
		for (byte bb : this.binary)
			builder.append(byteToHexString(bb));
		return builder.toString();
	}

	final static char digits[] = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	public static String byteToHexString(byte b) {
		// Masking lifts negative bytes into 0–255, so byte -1 becomes 255 and gives "FF".
		int i = b & 0xff;
		char[] c = { digits[(i & 0xf0) >> 4], digits[i & 0xf] };
		return new String(c);
	}

	public String debug() {
		if (this.binary != null) {
			return "[" + Binary.class.getName() // ここ inner classの場合は別途考慮が必要
					+ ",binary.length=" + this.binary.length
					+ (this.binary.length > 0 ? ",binary[0]="
									+ byteToHexString(this.binary[0]) : "")
					+ "]";
		} else {
			return "[" + Binary.class.getName() // ここ inner classの場合は別途考慮が必要
					+ "]";
		}
	}
}
