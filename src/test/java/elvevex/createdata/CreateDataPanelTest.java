/*
 * Tests data generation panels by driving them as a user would: cells of the panel's JTable are
 * edited through its cell editors, then a copy of the panel is made, started with dataInitial and
 * asked for values with dataNext. It covers the default panel, sequences built from character
 * types, fixed lists that cycle, date-time stepping, and the carry and padding rules of
 * SequenceParm.
 */
package elvevex.createdata;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import elvevex.createdata.chararctor.CharType;
import elvevex.createdata.chararctor.FixType;
import elvevex.createdata.chararctor.JComboboxCharType;
import elvevex.createdata.chararctor.NumberHalfType;

/**
 * 生成手順パネル。ダイアログと同じく copy() した複製で生成する。
 */
class CreateDataPanelTest {

	/** 生成開始後、count 件の値を取得する。 */
	private static String[] generate(JPanelCreateData panel, int count) {
		// Generation runs on a copy, so the same panel can be edited further and generated from
		// again, as the sequence test does.
		JPanelCreateData copy = panel.copy();
		assertNotNull(copy);
		copy.dataInitial();
		String[] values = new String[count];
		for (int i = 0; i < count; i++) {
			values[i] = copy.dataNext();
		}
		return values;
	}

	/** パネルの表のセルに入力する。確定は次の編集か複製の時で、末尾の入力用行なら行が追加される。 */
	private static void edit(JPanelCreateData panel, int row, int col, Object value) {
		JTable table = findTable(panel);
		assertTrue(table.editCellAt(row, col));
		Component c = table.getEditorComponent();
		// Character-type columns edit with a combo box and the others with a text field; any other
		// editor type fails the cast.
		if (c instanceof JComboBox) {
			((JComboBox<?>) c).setSelectedItem(value);
		} else {
			((JTextField) c).setText(value.toString());
		}
	}

	/**
	 * Depth-first search of the component tree; returns the first JTable found, or null.
	 */
	private static JTable findTable(Container c) {
		for (Component child : c.getComponents()) {
			if (child instanceof JTable) {
				return (JTable) child;
			}
			JTable table = child instanceof Container ? findTable((Container) child) : null;
			if (table != null) {
				return table;
			}
		}
		return null;
	}

	@Test
	void defaultGivesNoValue() {
		// The default panel yields null for each value asked for.
		assertArrayEquals(new String[] {null, null}, generate(new JPanelDefault(), 2));
	}

	@Test
	void sequenceJoinsFixAndNumber() {
		JPanelSequence panel = new JPanelSequence();
		// With no rows filled in, the sequence yields a single null.
		assertArrayEquals(new String[] {null}, generate(panel, 1));
		// Row 0 is fixed text A; row 1 is a half-width number with 3 in column 2 and start 001, so
		// the fixed part repeats while the number counts A001, A002, A003.
		edit(panel, 0, 1, new FixType());
		edit(panel, 0, 3, "A");
		edit(panel, 1, 1, new NumberHalfType());
		edit(panel, 1, 2, 3);
		edit(panel, 1, 3, "001"); // 入力中のまま複製（適用）する
		assertArrayEquals(new String[] {"A001", "A002", "A003"}, generate(panel, 3));
	}

	/** 末尾の入力用行で文字種を選ぶと行が増え、選択行は外れない（挿入・削除ボタンが使える）。 */
	@Test
	void sequenceEntryInBlankRowKeepsSelection() {
		JPanelSequence panel = new JPanelSequence();
		JTable table = findTable(panel);
		table.changeSelection(0, 1, false, false);
		edit(panel, 0, 1, new NumberHalfType());
		assertEquals(2, table.getRowCount());
		assertEquals(0, table.getSelectedRow());
	}

	/** 桁上がり、桁数までの0埋め（超えても切らない）、増分値 */
	@Test
	void sequenceCarriesAndPadsDigits() {
		SequenceParm sp = new SequenceParm();
		// With 3 digits, start 98 pads to 098 and step 2 gives 100; with 2 digits, 99 plus 1 gives
		// 100, three characters, because a value longer than the digit count is kept whole.
		// setCounterInitialValue is called after the settings change so the count restarts, and
		// getNext returns the current value before stepping.
		sp.changeKeta(3);
		sp.changeInitialValue("98");
		sp.setStepValue(2);
		sp.setCounterInitialValue();
		assertEquals("098", sp.getNext());
		assertEquals("100", sp.getNext());
		sp.changeKeta(2);
		sp.setStepValue(1);
		sp.changeInitialValue("99");
		sp.setCounterInitialValue();
		assertEquals("99", sp.getNext());
		assertEquals("100", sp.getNext());
	}

