/*
 * Keeps a list of SQL execution panels and shows them either as tabs or as internal frames on a
 * desktop pane, through the Pane subclasses PaneTab and PaneWin. jPanelList is the lasting record
 * of panels, and the current Pane only displays them. Switching mode therefore builds a new Pane
 * and re-adds every listed panel in list order. Both panes tell the shared SqlStatementObserver
 * about a newly selected or activated panel, passing the statement of a JPanelExecSql and null for
 * any other panel. A Pane's other methods work only after its newJComponentPane has created the
 * underlying Swing container.
 */
package elvevex.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * 名称 SQL実行Panelのwin内管理
 * *
 * 機能
 *     SQLの実行管理をタブ、ウィンドウ型で管理する
 */
public class TabWinManager {

	/**
	 * DB接続するSQL実行パネルのリスト
	 */
	private Vector<JPanel> jPanelList = null;

	/**
	 * 表示ペイン管理
	 */
	private Pane pane;

	/**
	 * SQL実行パネルのオブザバー
	 */
	private SqlStatementObserver sqlStatementObserver;

	/**
	 * JPanel Titleカウント
	 */
	private int tabCount = 0;


	/**
	 * 表示ペイン(タブ型、ウィンドウ型)
	 */
	abstract class Pane {

		/**
		 * Each subclass keeps its own container, created by newJComponentPane, and every other
		 * method here relies on it.
		 */
		abstract void addJPanel(JPanel jPanel);

		abstract JComponent getJComponentPane();

		abstract JPanel getSelectedJPanel();

		abstract boolean isTabWinModeEqual(TabWinMode tabWin);

		abstract JComponent newJComponentPane();

		abstract void removePanel(JPanel jPanel);

		abstract void setPaneTitleName(JPanel panel, String panelTitlename);

		abstract void setSelectPanel(JPanel jPanel);

		abstract void sortWindow();
	}


	/**
	 * タブ表示する
	 */
	class PaneTab extends Pane {

		private JTabbedPane jTabbedPane = null;

		@Override
		void addJPanel(JPanel jPanel) {
			// The panel's component name becomes the tab title.
			jTabbedPane.addTab(jPanel.getName(), jPanel);
		}

		@Override
		JComponent getJComponentPane() {
			return jTabbedPane;
		}


		@Override
		JPanel getSelectedJPanel() {
			return (JPanel) jTabbedPane.getSelectedComponent();
		}


		@Override
		boolean isTabWinModeEqual(TabWinMode tabWin) {
			if (tabWin == TabWinMode.TAB) {
				return true;
			}
			return false;
		}

		@Override
		JComponent newJComponentPane() {

			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));

