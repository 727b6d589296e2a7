/*
 * Shows one image decoded from a byte stream in a single shared frame, with a right-click menu
 * that either sizes the frame to the image or shrinks the image to fit the frame. A caller sets
 * the stream with setInputStream, then calls output, which decodes the whole stream and hands the
 * image to resize. The chosen mode is held in frameSize. It is read from stored component
 * properties when the frame is built and written back when the frame closes. Closing also clears
 * the shared instance, so the next getInstance builds a fresh frame.
 */
package elvevex.gui.cell;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

import elvevex.gui.common.ComponentProperty;
import elvevex.gui.common.JDialogMessage;
import elvevex.gui.common.JFrameBase;

/**
 * 画像データ専用のビューワー。
 */
public class JFrameViewerImage extends JFrameBase implements OutputHandler{


	/**
	 * Mode values; the same text is stored under the "frameSize" property.
	 */
	private static final String FRAMESIZE_WIN = "win";

	private static final String FRAMESIZE_IMAGE = "image";

	private static final long serialVersionUID = -6212931542335612140L;

	private static final String TITLE = "画像ビューワ";

	private JPanel jContentPane = null;

	/**
	 * Shared instance handed out by getInstance and reset to null in frameClosing.
	 */
	private static OutputHandler jFrameViewer = null;

	private InputStream is;

	private JLabel jLabelImage = null;

	private JPopupMenu jPopupMenu = null;

	private JRadioButtonMenuItem jRadioButtonMenuItemWinSize = null;

	private JRadioButtonMenuItem jRadioButtonMenuItemImageSize = null;

	/**
	 * Unscaled decoded image; resize scales from it rather than from the icon's current image, so
	 * repeated fitting does not lose detail.
	 */
	private BufferedImage image;

	String frameSize;
	/**
	 * Builds the frame on the first call; construction already makes it visible through
	 * setSelectedFrameSize and resize.
	 */
	public static OutputHandler getInstance(){
		if(jFrameViewer == null)
			jFrameViewer = new JFrameViewerImage();
		return jFrameViewer;
	}

	private JFrameViewerImage() {
		super();
		initialize();
	}

	private void initialize() {

		// The content pane must be built first because it creates jLabelImage, which the mouse
		// listener below needs.
		setContentPane(getJContentPane());
		setTitle(TITLE);
		setSize(new Dimension(600,400));
		super.init();
		// Called for its side effect of creating both radio items before they are added to the
		// group; the group keeps only one of them selected.
		getJPopupMenu();
		ButtonGroup bg = new ButtonGroup();
		bg.add(jRadioButtonMenuItemImageSize);
		bg.add(jRadioButtonMenuItemWinSize);

		// Checked on both press and release because platforms differ in which event is the popup
		// trigger.
		jLabelImage.addMouseListener(new MouseAdapter(){
			public void mousePressed(MouseEvent e) {
				popupMenu(e);
			}
			public void mouseReleased(MouseEvent e) {
				popupMenu(e);
			}
		});
		ComponentProperty cp = new ComponentProperty();
		frameSize = cp.getToString(this.getClass(), "frameSize");
		// An empty stored value means no mode was saved yet, so the frame defaults to fitting the
		// image.
		if(frameSize.equals(""))
			frameSize = FRAMESIZE_IMAGE;

		setSelectedFrameSize(frameSize);
	}

	private void popupMenu(MouseEvent e) {
		if (e.isPopupTrigger()) {
			getJPopupMenu().show(e.getComponent(), e.getX(), e.getY());
		}
	}

	/**
	 * Used by the menu actions and at startup; a value other than the two modes selects no item
	 * and resize then changes nothing but visibility.
	 */
	private void setSelectedFrameSize(String size){
		frameSize = size;
		if(size.equals(FRAMESIZE_IMAGE)) jRadioButtonMenuItemImageSize.setSelected(true);
		if(size.equals(FRAMESIZE_WIN)) jRadioButtonMenuItemWinSize.setSelected(true);
		resize();
	}

