/*
 * Settings and running counter for one segment of a generated sequence value: a character type, a
 * digit count, an initial value and a step. setCounterInitialValue moves the counter to the
 * initial value's position within the character type. Each getNext formats the current counter
 * with keta through that type and then advances the counter by the step. A FixType segment ignores
 * the counter and always returns the initial value.
 */
package elvevex.createdata;

import java.io.Serializable;

import elvevex.createdata.chararctor.CharType;
import elvevex.createdata.chararctor.FixType;
import elvevex.createdata.chararctor.NumberHalfType;
import elvevex.sql.ColumnInfoTable;

/**
 * 連番の条件（1区切り分）を保持するクラスです。
 */
public class SequenceParm implements Serializable {

	private static final long serialVersionUID = -2386502093311580617L;

	//文字種
	private CharType charType = new NumberHalfType();
	//桁数
	private int keta = 1;
	//初期値
	private String initialValue = "";
	//増分値
	private double stepValue = 1;
	//カウンター
	private long counter = 0;

	/**
	 * コンストラクタです。
	 */
	public SequenceParm() {
	}

	/**
	 * カラムの桁数で初期化するコンストラクタです。
	 * @param columnInfo カラム情報（null可）
	 */
	public SequenceParm(ColumnInfoTable columnInfo) {
		if (columnInfo != null) {
			// The column size becomes the digit count, so a column of size 5 gives keta 5.
			keta = columnInfo.getColumnSize();
		}
	}

	public CharType getCharType() {
		return charType;
	}

	public int getKeta() {
		return keta;
	}

	public String getInitialValue() {
		return initialValue;
	}

	public double getStepValue() {
		return stepValue;
	}

	public void changeCharType(CharType charType) {
		this.charType = charType;
	}

	public void changeKeta(int keta) {
		this.keta = keta;
	}

	public void changeInitialValue(String initialValue) {
		this.initialValue = initialValue;
	}

	public void setStepValue(double stepValue) {
		this.stepValue = stepValue;
	}

	/**
	 * カウンターを初期値の位置にします。
	 */
	public void setCounterInitialValue() {
		// This must run before getNext in each run; the change methods never touch counter, so a
		// new charType or initialValue reaches the counter only once this is called.
		counter = charType.getIndexOfString(initialValue);
	}

	/**
	 * 現在の値を取得し、カウンターを増分値だけ進めます。
	 * @return 固定値は初期値、それ以外は桁数に合わせた文字列
	 */
	public String getNext() {
		// This check comes before the counter is read, so a fixed segment neither formats nor
		// advances.
		if (charType instanceof FixType) {
			return initialValue;
		}
		String str = charType.getStringAtIndex(counter, keta);
		// The cast truncates the step toward zero, so a step of 2.9 advances by 2 and a step of
		// 0.5 advances by 0.
		counter += (long) stepValue;
		return str;
	}

	public String toString() {
		// The settings are joined with commas for debug output, and the counter is left out.
		return charType + "," + keta + "," + initialValue + "," + stepValue;
	}
}
