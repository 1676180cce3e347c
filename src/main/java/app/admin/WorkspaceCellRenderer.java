/*
 * Draws workspace table cells: the owning panel's updateColors sets its shared foreground and
 * background fields from the selection state and whether the row names the default workspace, and
 * the renderer then copies those fields, so updateColors must run first.
 */
package app.admin;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;

/**
 * The Class WorkspaceCellRenderer.
 */
final class WorkspaceCellRenderer extends StyledCellRenderer {

  private static final long serialVersionUID = 3294070798988451623L;
  private WorkspacePanel panel;

  /**
   * Instantiates a new workspace cell renderer.
   *
   * @param panel the panel
   */
  WorkspaceCellRenderer(WorkspacePanel panel) {
    super();
    this.panel = panel;
  }

  /*
   * (non-Javadoc)
   *
   * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
   */
  @Override
  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    // The row's name is read from the Name column wherever it sits in the view; getColumnIndex
    // throws IllegalArgumentException if no column has that identifier.
    int default_col = table.getColumnModel().getColumnIndex("Name");
    Object workspaceName = table.getValueAt(row, default_col);

    if (value != null) {
      // View column 3 holds Boolean values, each drawn as a new centred checkbox; any other value
      // type fails the cast.
      if (column == 3) {
        Boolean bool = (Boolean) value;
        JCheckBox checkBox = new JCheckBox();
        checkBox.setHorizontalAlignment(0);
        checkBox.setBackground(Color.white);
        checkBox.setSelected(bool);
        panel.updateColors(isSelected, workspaceName);
        checkBox.setForeground(panel.foreground);
        checkBox.setBackground(panel.background);

        return checkBox;
      }

      this.setText(value.toString());

      panel.updateColors(isSelected, workspaceName);

      this.setForeground(panel.foreground);
      this.setBackground(panel.background);
      table.repaint();
    }

    return this;
  }

}
