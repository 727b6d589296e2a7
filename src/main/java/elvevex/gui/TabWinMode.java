package elvevex.gui;

/**
 * タブか、ウィンドウ状態での表示を制御する Enum
 *
 */
public enum TabWinMode {

	/**
	 * Compared by identity in each pane's isTabWinModeEqual.
	 */
	TAB,   /* タブ状態 */
	WIN,   /* MDI Window */
}