	private void resize(){
		ImageIcon imageIcon = (ImageIcon)jLabelImage.getIcon();
		// Before output sets an icon there is nothing to size, so only the frame is shown.
		if(imageIcon != null){
			if(frameSize.equals(FRAMESIZE_IMAGE)){
				jRadioButtonMenuItemImageSize.setSelected(true);
				// Insets add the border and title bar, so the content area gets the image's pixel
				// size.
				Insets insets = this.getInsets();
				setSize(new Dimension(image.getWidth()+ insets.left + insets.right, image.getHeight() + insets.top + insets.bottom));

				imageIcon.setImage(image);

			}
			if(frameSize.equals(FRAMESIZE_WIN)){
				jRadioButtonMenuItemWinSize.setSelected(true);
				// Ratios above 1 mean the image is larger than the label on that side: a 1200x400
				// image in a 600x400 label gives w = 2.0 and h = 1.0.
				double w = (double) image.getWidth() / jLabelImage.getWidth();
				double h = (double) image.getHeight() / jLabelImage.getHeight();
				Logger.global.fine("orgsize:"+image.getWidth() +","+ image.getHeight());
				Logger.global.fine("倍率:"+ w +","+ h);
				// Only shrinks; an image that already fits keeps the icon's current image. The
				// larger ratio decides, and the other side stays -1 so getScaledInstance keeps the
				// aspect ratio; the example above becomes 600 by 200.
				if(w > 1.0 || h > 1.0){
					int width=-1, height=-1;
					if(w > h){
						//横幅を合わせる
						width = (int) (image.getWidth() / w);
					}
					else{
						//縦幅を合わせる
						height = (int) (image.getHeight() / h);
					}
					Logger.global.fine("resize:"+ width + "," + height);
					imageIcon.setImage(image.getScaledInstance(width, height, Image.SCALE_FAST));
				}
			}
		}
		setVisible(true);
	}


	public void output() throws IOException{

        // Reads the stream to its end; ImageIO.read returns null when no installed reader
        // recognizes the data.
        image = ImageIO.read(is);

        if(image == null){
        	throw new IOException("javax.imageio.ImageIOで扱えない画像データ形式です");
        }

        // The icon starts with the full image; resize then replaces it with a scaled one when
        // fitting to the window.
        jLabelImage.setIcon(new ImageIcon( image ));
        resize();
	}

	public void setInputStream(InputStream is){
		// The previous stream is closed before it is replaced; a close failure is shown in a
		// dialog and the new stream is still stored.
		if(this.is != null){
			try {
				this.is.close();
			} catch (IOException e) {
				JDialogMessage.errorDialog(e);
			}
		}
		this.is = is;
	}

	public void setReader(Reader r){
		throw new ExceptionNoimplements();
	}

	public void setDataSource(String sqlStatement) {
		this.setTitle(TITLE + " [" + sqlStatement + "]");
	}

	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Creates the label and panel once; the label fills the centre, so its size is the area
		// that window fitting scales into.
		if (jContentPane == null) {
			jLabelImage = new JLabel();
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(jLabelImage, BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPopupMenu
	 *
	 * @return javax.swing.JPopupMenu
	 */
	private JPopupMenu getJPopupMenu() {
		if (jPopupMenu == null) {
			jPopupMenu = new JPopupMenu();
			jPopupMenu.add(getJRadioButtonMenuItemWinSize());
			jPopupMenu.add(getJRadioButtonMenuItemImageSize());
		}
		return jPopupMenu;
	}

	/**
	 * This method initializes jRadioButtonMenuItemWinSize
	 *
	 * @return javax.swing.JRadioButtonMenuItem
	 */
	private JRadioButtonMenuItem getJRadioButtonMenuItemWinSize() {
		if (jRadioButtonMenuItemWinSize == null) {
			jRadioButtonMenuItemWinSize = new JRadioButtonMenuItem();
			jRadioButtonMenuItemWinSize.setText("Windoサイズに合わせる");
			jRadioButtonMenuItemWinSize.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					setSelectedFrameSize(FRAMESIZE_WIN);
				}
			});
		}
		return jRadioButtonMenuItemWinSize;
	}

	/**
	 * This method initializes jRadioButtonMenuItemImageSize
	 *
	 * @return javax.swing.JRadioButtonMenuItem
	 */
	private JRadioButtonMenuItem getJRadioButtonMenuItemImageSize() {
		if (jRadioButtonMenuItemImageSize == null) {
			jRadioButtonMenuItemImageSize = new JRadioButtonMenuItem();
			jRadioButtonMenuItemImageSize.setText("画像サイズに合わせる");
			jRadioButtonMenuItemImageSize.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					setSelectedFrameSize(FRAMESIZE_IMAGE);
				}
			});
		}
		return jRadioButtonMenuItemImageSize;
	}

	public void setDataSize(long size) {
		//使わない
	}

	public void setOutputFile(File file) {
		throw new ExceptionNoimplements();
	}
	@Override
	public void frameClosing() {
		ComponentProperty cp = new ComponentProperty();
		// Saves the current mode for the next frame, then drops the shared instance so getInstance
		// creates a new one.
		cp.put(this.getClass(), "frameSize", frameSize);
		jFrameViewer = null;
		// Releases the last stream given to setInputStream.
		if(is != null)
			try {
				is.close();
			} catch (IOException e) {
				JDialogMessage.errorDialog(e);
			}
	}
}