	/** コンボの全文字種：文字の並びと、その順での連番・桁上がり */
	@Test
	void everyCharTypeInComboCounts() {
		// Insertion order matches the combo box order, so the entries are compared by index.
		Map<String, String> expected = new LinkedHashMap<String, String>();
		expected.put("固定値", "");
		expected.put("半角数値[0-9]", "0123456789");
		expected.put("16進数値[0-9,A-F]", "0123456789ABCDEF");
		expected.put("2進数値[0,1]", "01");
		expected.put("半角英大文字[A-Z]", "ABCDEFGHIJKLMNOPQRSTUVWXYZ");
		expected.put("半角英小文字[a-z]", "abcdefghijklmnopqrstuvwxyz");
		expected.put("全角数値[０-９]", "０１２３４５６７８９");
		expected.put("全角英大文字[Ａ-Ｚ]", "ＡＢＣＤＥＦＧＨＩＪＫＬＭＮＯＰＱＲＳＴＵＶＷＸＹＺ");
		expected.put("全角英小文字[ａ-ｚ]", "ａｂｃｄｅｆｇｈｉｊｋｌｍｎｏｐｑｒｓｔｕｖｗｘｙｚ");
		expected.put("ひらがな[あ-ん]", "あいうえおかきくけこさしすせそたちつてとなにぬねのはひふへほまみむめもやゆよらりるれろわをん");
		expected.put("カタカナ[ア-ン]", "アイウエオカキクケコサシスセソタチツテトナニヌネノハヒフヘホマミムメモヤユヨラリルレロワヲン");

		JComboboxCharType combo = new JComboboxCharType();
		assertEquals(expected.size(), combo.getItemCount());
		int i = 0;
		for (Map.Entry<String, String> e : expected.entrySet()) {
			CharType ct = (CharType) combo.getItemAt(i++);
			assertEquals(e.getKey(), ct.toString());
			assertEquals(e.getValue(), String.join("", ct.getStrings()));
			SequenceParm sp = new SequenceParm();
			sp.changeCharType(ct);
			sp.changeKeta(2);
			sp.changeInitialValue("固定");
			sp.setCounterInitialValue();
			// The fixed type ignores counting and returns its initial value as is.
			if (ct instanceof FixType) {
				assertEquals("固定", sp.getNext());
				continue;
			}
			String s = e.getValue();
			int n = s.length();
			String first = s.substring(0, 1);
			String last = s.substring(n - 1);
			// Starting at first+last makes the low place wrap at once; for [0-9] the start 09
			// gives 09 and then 10, the last symbol rolling over to the first while the higher
			// place steps to the second symbol.
			sp.changeInitialValue(first + last);
			sp.setCounterInitialValue();
			assertEquals(first + last, sp.getNext());
			assertEquals(s.substring(1, 2) + first, sp.getNext());
		}
	}

	/** 末尾の次は先頭に戻り、生成開始で先頭からやり直す。 */
	@Test
	void fixListCyclesAndRestarts() {
		JPanelFixList panel = new JPanelFixList();
		// An empty list yields null.
		assertArrayEquals(new String[] {null}, generate(panel, 1));
		// Each edit goes to the blank last row, which adds a new row when committed, so rows 0, 1
		// and 2 are filled in turn.
		edit(panel, 0, 1, "X");
		edit(panel, 1, 1, "Y");
		edit(panel, 2, 1, "Z");
		JPanelCreateData copy = panel.copy();
		copy.dataInitial();
		assertEquals("X", copy.dataNext());
		copy.dataInitial();
		String[] values = new String[5];
		for (int i = 0; i < values.length; i++) {
			values[i] = copy.dataNext();
		}
		assertArrayEquals(new String[] {"X", "Y", "Z", "X", "Y"}, values);
	}

	/** 末尾の入力用行への入力を確定すると行が増え、選択行は外れない。 */
	@Test
	void fixListEntryInBlankRowKeepsSelection() {
		JPanelFixList panel = new JPanelFixList();
		JTable table = findTable(panel);
		table.changeSelection(0, 1, false, false);
		edit(panel, 0, 1, "X");
		// The value is committed only when editing stops, and only then is the row added.
		table.getCellEditor().stopCellEditing();
		assertEquals(2, table.getRowCount());
		assertEquals(0, table.getSelectedRow());
	}

	/** 初期値から増分単位ずつ、自動書式と指定書式 */
	@Test
	void dateTimeStepsFromInitialValueInFormat() {
		JPanelDateTime panel = new JPanelDateTime();
		// Day steps from 30 January cross into February. In the second part, month steps from 31
		// January give 29 February 2024 and then 29 March, so each step starts from the previous
		// result rather than from the initial date.
		panel.setInitialValue("2024-01-30 23:59:59");
		panel.setUnitDay(true);
		assertArrayEquals(new String[] {"2024-01-30 23:59:59", "2024-01-31 23:59:59", "2024-02-01 23:59:59"},
				generate(panel, 3));

		panel.setAutoFromat(false);
		panel.setFormat("yyyy/MM/dd");
		panel.setInitialValue("2024/01/31");
		panel.setUnitMonth(true);
		panel.setStepValue("1");
		assertArrayEquals(new String[] {"2024/01/31", "2024/02/29", "2024/03/29"}, generate(panel, 3));
	}
}
