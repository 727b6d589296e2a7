/*
 * Holds one set of CSV import/export settings keyed by file name and stores it as a csvinfo
 * element, with one attribute per setting, under the csvinfos section of the shared SettingFile.
 * getInfoList reads every saved entry back into new instances, currentDataSave creates or updates
 * the entry for this file name, and removeParameter deletes it. None of these writes the file;
 * only SettingFile.save does that. Each of them locks the SettingFile instance while it walks or
 * changes the DOM. getHeader and getData present the fields as parallel columns for a history
 * list.
 */
package elvevex.csv;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import elvevex.SettingFile;
import elvevex.gui.common.ConstColumnDelimiter;
import elvevex.gui.common.ConstCommitCnt;
import elvevex.gui.common.ConstDupliKeyAction;
import elvevex.gui.common.ConstEncoding;
import elvevex.gui.common.ConstItemHeader;
import elvevex.gui.common.ConstLineSeparator;
import elvevex.sql.SchemaTableName;

/**
 * CSV入出力条件（ファイル名ごとに設定ファイルへ保存）
 */
public class CsvInfo {
	private static final String ROOT = "csvinfos";
	private static final String TAG = "csvinfo";

	/**
	 * Empty until set; this is the key matched against the fileName attribute when the settings
	 * are saved or removed.
	 */
	private String fileName = "";
	private SchemaTableName propTableName = new SchemaTableName();
	private ConstEncoding encoding = (ConstEncoding) ConstEncoding.values()[0];
	private ConstColumnDelimiter columnDelimiter = ConstColumnDelimiter.COMMA;
	private ConstLineSeparator lineSeparator = ConstLineSeparator.DEFAULT;
	private ConstItemHeader itemHeader = ConstItemHeader.TRUE;
	private ConstCommitCnt commitCnt = ConstCommitCnt.LAST;
	private ConstDupliKeyAction duplicateKeyAction = ConstDupliKeyAction.ALLWAYINSERT;
	/** 最終Import日時 */
	private String importExecuted = "";

	/**
	 * 履歴一覧の見出し（getDataの並び）
	 */
	public Vector<String> getHeader() {
		// The order here must match the case numbers in getData, so getData(i) returns the value
		// for header entry i.
		Vector<String> header = new Vector<String>();
		header.add("ファイル名");
		header.add("テーブル名");
		header.add(ConstEncoding.getEnumName());
		header.add(ConstColumnDelimiter.getEnumName());
		header.add(ConstLineSeparator.getEnumName());
		header.add(ConstItemHeader.getEnumName());
		header.add(ConstCommitCnt.getEnumName());
		header.add(ConstDupliKeyAction.getEnumName());
		header.add("最終Import日時");
		return header;
	}

	/**
	 * 履歴一覧の項目値
	 * @param idx 見出しの添字
	 * @return 値。範囲外は空文字
	 */
	public Object getData(int idx) {
		switch (idx) {
		case 0: return fileName;
		// Gives the same full table name that currentDataSave stores and getInfoList parses back.
		case 1: return propTableName.getCompleteTableName();
		case 2: return encoding;
		case 3: return columnDelimiter;
		case 4: return lineSeparator;
		case 5: return itemHeader;
		case 6: return commitCnt;
		case 7: return duplicateKeyAction;
		case 8: return importExecuted;
		}
		return "";
	}

