/*
 * Base for Swing actions that keeps the display name given to the constructor in a field and
 * returns it from getName.
 */
package elvevex.gui.common;

import javax.swing.AbstractAction;

public abstract class ActionBase extends AbstractAction {
  protected String name;
  public ActionBase(String name) {
    super(name);
    this.name = name;
  }
  public String getName() {
    return name;
  }
}
