package app.admin;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.SortedList;
import ca.odell.glazedlists.gui.AbstractTableComparatorChooser;
import ca.odell.glazedlists.swing.EventSelectionModel;
import ca.odell.glazedlists.swing.TableComparatorChooser;

import com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF;
import com.obvevex.ostp.clientserver.workspace.WorkspaceComparator;
import com.obvevex.ostp.clientserver.workspace.WorkspaceInfo;
import com.obvevex.ostp.clientserver.workspace.WorkspaceSortOrder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Base table panel listing one owner's workspaces, sorted and single-select; subclasses supply
 * loading, columns and the renderer.
 */
public abstract class WorkspacePanel extends JPanel {

  private static final long serialVersionUID = -139817767262133383L;

  protected JTable table;
  protected WorkspaceInfo[] workspaces;
  protected String defaultWorkspaceName;
  protected SortedList sortedWorkspaces;
  protected EventList workspaceList = new BasicEventList<>();

  protected String userId;
  protected StaticDataServerIF staticDataServer;

  protected Color foreground = UiResources.aquaColor.darker();
  protected Color background = UiResources.aquaColor.darker();

  private String cachedDefaultName = null;

  /**
   * Instantiates a new workspace panel.
   *
   * @param keyName the key name
   * @param keyData the key data
   * @param owner the owner
   * @param staticDataServer the static data server
   * @param typeID the type id
   * @param label the label
   * @param sortOrder the sort order
   */
  public WorkspacePanel(String keyName, String keyData, String owner, StaticDataServerIF staticDataServer, int typeID, String label,
      WorkspaceSortOrder sortOrder) {
    // Fields are set before loadWorkspaces so subclass implementations can use userId and
    // staticDataServer.
    userId = owner;
    this.staticDataServer = staticDataServer;
    workspaces = loadWorkspaces(keyName, typeID);
    // A null or empty load leaves the list empty; if several workspaces claim default, the last
    // one seen wins.
    if (Checks.isNotEmpty(workspaces)) {
      for (WorkspaceInfo ws : workspaces) {
        if (ws.isDefaultWorkspace()) {
          defaultWorkspaceName = ws.getWorkspaceName();
        }
        workspaceList.add(ws);
      }
    }

    // Sorting wraps the event list, so later changes to workspaceList show in the table without
    // rebuilding it.
    sortedWorkspaces = new SortedList<>(workspaceList, new WorkspaceComparator(sortOrder));
    // initColumns must create table here; every table call below depends on it being non-null.
    initColumns();
    TableComparatorChooser.install(table, sortedWorkspaces, AbstractTableComparatorChooser.SINGLE_COLUMN);

    // The selection model is built on the sorted list so selected row indices match
    // sortedWorkspaces positions.
    EventSelectionModel<WorkspaceInfo> selectionModel = new EventSelectionModel<>(sortedWorkspaces);
    table.setSelectionModel(selectionModel);
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    table.setSelectionBackground(Color.WHITE.darker());
    table.setSelectionForeground(Color.BLACK);
    // keyData is passed as the listener's workspace name and is reported as the new value of each
    // selection event.
    selectionModel.addListSelectionListener(new WorkspaceSelectionListener(this, keyData));

    WorkspaceCellRenderer cellRenderer = new WorkspaceCellRenderer(this);
    cellRenderer.setHorizontalAlignment(SwingConstants.LEFT);
    setRenderer(cellRenderer);

    // Set the layout for the panel
    setLayout(new BorderLayout());

    JLabel panel = new JLabel(label);
    panel.setBackground(Color.gray);
    panel.setForeground(Color.white);
    panel.setOpaque(true);
    panel.setFont(UiFonts.labelLargeFont);
    panel.setBorder(new EmptyBorder(0, 2, 0, 0));
    add(panel, BorderLayout.PAGE_START);

    // Add the scroll pane to this panel
    JScrollPane sp = new JScrollPane(table);

    sp.setPreferredSize(new Dimension(500, 250));
    sp.setAlignmentX(LEFT_ALIGNMENT);
    add(Box.createRigidArea(new Dimension(0, 6)));
    add(sp);
    setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
  }

  protected abstract void initColumns();

  protected abstract void setRenderer(StyledCellRenderer renderer);

  public abstract WorkspaceInfo[] loadWorkspaces(String keyName, int typeID);