			//ChangeListener
			jTabbedPane.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					// Nothing is sent when the tabbed pane has no selected tab, for example after
					// its last tab is removed.
					Component c = jTabbedPane.getSelectedComponent();
					if (c != null) {

						if (c instanceof JPanelExecSql) {
							JPanelExecSql pes = (JPanelExecSql) c;
							sqlStatementObserver.sqlStatementNotifyObservers(pes.getSqlStatement());
						}
						else {
							sqlStatementObserver.sqlStatementNotifyObservers(null);
						}
					}
				}

			});
			return jTabbedPane;
		}

		@Override
		void removePanel(JPanel jPanel) {
			if (jPanel == null) {
				return;
			}
			jTabbedPane.remove(jPanel);
		}

		@Override
		void setPaneTitleName(JPanel panel, String panelTitlename) {

			// indexOfComponent returns -1 for a panel that is not a tab here, and then nothing
			// changes.
			int idx = jTabbedPane.indexOfComponent(panel);
			if (idx != -1) {
				jTabbedPane.setTitleAt(idx, panelTitlename);
				jTabbedPane.revalidate();
			}
		}


		@Override
		void setSelectPanel(JPanel jPanel) {
			if (jPanel == null) {
				return;
			}
			jTabbedPane.setSelectedComponent(jPanel);
		}

		/**
		 * Tabs have no layout to tile, so this does nothing.
		 */
		@Override
		void sortWindow() {
		}
	}


	/**
	 * ウィンドウ表示する
	 */
	class PaneWin extends Pane {

		private JDesktopPane jDesktopPane = null;
		/**
		 * Maps each internal frame to the panel it wraps. Frame events and the desktop's selected
		 * frame lead back to a panel, and searchParentFrame leads from a panel to its frame.
		 */
		private HashMap<JInternalFrame, JPanel> jPanelExecSqlMap = null;

		/**
		 * Cascade position for the next frame; each added frame is placed 15 right and 25 down
		 * from the previous one, so the third lands at (30, 50). newJComponentPane and sortWindow
		 * reset it to 0.
		 */
		int x = 0;
		int y = 0;


		@Override
		void addJPanel(JPanel jPanel) {

			JInternalFrame jif = this.getJInternalFrame(jPanel);
			jif.setLocation(x,y);
			x += 15;
			y += 25;
			jDesktopPane.add(jif);
		}


		@Override
		JComponent getJComponentPane() {
			return jDesktopPane;
		}


		/*
		 * jIF追加
		 */
		private JInternalFrame getJInternalFrame(JPanel jPanel) {

			JInternalFrame jInternalFrame = new JInternalFrame();
			jInternalFrame.add(jPanel);
			jInternalFrame.setTitle(jPanel.getName());
			jInternalFrame.setLocation(new java.awt.Point(0, 0));
			jInternalFrame.setSize(jPanel.getPreferredSize());
			jInternalFrame.setIconifiable(true);
			jInternalFrame.setResizable(true);
			jInternalFrame.setMaximizable(true);
			jInternalFrame.setVisible(true);

			//パネルを保持
			this.jPanelExecSqlMap.put(jInternalFrame, jPanel);

			//JIF GainFocus
			jInternalFrame.addInternalFrameListener(new InternalFrameAdapter() {
				@Override
				public void internalFrameActivated(InternalFrameEvent e) {

					JPanel panel = jPanelExecSqlMap.get(e.getInternalFrame());
					if (panel instanceof JPanelExecSql) {
						JPanelExecSql pes = (JPanelExecSql) panel;

						//オブザバー通知
						sqlStatementObserver.sqlStatementNotifyObservers(pes.getSqlStatement());
					}
					else {
						sqlStatementObserver.sqlStatementNotifyObservers(null);
					}
				}
			});
			return jInternalFrame;
		}


		@Override
		JPanel getSelectedJPanel() {

			// A null selected frame yields null, and changeTabWin then selects nothing in the new
			// pane.
			JInternalFrame jif = jDesktopPane.getSelectedFrame();
			if (jif == null) {
				return null;
			}
			return this.jPanelExecSqlMap.get(jif);
		}


		@Override
		boolean isTabWinModeEqual(TabWinMode tabWin) {
			if (tabWin == TabWinMode.WIN) {
				return true;
			}
			return false;
		}


		@Override
		JComponent newJComponentPane() {

			jDesktopPane = new JDesktopPane();

			//JInternalFrameと対比するマップ
			this.jPanelExecSqlMap = new HashMap<JInternalFrame, JPanel>();

			x = 0;
			y = 0;
			return jDesktopPane;
		}


		@Override
		void removePanel(JPanel jPanel) {

			if (jPanel == null) {
				return;
			}

			JInternalFrame jif = this.searchParentFrame(jPanel);
			if (jif != null) {
				jif.dispose();
				this.jPanelExecSqlMap.remove(jif);
			}
		}


		private JInternalFrame searchParentFrame(JPanel panel) {

			// Compares by identity and scans every entry, so only the exact panel instance given
			// is found.
			for (Map.Entry<JInternalFrame, JPanel> entry : this.jPanelExecSqlMap.entrySet()) {
				if (entry.getValue() == panel) {
					return entry.getKey();
				}
			}
			return null;
		}


		@Override
		void setPaneTitleName(JPanel panel, String panelTitlename) {

			JInternalFrame jif = this.searchParentFrame(panel);
			if (jif != null) {
				jif.setTitle(panelTitlename);
			}
		}


		@Override
		void setSelectPanel(JPanel jPanel) {

			if (jPanel == null) {
				return;
			}

			JInternalFrame jif = this.searchParentFrame(jPanel);
			if (jif != null) {
				jif.toFront();
			}
		}


		@Override
		void sortWindow() {

	        // Tiles all non-iconified frames in a grid that fills the desktop. With 5 frames:
	        // cntHeight = ceil(sqrt 5) = 3 and cntWidth = ceil(5 / 3) = 2, so on a 900x600 desktop
	        // each frame is 450x200.
	        Dimension dim = jDesktopPane.getSize();
	        int sizeList = 0;

	        //アイコン化されていないウィンドウ数を取得
	        for (JInternalFrame jif : jDesktopPane.getAllFrames()) {
	        	if (!jif.isIcon()) {
	        		sizeList++;
	        	}
	        }

	        //並べるウィンドウがない
	        if (sizeList == 0) {
	        	return;
	        }

	        //並べる列数、行数
	        final int cntWidth = (int) Math.ceil((double) sizeList / Math.ceil(Math.sqrt(sizeList)));
	        final int cntHeight = (int) Math.ceil(Math.sqrt(sizeList));

	        //Windowサイズを決める
	        final int winWidth = (int) dim.getWidth() / cntWidth;
	        final int winHeight = (int) dim.getHeight() / cntHeight;

	        //Window位置だけリストに取り出す
	        ArrayList<Point> points = new ArrayList<Point>();
	        // Points are generated column by column: (0,0), (0,200), (0,400), (450,0), and so on.
	        // cntWidth * cntHeight is never below sizeList, so the iterator below has a point for
	        // every non-iconified frame.
	        for (int width=0; width<cntWidth; width++) {
				for (int height=0; height < cntHeight; height++) {
					Point p = new Point(winWidth * width, winHeight * height);
					points.add(p);
				}
	        }

	        //幅と高さを設定する
	        Iterator<Point> it = points.iterator();
	        for (JInternalFrame jif : jDesktopPane.getAllFrames()) {
	        	if (!jif.isIcon()) {
	        		jif.setSize(new Dimension(winWidth, winHeight));
	        		jif.setLocation(it.next());
	        	}
	        }

	        // After tiling, newly added frames cascade again from the top-left corner.
	        this.x = 0;
	        this.y = 0;
		}
	}



	/**
	 * Starts in tab mode with four auto-commit panels created through newPanel, which leaves
	 * tabCount at 4.
	 */
	public TabWinManager(SqlStatementObserver sqlStatementObserver) {

		super();

		this.sqlStatementObserver = sqlStatementObserver;

		jPanelList = new Vector<JPanel>();

		//初期値はtab
		this.newJComponentPane(TabWinMode.TAB);

		//デフォルトのSQL実行パネルの追加(AUTOCOMMIT)
		for (int i=0; i<4; i++){
			this.newPanel(true);
		}
	}


	/**
	 * JComponent Newする
	 */
	private JComponent newJComponentPane(TabWinMode tabWin) {

		if (tabWin == TabWinMode.TAB) {
			pane = new PaneTab();
		}
		else {
			pane = new PaneWin();
		}
		return pane.newJComponentPane();
	}



	/**
	 * パネル追加
	 */
	public void newPanel(boolean antoCommit) {

		//SQL実行パネル作成
		JPanelExecSql pes = new JPanelExecSql(Integer.toString(++tabCount), antoCommit);

		//PANEL追加
		this.addPanel(pes);
	}

	/**
	 * NewしたJPanelを追加する
	 * @param jPanel
	 */
	public void addPanel(JPanel jPanel) {
		// The panel is recorded before it is shown, so a later mode switch re-adds it; list order
		// is the order in which panels reappear.
		jPanelList.add(jPanel);
		pane.addJPanel(jPanel);
	}


	/**
	 * 全てのPANELを接続解除する
	 */
	public void allDisconnect() {

		// DB切断
		for (Iterator<JPanel> it = jPanelList.iterator(); it.hasNext();){

			JPanel panel = it.next();
			// Only JPanelExecSql instances are disconnected; other panels given to addPanel are
			// skipped.
			if (panel instanceof JPanelExecSql) {
				JPanelExecSql pes = (JPanelExecSql)panel;
				pes.disconnect();
			}
		}
	}

	/**
	 * 全てのPANEをCloseする
	 */
	public void allPaneClosed() {

		//一度全DB接続を切る
		this.allDisconnect();

		// Walks backwards because disposePanel removes each entry from jPanelList, and a forward
		// index loop would skip every other panel.
		for (int i=jPanelList.size()-1 ; i>-1; i--) {
			this.disposePanel(jPanelList.get(i));
		}
	}


	/**
	 * 指定したパネルをペインと管理リストから取り除く
	 * @param jPanel
	 */
	public void disposePanel(JPanel jPanel) {

		pane.removePanel(jPanel);
		jPanelList.remove(jPanel);
	}


	/**
	 * タブ、ウィンドウの表示モードを切り替える
	 */
	public JComponent changeTabWin(TabWinMode tabWin) {

		// Requesting the current mode returns the existing container unchanged, with its panels
		// and selection kept.
		if (pane.isTabWinModeEqual(tabWin)) {
			return pane.getJComponentPane();
		}

		//画面に表示されているJpaneを保持
		JPanel selectedPanel = pane.getSelectedJPanel();

		//新しい表示ペインを作成
		this.newJComponentPane(tabWin);

		//新しいペインにJpaneを割り当て
		for (JPanel item : jPanelList) {
			// Adding a panel to the new container takes it out of its old Swing parent, since a
			// component has only one parent.
			pane.addJPanel(item);
		}
		pane.getJComponentPane().setVisible(true);

		//ペイン選択
		pane.setSelectPanel(selectedPanel);

		return pane.getJComponentPane();
	}


	/**
	 * 管理するList SQL実行パネル数
	 * @return
	 */
	public int getExecSqlListCnt() {

		int cnt=0;
		for (JPanel item : jPanelList) {
			// addPanel accepts any JPanel, so only the SQL execution panels are counted.
			if (item instanceof JPanelExecSql) {
				cnt++;
			}
		}
		return cnt;
	}


	/**
	 * 現在選択されているペインを取得する
	 * @return
	 */
	public Pane getPane() {
		// The pane object is replaced on every mode switch, so a reference obtained here is
		// outdated after changeTabWin.
		return pane;
	}


	/**
	 * ウィンドウペインをタイル状に並べる
	 */
	public void sortWindow() {
		pane.sortWindow();
	}
}
