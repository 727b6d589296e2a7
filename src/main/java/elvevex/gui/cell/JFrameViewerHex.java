/*
 * Hex viewer window that shows a byte stream as a table built by JTableHexViewerModel, with the
 * total size in a label below. getInstance hands out one shared instance; closing the window
 * clears that reference, closes the stream and clears the model, so the next request builds a
 * fresh window. A caller passes the stream with setInputStream, the size with setDataSize and
 * optionally the SQL text with setDataSource, then calls output, which builds the model and shows
 * the window. Only binary input is supported; setReader throws.
 */
package elvevex.gui.cell;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import elvevex.gui.common.ColumnWidth;
import elvevex.gui.common.JDialogMessage;
import elvevex.gui.common.JFrameBase;

public class JFrameViewerHex extends JFrameBase implements OutputHandler {

	private static final long serialVersionUID = -6595776140691157849L;
	private static final String TITLE = "バイナリビューワ";
	private JPanel jContentPane = null;
	private JScrollPane jScrollPane = null;
	private JTable jTableHexViewer = null;

	private static JFrameViewerHex jFrameViewer = null;
	private JTableHexViewerModel model;
	private InputStream is;
	private long size;

	//所謂、シングルトン
	//ビューワはすでに見読中の場合シングルトンに新規データが送られる
	//見読中はモーダルレスダイアログで処理されるのでダイアログが作成された場合、シングルトンが消される
	//ダイアログを同時に複数出さないようにするためこのようにした
	public static JFrameViewerHex getInstance(){
		if(jFrameViewer == null){
			jFrameViewer = new JFrameViewerHex();
		}
		return jFrameViewer;
	}
	
	private JFrameViewerHex() {
		initialize();
	}

	private void initialize() {
		this.setContentPane(getJContentPane());
		this.setTitle(TITLE);
		setSize(new Dimension(600, 400));
		super.init();
	}
	@Override
	public void frameClosing() {
		// Dropping the shared reference first makes the next getInstance call build a new window
		// even if closing the stream fails.
		jFrameViewer = null;
		if(is != null){
			try {
				is.close();
			} catch (IOException e) {
				JDialogMessage.errorDialog(e);
			}
		}
		if(model != null){
			model.clear();
		}
	}
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel = new JLabel();
			jLabel.setText("JLabel");
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJScrollPane(), BorderLayout.CENTER);
			jContentPane.add(jLabel, BorderLayout.SOUTH);
		}
		return jContentPane;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTableHexViewer());
		}
		return jScrollPane;
	}

	private JTable getJTableHexViewer() {
		if (jTableHexViewer == null) {
			jTableHexViewer = new JTable();

			jTableHexViewer.setCellSelectionEnabled(true);
		}
		return jTableHexViewer;
	}
	
	
	private JLabel jLabel = null;

	/**
	 * Closes any stream handed in earlier before taking the new one, so only one stream is held at
	 * a time.
	 */
	public void setInputStream(InputStream is) {
		if(this.is != null){
			try {
				this.is.close();
			} catch (IOException e) {
				JDialogMessage.errorDialog(e);
			}
		}
		this.is = is;
	}

	public void setReader(Reader r) {
		throw new ExceptionNoimplements();
	}

	public void setDataSource(String sqlStatement) {
		this.setTitle(TITLE + " [" + sqlStatement + "]");
	}

	/**
	 * Must follow setInputStream and setDataSize, since the model is built from the current stream
	 * and size; a size of -1 is passed through unchanged.
	 */
	public void output() throws IOException {
		model = new JTableHexViewerModel(is, size,this);
		
		jTableHexViewer.setModel(model);
		// Column 0 is drawn with the header renderer so its cells look like row headings.
		jTableHexViewer.getColumnModel().getColumn(0).setCellRenderer(jTableHexViewer.getTableHeader().getDefaultRenderer());
		ColumnWidth.setHeaderWidthResizeOff(jTableHexViewer,7);
		int w = jTableHexViewer.getColumn("0F").getPreferredWidth();
		// Widens the "0F" column by half, so a preferred width of 40 becomes 60.
		jTableHexViewer.getColumn("0F").setPreferredWidth((int) (w*1.5));
		this.setVisible(true);
	}
	
	/**
	 * Records the size for output and shows it in decimal and hex, with a KB part only from 1024
	 * bytes up: 2048 gives "2048バイト (2KB)   0x800バイト (0x2KB)", while 500 gives "500バイト " and
	 * "0x1F4バイト " with no KB parts; -1 means unknown.
	 */
	public void setDataSize(long size){
		this.size = size;
		String msg = "";
		if(size == -1){
			msg = "全体バイト数は不明です";
		}else{
			long kByte = size / 1024;
			msg = "" + (size) + "バイト " + (kByte > 0 ? "("+(size / 1024) + "KB)" : "");
			msg = msg + "   0x" + Long.toHexString(size).toUpperCase() + "バイト " + (kByte > 0 ? "(0x"+Long.toHexString(size / 1024).toUpperCase() +"KB)": "");
		}
		jLabel.setText(msg);
		
	}
}
