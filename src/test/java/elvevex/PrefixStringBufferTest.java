/*
 * Tests that PrefixStringBuffer writes its prefix once before the first item and joins later items
 * with the separator, and that with no item it gives an empty string, prefix included.
 */
package elvevex;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PrefixStringBufferTest {

	@Test
	void itemsJoinedAfterPrefix() {
		PrefixStringBuffer psb = new PrefixStringBuffer("\nORDER BY ", ", ");
		psb.appendItem("a.ID");
		psb.appendItem("a.NO");
		assertEquals("\nORDER BY a.ID, a.NO", psb.getString());
		assertEquals("\nORDER BY a.ID, a.NO", psb.getStringBuffer().toString());
	}

	/** 項目が無ければ接頭辞も出さない（ORDER BY だけの文にしない） */
	@Test
	void emptyWhenNoItem() {
		PrefixStringBuffer psb = new PrefixStringBuffer("\nORDER BY ", ", ");
		assertEquals("", psb.getString());
		assertEquals("", psb.getStringBuffer().toString());
	}
}
