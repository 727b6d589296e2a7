/*
 * Keeps one shared window that holds a JPanelSqlData panel and forwards a top object to it.
 * getInstance builds the window on the first call, or on the first call after it closes, and shows
 * it on every call. frameClosing clears the shared reference. Inside, the content pane holds an
 * inner panel, which holds the data panel, and each is built once when first needed.
 */
package elvevex.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import elvevex.gui.cell.JPanelSqlData;
import elvevex.gui.common.JFrameBase;

public class JFrameSqlData extends JFrameBase
{
	private static final long serialVersionUID = 1L;

	/**
	 * Null before the first getInstance call and again after frameClosing.
	 */
	private static JFrameSqlData	jFrameSqlData	= null;

	public static JFrameSqlData getInstance()
	{

		if (jFrameSqlData == null)
		{
			jFrameSqlData = new JFrameSqlData();
		}
		// Runs on every call, so a later call shows the existing window again.
		jFrameSqlData.setVisible(true);
		return jFrameSqlData;
	}

	private JPanel				jContentPane	= null;
	private JPanel				jPanel			= null;
	private JPanelSqlData	jPanelSqlData		= null;

	/**
	 * This is the default constructor
	 */
	private JFrameSqlData()
	{
		initialize();
	}

	@Override
	public void frameClosing()
	{
		// Clearing the reference makes the next getInstance build a new frame instead of reusing
		// this closed one.
		jFrameSqlData = null;
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize()
	{
		setSize(300, 500);
		setContentPane(getJContentPane());
		setTitle("ObjectTree");
		super.init();
	}

	public void setTopObject(String fieldName, Class cls, Object obj)
	{
		// jPanelSqlData is created during initialize through getJContentPane, so it is already set
		// when the constructor returns.
		jPanelSqlData.setTopObject(fieldName, cls, obj);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanel(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel()
	{
		if (jPanel == null)
		{

			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.add(getJPanelSqlData(), BorderLayout.CENTER);
		}
		return jPanel;
	}

	/**
	 * This method initializes jPanelSqlData
	 * 
	 * @return elvevex.gui.cell.JPanelSqlData
	 */
	private JPanelSqlData getJPanelSqlData()
	{
		if (jPanelSqlData == null)
		{

			jPanelSqlData = new JPanelSqlData();
		}
		return jPanelSqlData;
	}

}