  /**
   * On selection changed.
   *
   * @param oldValue the old value
   * @param newValue the new value
   */
  public void onSelectionChanged(String oldValue, int newValue) {
    // nothing to do
  }

  /**
   * Update colors.
   *
   * @param isSelected the is selected
   * @param value the value
   */
  final public void updateColors(Boolean isSelected, Object value) {
    // value is compared with equals on it, so a null cell value throws; the default workspace
    // keeps its aqua tint even when selected.
    if (isSelected) {
      if (value.equals(defaultWorkspaceName)) {
        foreground = table.getForeground();
        background = UiResources.aquaColor.darker();
      } else {
        foreground = table.getSelectionForeground();
        background = table.getSelectionBackground();
      }

    } else {
      foreground = table.getForeground();
      if (value.equals(defaultWorkspaceName)) {
        background = UiResources.aquaColor;
      } else {
        background = table.getBackground();
      }

    }
  }

  /**
   * Gets the selected workspace.
   *
   * @return the selected workspace
   */
  public final WorkspaceInfo getSelectedWorkspace() {
    // Returns null when nothing is selected or the list is empty; the row index is read against
    // the sorted order.
    WorkspaceInfo workspaceInfo = null;
    int selectedRow = table.getSelectedRow();

    if ((selectedRow != -1) && Checks.isNotEmpty(sortedWorkspaces)) {
      workspaceInfo = (WorkspaceInfo) sortedWorkspaces.get(selectedRow);
    }
    return workspaceInfo;
  }

  /**
   * Checks for selection.
   *
   * @return true, if successful
   */
  public final boolean hasSelection() {
    if (table.getSelectedRow() >= 0) {
      return true;
    }
    return false;
  }

  /**
   * Contains workspace.
   *
   * @param workspaceName the workspace name
   * @return true, if successful
   */
  public final boolean containsWorkspace(String workspaceName) {
    if (Checks.isNotEmpty(sortedWorkspaces)) {
      for (int i = 0; i < sortedWorkspaces.size(); i++) {
        WorkspaceInfo workspaceInfo = (WorkspaceInfo) sortedWorkspaces.get(i);
        // This also returns false whenever the loaded workspaces array is empty, even if the
        // sorted list has entries.
        if (Checks.isNotEmpty(workspaces)) {
          if (workspaceInfo.getWorkspaceName().equals(workspaceName)) {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Gets the workspaces.
   *
   * @return the workspace info[]
   */
  public final WorkspaceInfo[] getWorkspaces() {
    return (WorkspaceInfo[]) sortedWorkspaces.toArray(new WorkspaceInfo[sortedWorkspaces.size()]);
  }

  /**
   * Find default workspace name.
   *
   * @return the string
   */
  public final String findDefaultWorkspaceName() {

    // Keeps the last default found; if none is found the previous cached or set name is returned
    // unchanged.
    if (Checks.isNotEmpty(sortedWorkspaces)) {
      for (int i = 0; i < sortedWorkspaces.size(); i++) {
        WorkspaceInfo workspaceInfo = (WorkspaceInfo) sortedWorkspaces.get(i);
        if (Checks.isNotEmpty(workspaces)) {
          if (workspaceInfo.isDefaultWorkspace()) {
            cachedDefaultName = workspaceInfo.getWorkspaceName();
          }
        }
      }
    }
    return cachedDefaultName;
  }

  /**
   * Sets the default name.
   *
   * @param defaultName the new default name
   */
  public final void setDefaultName(String defaultName) {
    cachedDefaultName = defaultName;
  }

  /**
   * Sets the workspaces.
   *
   * @param wsi the workspaces
   */
  public abstract void setWorkspaces(WorkspaceInfo[] wsi);

  /**
   * Sets the default workspace name.
   *
   * @param defaultName the default name
   */
  public abstract void setDefaultWorkspaceName(String defaultName);

  /**
   * Clear.
   */
  public final void clear() {
    // Clears the event list only; workspaces and defaultWorkspaceName keep their loaded values.
    workspaceList.clear();
  }

  /**
   * Fires a property change on behalf of the selection listener.
   *
   * @param propertyName the property name
   * @param oldValue the old value
   * @param newValue the new value
   */
  final void fireWorkspacePropertyChange(String propertyName, Object oldValue, Object newValue) {
    // Exposes the protected JComponent method to the listener in this package.
    firePropertyChange(propertyName, oldValue, newValue);
  }

}
