/*
 * Shows an input stream's bytes in one shared window whose table runs on a JTableHexViewerModel
 * built from the stream, its size and this frame. setInputStream closes any earlier stream,
 * updates the size label, installs the new model and adjusts its columns before showing the
 * window. Closing the window saves its position, closes the current stream and clears the model.
 * The components are built by their getters during construction, so setInputStream can rely on the
 * table already existing.
 */
package elvevex.gui;

import java.awt.BorderLayout;
import java.awt.HeadlessException;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import elvevex.gui.common.ColumnWidth;
import elvevex.gui.common.ComponentProperty;
import elvevex.gui.common.JDialogMessage;

public class JFrameHexViewer extends JFrame {
    private static final long   serialVersionUID = -6595776140691157849L;
    private static final String TITLE            = "バイナリビューワ";

    private JPanel              jContentPane     = null;
    private JScrollPane         jScrollPane      = null;
    private JTable              jTableHexViewer  = null;
    private static JFrameHexViewer jFrameEditor  = null;

    private JTableHexViewerModel model;
    private InputStream is;

    /**
     * Returns the single shared viewer window, creating it on first use
     */
    static public JFrameHexViewer getInstance() {
        if (jFrameEditor == null) {
            jFrameEditor = new JFrameHexViewer();
        }
        return jFrameEditor;
    }

    private JFrameHexViewer() throws HeadlessException {
        initialize();
    }

    /**
     * This method initializes this
     *
     * @return void
     */
    private void initialize() {
        ComponentProperty cp = new ComponentProperty();
        cp.restoreWindowPosition(this, 600, 400);
        this.setContentPane(getJContentPane());
        this.setTitle(TITLE);
        // Closing runs dialogClosing, which saves the position and releases the stream before the
        // frame hides.
        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                dialogClosing();
            }
        });
}

    public void dialogClosing() {
        ComponentProperty cp = new ComponentProperty();
        cp.storeWindowPosition(this);

        // A failure to close is shown as an error dialog, and the model is still cleared
        // afterwards.
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                JDialogMessage.errorDialog(e);
            }
        }

        if (model != null) {
            model.clear();
        }
    }

    /**
     * This method initializes jContentPane
     *
     * @return javax.swing.JPanel
     */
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

    /**
     * This method initializes jScrollPane
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            jScrollPane.setViewportView(getJTableHexViewer());
        }
        return jScrollPane;
    }

    /**
     * This method initializes jTableHexViewer
     *
     * @return javax.swing.JTable
     */
    private JTable getJTableHexViewer() {
        if (jTableHexViewer == null) {
            jTableHexViewer = new JTable();
            jTableHexViewer.setCellSelectionEnabled(true);
        }
        return jTableHexViewer;
    }
    private JLabel jLabel = null;

    public void setInputStream(InputStream is,long size,String title) {

        this.setTitle(TITLE + " [" + title + "]");

        // The previous stream is closed before its reference is overwritten. An IOException is
        // only reported, and the new stream is still installed.
        if (this.is != null) {
            try {
                this.is.close();
            } catch (IOException e) {
                JDialogMessage.errorDialog(e);
            }
        }
        this.setDataSize(size);
        this.is = is;
        model = new JTableHexViewerModel(is,size,this);
        jTableHexViewer.setModel(model);
        // Column 0 is drawn with the header's renderer, so it looks like a row header beside the
        // byte columns.
        jTableHexViewer.getColumnModel().getColumn(0).setCellRenderer(jTableHexViewer.getTableHeader().getDefaultRenderer());
        ColumnWidth.setHeaderWidthResizeOff(jTableHexViewer,7);
        // The model must have a column named "0F", or JTable.getColumn throws
        // IllegalArgumentException. That column's width grows by half, and the cast truncates: 45
        // becomes 67.
        int w = jTableHexViewer.getColumn("0F").getPreferredWidth();
        jTableHexViewer.getColumn("0F").setPreferredWidth((int) (w * 1.5));
        this.setVisible(true);
    }

    public void setDataSize(long size) {
        String msg = "";
        // A size of -1 means the size is unknown. Any other size is shown in decimal and in hex.
        // Whole kilobytes, truncated by integer division, appear only from 1024 up: 2048 gives
        // "2048バイト (2KB)   0x800バイト (0x2KB)", while 500 gives only "500バイト" and "0x1F4バイト".
        if (size == -1) {
            msg = "全体バイト数は不明です";
        } else {
            long kByte = size / 1024;
            msg = size + "バイト";
            msg = msg + " " + ((kByte > 0) ? "(" + size / 1024 + "KB)" : "");
            msg = msg + "   0x" + Long.toHexString(size).toUpperCase() + "バイト";
            msg = msg + " " + ((kByte > 0) ? "(0x" + Long.toHexString(size / 1024).toUpperCase() + "KB)" : "");
        }
        jLabel.setText(msg);
    }

}
