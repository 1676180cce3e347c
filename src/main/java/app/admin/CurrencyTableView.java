package app.admin;

import com.obvevex.ostp.clientserver.user.TraderGroup;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

public class CurrencyTableView extends FontScaledTable {

  private static final long serialVersionUID = 1L;

  private TableModel tableModel;

  private static final Color inactiveColor = UIManager.getColor(
      "TextField.inactiveBackground");

  /**
   * The model is stored only after the delegated constructor returns, so during super construction
   * tableModel is still null.
   */
  public CurrencyTableView(TableModel tableModel) {
    this(tableModel, true);
    this.tableModel = tableModel;
  }

  private CurrencyTableView(TableModel tableModel, boolean defaultEditors) {
    super(tableModel, true);
  }

  /**
   * Set the model for this table.
   *
   * @param dm the new model.
   */
  public void setModel(TableModel dm) {
    super.setModel(dm);
    TableColumnModel tcm = getColumnModel();
    if (tcm.getColumnCount() > 0) {
      // Fixes column 0 at 140 pixels whenever a model with columns is set.
      tcm.getColumn(0).setMinWidth(140);
      tcm.getColumn(0).setMaxWidth(140);
      tcm.getColumn(0).setPreferredWidth(140);
    }
  }

  /**
   * Change the selection.
   *
   * @param row the row number of the selected cell.
   * @param col the column number of the selected cell.
   */
  public void changeSelection(int row, int col, boolean toggle, boolean extend) {
    super.changeSelection(row, col, toggle, extend);
    if (!isEditing()) {
      // Starts editing as soon as a cell is selected and selects its text, so typing replaces the
      // old value.
      if (editCellAt(row, col)) {
        Component editorComp = getEditorComponent();
        editorComp.requestFocusInWindow();
        if (editorComp instanceof JTextComponent) {
          ((JTextComponent) editorComp).selectAll();
        }
      }
    }
  }

  /**
   * Prepares the renderer, painting the first column gray and read-only
   * cells with the inactive background.
   *
   * @param row the row number of the cell.
   * @param col the column number of the cell.
   * @return the prepared component.
   */
  public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
    Component c = super.prepareRenderer(renderer, row, col);
    if (c != null) {
      if (col == 0) {
        // Column 0 is gray with white text; other cells are white if editable, otherwise the
        // look-and-feel's inactive background.
        c.setBackground(Color.gray);
        c.setForeground(Color.white);
      } else {
        c.setBackground(
            tableModel.isCellEditable(row, col) ? Color.white : inactiveColor);
        c.setForeground(Color.black);
      }
    }
    return c;
  }

  protected void createDefaultRenderers() {
    super.createDefaultRenderers();
    registerRendererClassName(Number.class,
        "javax.swing.table.DefaultTableCellRenderer");
    registerRenderer(TraderGroup.class, TraderGroupColumn.class);
    registerRenderer(JButton.class, ButtonCellRenderer.class);
  }

  protected void createDefaultEditors() {
    super.createDefaultEditors();

    registerEditor(TraderGroup.class, TraderGroupPanel.class);

  }

}