	/**
	 * 保存済みの全条件
	 * @return 条件一覧
	 */
	public List<CsvInfo> getInfoList() {
		List<CsvInfo> list = new ArrayList<CsvInfo>();
		// Holding the shared instance's lock keeps other threads from changing the DOM while the
		// siblings are walked; the lock inside getRootElement covers only that call, not the loop.
		SettingFile xml = SettingFile.getInstance();
		synchronized (xml) {
			// getRootElement creates csvinfos when it is missing, so even a first read adds an
			// empty section to the in-memory tree.
			for (Node n = xml.getRootElement(ROOT).getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && n.getNodeName().equals(TAG)) {
					Element e = (Element) n;
					// Each entry becomes a new instance and this object's own fields stay
					// untouched, so any instance can be used to read the list.
					CsvInfo ci = new CsvInfo();
					ci.fileName = e.getAttribute("fileName");
					ci.propTableName = new SchemaTableName(e.getAttribute("tableName"));
					// Each stored value is the constant's toString as written by currentDataSave,
					// so that text must stay stable for saved entries to resolve.
					ci.encoding = ConstEncoding.searchName(e.getAttribute("encoding"));
					ci.columnDelimiter = ConstColumnDelimiter.searchName(e.getAttribute("columnDelimiter"));
					ci.lineSeparator = ConstLineSeparator.searchName(e.getAttribute("lineSeparator"));
					ci.itemHeader = ConstItemHeader.searchName(e.getAttribute("itemHeader"));
					ci.commitCnt = ConstCommitCnt.searchName(e.getAttribute("commitCnt"));
					ci.duplicateKeyAction = ConstDupliKeyAction.searchName(e.getAttribute("duplicateKeyAction"));
					ci.importExecuted = e.getAttribute("importExecuted");
					// Entries come back in document order, which is the order they were first
					// saved, because later saves reuse the existing element.
					list.add(ci);
				}
			}
		}
		return list;
	}

	/**
	 * 条件を保存（同じファイル名は上書き）
	 */
	public void currentDataSave() {
		SettingFile xml = SettingFile.getInstance();
		synchronized (xml) {
			Element root = xml.getRootElement(ROOT);
			// Looking up by fileName makes the file name the unique key, so a second save for the
			// same file updates its element instead of adding another one.
			Element e = SettingFile.getElementSearchingAttribute(root, TAG, "fileName", fileName);
			if (e == null) {
				e = xml.createElement(TAG);
				// fileName is written only when the element is created, because it is the search
				// key and an update never changes it.
				e.setAttribute("fileName", fileName);
				root.appendChild(e);
			}
			// Every other attribute is rewritten on each save, so the element reflects the current
			// fields.
			e.setAttribute("tableName", propTableName.getCompleteTableName());
			e.setAttribute("encoding", encoding.toString());
			e.setAttribute("columnDelimiter", columnDelimiter.toString());
			e.setAttribute("lineSeparator", lineSeparator.toString());
			e.setAttribute("itemHeader", itemHeader.toString());
			e.setAttribute("commitCnt", commitCnt.toString());
			e.setAttribute("duplicateKeyAction", duplicateKeyAction.toString());
			// An empty importExecuted is written as an empty attribute rather than being left out.
			e.setAttribute("importExecuted", importExecuted);
		}
	}

	/**
	 * 保存済みの条件を削除
	 */
	public void removeParameter() {
		SettingFile xml = SettingFile.getInstance();
		synchronized (xml) {
			// Only the first matching element is removed, and nothing happens when this file name
			// was never saved.
			Element e = SettingFile.getElementSearchingAttribute(xml.getRootElement(ROOT), TAG, "fileName", fileName);
			if (e != null) {
				e.getParentNode().removeChild(e);
			}
		}
	}

	/**
	 * Import実行日時を現在にする
	 */
	public void setCurrentImportExecuted() {
		// The time is formatted in the default time zone as year/month/day and 24-hour
		// hours:minutes:seconds; it is stored only by a later currentDataSave.
		importExecuted = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public SchemaTableName getPropTableName() {
		return propTableName;
	}

	public void setPropTableName(SchemaTableName propTableName) {
		// The object is kept by reference, so later changes to it show up in this instance.
		this.propTableName = propTableName;
	}

	public ConstEncoding getEncoding() {
		return encoding;
	}

	public void setEncoding(ConstEncoding encoding) {
		this.encoding = encoding;
	}

	public ConstColumnDelimiter getColumnDelimiter() {
		return columnDelimiter;
	}

	public void setColumnDelimiter(ConstColumnDelimiter columnDelimiter) {
		this.columnDelimiter = columnDelimiter;
	}

	public ConstLineSeparator getLineSeparator() {
		return lineSeparator;
	}

	public void setLineSeparator(ConstLineSeparator lineSeparator) {
		this.lineSeparator = lineSeparator;
	}

	public ConstItemHeader getItemHeader() {
		return itemHeader;
	}

	public void setItemHeader(ConstItemHeader itemHeader) {
		this.itemHeader = itemHeader;
	}

	public ConstCommitCnt getCommitCnt() {
		return commitCnt;
	}

	public void setCommitCnt(ConstCommitCnt commitCnt) {
		this.commitCnt = commitCnt;
	}

	public ConstDupliKeyAction getDuplicateKeyAction() {
		return duplicateKeyAction;
	}

	public void setDuplicateKeyAction(ConstDupliKeyAction duplicateKeyAction) {
		this.duplicateKeyAction = duplicateKeyAction;
	}
}
