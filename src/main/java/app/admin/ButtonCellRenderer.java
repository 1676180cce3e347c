/*
 * Renders a cell by returning the cell's value itself, which must be a JButton; any other value
 * fails the cast with ClassCastException.
 */
package app.admin;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class ButtonCellRenderer implements TableCellRenderer {

  public Component getTableCellRendererComponent(JTable table,
      Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    JButton button = (JButton) value;

    return button;
  }

}
