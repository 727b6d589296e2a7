/*
 * Wires one popup menu to a component so it opens from the mouse or the keyboard; the constructor
 * only registers listeners and bindings, so the object itself need not be kept.
 */
package elvevex.gui.common;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

/**
 * マウス（右クリック）とキー（メニューキー・Shift+F10）でポップアップメニューを表示する
 */
public class PopupKeybordAndMouse {

  public PopupKeybordAndMouse(final JComponent component, final JPopupMenu popup) {
    // Both press and release are checked because isPopupTrigger is true on press on some platforms
    // and on release on others.
    component.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        show(e);
      }
      public void mouseReleased(MouseEvent e) {
        show(e);
      }
      private void show(MouseEvent e) {
        if (e.isPopupTrigger()) {
          popup.show(component, e.getX(), e.getY());
        }
      }
    });
    // getInputMap returns the focused-component map, so these keys open the menu only while the
    // component has focus.
    component.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_CONTEXT_MENU, 0), "popupMenu");
    component.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, KeyEvent.SHIFT_DOWN_MASK), "popupMenu");
    component.getActionMap().put("popupMenu", new AbstractAction() {
      private static final long serialVersionUID = 1L;

      public void actionPerformed(ActionEvent e) {
        // A key event has no mouse position, so the menu opens at the top-left of the visible
        // area, which stays on screen even when the component is scrolled.
        Rectangle r = component.getVisibleRect();
        popup.show(component, r.x, r.y);
      }
    });
  }
}
