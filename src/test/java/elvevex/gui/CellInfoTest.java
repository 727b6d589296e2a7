/*
 * Tests CellInfo rules: a copy becomes an insert cell with the same value and no default-insert
 * flag while the source keeps its mode, and a cell cannot be edited when denied, deleted or
 * holding a character stream.
 */
package elvevex.gui;

import static elvevex.gui.CellMode.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;

import org.junit.jupiter.api.Test;

import elvevex.sql.column.CharacterInputStream;

/**
 * セルの状態の規則
 */
class CellInfoTest {

	/** コピーしたセルは挿入行になり、元の行の更新にはならない */
	@Test
	void copyIsInsertCellWithSameValue() {
		CellInfo source = new CellInfo();
		source.setMode(CELL_UPDATE_COMPLETE);
		source.setValue("a");
		source.setDefaultInsert(true);

		CellInfo copy = source.copy();
		assertEquals(CELL_INSERT, copy.getMode());
		assertEquals("a", copy.getValue());
		assertFalse(copy.isDefaultInsert());
		assertEquals(CELL_UPDATE_COMPLETE, source.getMode());
	}

	@Test
	void deletedDenyEditAndStreamCellsAreNotEditable() {
		CellInfo cell = new CellInfo();
		assertTrue(cell.isCellEditable());
		for (CellMode mode : new CellMode[] { CELL_DENYEDIT_IN_CELL, CELL_DELETE, CELL_DELETE_COMPLETE }) {
			cell.setMode(mode);
			assertFalse(cell.isCellEditable(), mode.name());
		}
		cell.setMode(CELL_NON);
		// The mode is reset to CELL_NON first, so only the stream value makes this cell read-only.
		cell.setValue(new CharacterInputStream(new StringReader("a"), 1));
		assertFalse(cell.isCellEditable());
	}
}
