/*
 * Sets the preferred column widths of a JTable from the pixel width of text, measured with the
 * font of each cell's or header's renderer component. Each public method first picks the table's
 * auto-resize mode and then runs one of two private loops: one sizes by the widest non-null cell
 * value, the other by the header text plus a margin from the caller. With last-column auto-resize
 * the last column is skipped so the table stretches it; with resizing off every column is sized.
 */
package elvevex.gui.common;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class ColumnWidth {
  public ColumnWidth() {
  }
  public static void setColumnWidth(JTable jtable){
    jtable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    resizeCell(jtable, jtable.getColumnCount() - 1);
  }
  public static void setColumnWidthResizeOff(JTable jtable){
    jtable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    resizeCell(jtable, jtable.getColumnCount());
  }

  public static void setHeaderWidth(JTable jtable,int margin){
    jtable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    resizeHeader(jtable, jtable.getColumnModel().getColumnCount() - 1,margin);
  }

  public static void setHeaderWidthResizeOff(JTable jtable,int margin){
    jtable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    resizeHeader(jtable, jtable.getColumnModel().getColumnCount(),margin);
  }

  /**
   * The width is the widest rendered text in the column plus 10 pixels. For example, values
   * measuring 14 and 28 pixels give 38. A column whose values are all null gets a preferred width
   * of 0.
   */
  private static void resizeCell(JTable jtable,int columnCnt){
    for (int col = 0; col < columnCnt; col++) {
      TableColumn tableColumn=jtable.getColumnModel().getColumn(col);
      int width = 0;
      for (int row = 0; row < jtable.getRowCount(); row++) {
        Object obj = jtable.getValueAt(row, col);
        if (obj != null) {
          TableCellRenderer tcr = jtable.getCellRenderer(row, col);
          Component c = tcr.getTableCellRendererComponent(
              jtable, obj, false, false, row, col);
          int w = c.getFontMetrics(c.getFont()).stringWidth(obj.toString()) +
              10;
          if (width < w) {
            width = w;
          }
        }
      }
      tableColumn.setPreferredWidth(width);
    }
  }

  /**
   * The width is the header text width plus margin. A column without its own header renderer is
   * measured with the table header's default renderer, which is given row -1.
   */
  private static void resizeHeader(JTable jtable,int columnCnt,int margin) {
    for (int col = 0; col < columnCnt; col++) {
      TableColumn tableColumn = jtable.getColumnModel().getColumn(col);
      TableCellRenderer tcr = tableColumn.getHeaderRenderer();
      if (tcr == null) {
        tcr = jtable.getTableHeader().getDefaultRenderer();
      }
      String columnName = jtable.getColumnName(col);
      Component c = tcr.getTableCellRendererComponent(
          jtable, columnName, false, false, -1, col);
      int width = c.getFontMetrics(c.getFont()).stringWidth(columnName) +
          margin;
      tableColumn.setPreferredWidth(width);
    }
  }

}
