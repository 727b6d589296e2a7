/*
 * Stores and restores per-class settings of GUI components, such as window size and position, as
 * attributes of "window" elements under the "component2" root of the shared settings file. Each
 * element is found by class name and, once appendCondition has been called, also by one extra
 * attribute key and value, so one class can keep several records. put creates the element on first
 * use, while getToString and getToInteger read it back. restoreWindowPosition applies the stored
 * bounds, or falls back to a size from the caller.
 */
package elvevex.gui.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;

import elvevex.SettingFile;

import org.w3c.dom.Element;

public class ComponentProperty {

  Element element;
  SettingFile xml;

  private String attrKey = null;
  private String attrValue = null;

  public ComponentProperty() {
    init();
  }

  /**
   * Must be called before put, remove or the getters to take effect. From then on, lookups match
   * both the name and this attribute, and newly created elements carry it.
   */
  public void appendCondition(String attrKey, String attrValue) {
    this.attrKey = attrKey;
    this.attrValue = attrValue;
  }

  private void init() {
    xml = SettingFile.getInstance();
    element = xml.getRootElement("component2");
  }

  public void remove(Class c){
    Element guiElement = findAttr(c);
    if (guiElement != null) {
      guiElement.getParentNode().removeChild(guiElement);
    }
  }

  /**
   * A new element is created only when none matches, so repeated puts for one class update the
   * attributes of the same element.
   */
  public void put(Class c, String key, String value) {
    Element guiElement = findAttr(c);
    if (guiElement == null) {
      guiElement = xml.createElement("window");
      guiElement.setAttribute("name", c.getName());
      if (attrKey != null) {
        guiElement.setAttribute(attrKey, attrValue);
      }
      element.appendChild(guiElement);
    }
    guiElement.setAttribute(key, value);
  }
  public void put(Class c, String key, Integer value) {
    this.put(c, key, value.toString());
  }

  public void storeWindowPosition(Component Component) {
    Class<? extends Component> c = Component.getClass();
    put(c, "height", Component.getSize().height);
    put(c, "width", Component.getSize().width);
    put(c, "x", Component.getLocation().x);
    put(c, "y", Component.getLocation().y);
  }

  /**
   * Returns an empty string when no element matches; the DOM getAttribute also returns an empty
   * string for a missing key.
   */
  public String getToString(Class c, String key) {
    Element guiElement = findAttr(c);
    if (guiElement == null) {
      return "";
    }
    return guiElement.getAttribute(key);
  }

  /**
   * Any text that does not parse as an integer, including the empty string for a missing value,
   * yields null instead of an exception.
   */
  public Integer getToInteger(Class c, String key) {
    Integer i=null;
    try {
      i = new Integer(getToString(c, key));
    } catch (Exception ex) {
    }
    return i;
  }

  public void restoreWindowPosition(Component Component,
                                    Integer width,
                                    Integer height) {
    Class<? extends Component> c= Component.getClass();
    Integer widthInt = getToInteger(c, "width");
    Integer heightInt = getToInteger(c, "height");
    Integer xInt = getToInteger(c, "x");
    Integer yInt = getToInteger(c, "y");
    setWin(Component, width, height, widthInt, heightInt, xInt, yInt);
  }

  private Element findAttr(Class c) {
    Element guiElement = null;
    if (attrKey == null) {
      guiElement = SettingFile.getElementSearchingAttribute(element, "window",
          "name", c.getName());
    } else {
      guiElement = SettingFile.getElementSearchingAttribute2(element, "window",
          "name", c.getName(), attrKey, attrValue);
    }
    return guiElement;
  }

  private void setWin(Component Component,
                      Integer width,
                      Integer height,
                      Integer widthInt,
                      Integer heightInt,
                      Integer xInt,
                      Integer yInt) {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Stored bounds are used only when all four values are present, and they are applied as
    // stored. Otherwise the default size is clamped to the screen and placed at the top left. For
    // example, a 2000x900 request on a 1920x1080 screen becomes 1920x900.
    if (heightInt != null && widthInt != null && xInt != null && yInt != null) {
      Component.setSize(new Dimension(widthInt.intValue(), heightInt.intValue()));
      Component.setLocation(xInt.intValue(), yInt.intValue());
    } else {
      if (height.intValue() > screenSize.height) {
        height = screenSize.height;
      }
      if (width.intValue() > screenSize.width) {
        width = screenSize.width;
      }
      Component.setSize(new Dimension(width.intValue(), height.intValue()));
      Component.setLocation(0, 0);
    }
  }
}
