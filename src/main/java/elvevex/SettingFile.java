/*
 * Keeps the application settings as a single in-memory XML DOM. The shared instance is built
 * lazily from a file in the user's home directory. Callers find or create named sections under the
 * root element and edit them in place, and save writes the whole tree back to the file. If the
 * file cannot be read, the failure is logged and an empty document holding only the root element
 * is used instead. The methods that touch the DOM synchronize on the instance, and CsvInfo also
 * holds that lock while it walks nodes.
 */
package elvevex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * 設定ファイル（ユーザーホームの .elvevex.xml）<br>
 * 最初のgetInstanceで読込み、saveで書込む
 */
public class SettingFile {
	private static final String FILE_NAME = ".elvevex.xml";
	private static final String ROOT_NAME = "elvevex";

	/**
	 * Created lazily and guarded by the class lock that getInstance holds.
	 */
	private static SettingFile settingFile;

	private final File file;
	private Document document;

	/**
	 * インスタンス取得
	 */
	public static synchronized SettingFile getInstance() {
		if (settingFile == null) {
			// The user.home property is read once, so later changes to that property do not move
			// the file.
			settingFile = new SettingFile(new File(System.getProperty("user.home"), FILE_NAME));
		}
		return settingFile;
	}

	/**
	 * ファイルを読込む。無い・読めない場合は空の設定
	 */
	SettingFile(File file) {
		this.file = file;
		DocumentBuilder builder;
		try {
			builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			// A parser that cannot be configured is a setup error rather than a bad file, so it is
			// rethrown unchecked instead of falling back to an empty document.
			throw new IllegalStateException(e);
		}
		if (file.exists()) {
			try {
				// A malformed or unreadable file leaves document null, and the block below
				// replaces it with a fresh tree; the next save then overwrites the file with that
				// tree.
				document = builder.parse(file);
			} catch (SAXException | IOException e) {
				Logger.global.log(Level.WARNING, "設定ファイルを読めません: " + file, e);
			}
		}
		if (document == null) {
			document = builder.newDocument();
			document.appendChild(document.createElement(ROOT_NAME));
		}
	}

	public File getFile() {
		return file;
	}

	/**
	 * ファイルに保存
	 */
	public synchronized void save() throws TransformerException, IOException {
		// Try-with-resources closes the stream even when the transform throws.
		try (OutputStream out = new FileOutputStream(file)) {
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(out));
		}
	}

	/**
	 * 指定名の要素を返す。無ければ作成
	 */
	public synchronized Element getRootElement(String name) {
		// Only direct children of the root are checked, and the first element with the name wins,
		// so any later section with the same name is ignored.
		Element root = document.getDocumentElement();
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().equals(name)) {
				return (Element) n;
			}
		}
		// A missing section is created and attached at once, so a second call with the same name
		// returns this same element.
		Element e = document.createElement(name);
		root.appendChild(e);
		return e;
	}

	public synchronized Element createElement(String name) {
		// The element belongs to this document but is not attached to it; the caller must append
		// it.
		return document.createElement(name);
	}

	/**
	 * 属性値で子要素を検索。無ければnull
	 */
	public static Element getElementSearchingAttribute(Element parent, String tag, String attr, String value) {
		// Passing null as the second attribute name switches off the second test.
		return getElementSearchingAttribute2(parent, tag, attr, value, null, null);
	}

	/**
	 * 2つの属性値で子要素を検索。無ければnull
	 */
	public static Element getElementSearchingAttribute2(Element parent, String tag, String attr1, String value1, String attr2, String value2) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().equals(tag)) {
				Element e = (Element) n;
				// getAttribute returns an empty string for a missing attribute, so searching for
				// the value "" also matches elements that lack the attribute, and a null value
				// never matches.
				if (e.getAttribute(attr1).equals(value1) && (attr2 == null || e.getAttribute(attr2).equals(value2))) {
					return e;
				}
			}
		}
		return null;
	}
}
