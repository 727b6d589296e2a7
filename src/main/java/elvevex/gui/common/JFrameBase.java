/*
 * Base frame that restores its saved screen position on init and saves it again on close, whether
 * the user closes the window or code calls closeFrame; both paths then run the overridable
 * frameClosing hook.
 */
package elvevex.gui.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * 画面の基底クラス<br>
 * 画面位置を保存・復元し、閉じる時にframeClosingを呼ぶ
 */
public class JFrameBase extends JFrame {
  private static final long serialVersionUID = 1L;

  /**
   * 初期化。サイズ・内容・タイトルの設定後に呼ぶ（表示はしない）
   */
  protected void init() {
    // Restoring uses the current width and height, so the size must be set before init is called.
    new ComponentProperty().restoreWindowPosition(this, getWidth(), getHeight());
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        new ComponentProperty().storeWindowPosition(JFrameBase.this);
        frameClosing();
      }
    });
  }

  /**
   * 画面を閉じる
   */
  public void closeFrame() {
    new ComponentProperty().storeWindowPosition(this);
    frameClosing();
    dispose();
  }

  /**
   * 閉じる時の処理（サブクラスで上書き）
   */
  public void frameClosing() {
  }
}
