/*
 * Tests the settings file: values put through ComponentProperty survive saving and reading into a
 * new SettingFile, a removed root element is recreated on the next request, and a malformed file
 * is read as empty settings.
 */
package elvevex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

import elvevex.gui.common.ComponentProperty;

class SettingFileTest {

	/** ComponentPropertyで入れた値が保存され、読み直しても残る */
	@Test
	void valueSurvivesSaveAndFreshRead() throws Exception {
		SettingFile sf = SettingFile.getInstance();
		// The singleton's file may sit in a directory that does not exist yet, so the directory is
		// created before save.
		Files.createDirectories(sf.getFile().getParentFile().toPath());
		ComponentProperty cp = new ComponentProperty();
		cp.put(SettingFileTest.class, "color", "青");
		ComponentProperty cpCond = new ComponentProperty();
		// A property with a condition is stored in its own window element carrying the extra tab
		// attribute, so both colors coexist under the same class name.
		cpCond.appendCondition("tab", "2");
		cpCond.put(SettingFileTest.class, "color", "赤");
		sf.save();

		// A new SettingFile parses the saved file, so the assertions check what was written rather
		// than the in-memory document.
		SettingFile fresh = new SettingFile(sf.getFile());
		Element root = fresh.getRootElement("component2");
		Element plain = SettingFile.getElementSearchingAttribute(root, "window", "name", SettingFileTest.class.getName());
		Element cond = SettingFile.getElementSearchingAttribute2(root, "window", "name", SettingFileTest.class.getName(), "tab", "2");
		assertEquals("青", plain.getAttribute("color"));
		assertEquals("赤", cond.getAttribute("color"));
		assertNull(SettingFile.getElementSearchingAttribute2(root, "window", "name", SettingFileTest.class.getName(), "tab", "3"));
	}

	/** 削除した要素は次のgetRootElementで作り直される（設定の全初期化） */
	@Test
	void removedRootElementIsCreatedAgain() {
		// This path is never written, so the test works only on the in-memory document.
		SettingFile sf = new SettingFile(new File("target/no-such-dir/none.xml"));
		Element e = sf.getRootElement("sqlmappinginfos");
		assertSame(e, sf.getRootElement("sqlmappinginfos"));
		e.getParentNode().removeChild(e);
		Element again = sf.getRootElement("sqlmappinginfos");
		assertNotSame(e, again);
		assertNotNull(again.getParentNode());
	}

	/** 壊れたファイルは空の設定として扱う */
	@Test
	void brokenFileStartsEmpty() throws Exception {
		File f = File.createTempFile("elvevex", ".xml");
		f.deleteOnExit();
		// The XML is left unterminated, so parsing fails and the root must come back with no
		// children.
		Files.writeString(f.toPath(), "<elvevex><component2>");
		SettingFile sf = new SettingFile(f);
		assertFalse(sf.getRootElement("component2").hasChildNodes());
	}
}
