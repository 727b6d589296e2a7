/*
 * Empty JPopupMenu subclass that adds only a serial version id.
 */
package elvevex.gui.common;

import javax.swing.JPopupMenu;

/**
 * ポップアップメニュー
 */
public class JPopupMenuCnageUI extends JPopupMenu {
  private static final long serialVersionUID = 1L;
}
