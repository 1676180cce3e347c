/*
 * An admin panel for one trader's workspaces in one application. It shows them in a table, enables
 * its four action buttons only while a workspace is selected, and runs copy, rename, delete and
 * set-default against the static data server. Each action reads the panel's current selection,
 * calls the server with the current trader and appName, and logs the admin user name. Every action
 * except copy then reloads the list through setTrader. Reloads go through workspacesLoadedFor,
 * which drops results for any trader but the current one, and each load disables the buttons until
 * a new selection arrives. Failures are shown in an error dialog and logged.
 */
package app.admin;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.gui.TableFormat;
import ca.odell.glazedlists.swing.EventTableModel;

import com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF;
import com.obvevex.ostp.clientserver.user.Trader;
import com.obvevex.ostp.clientserver.workspace.WorkspaceInfo;
import com.obvevex.ostp.clientserver.workspace.WorkspaceSortOrder;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The workspaces one trader has in one application (a ClientType name), as the static data server
 * keeps them: lists them, and copies the selected one to other traders, renames or deletes it, or
 * makes it the trader's default. A new name is typed or picked in a WorkspaceSelectDialog and must
 * pass Sanitizer.validateWorkspaceName.
 */
public class WorkspaceManager extends JPanel implements PropertyChangeListener, WorkspaceListener {

	private static final long serialVersionUID = 1L;
	private static final Logger logger = LoggerFactory.getLogger(WorkspaceManager.class);

	private final String adminUserName;
	private final String appName;
	private final StaticDataServerIF staticDataServer;
	private final TraderWorkspacePanel workspacePanel;

	private final JButton copyButton = new JButton("Copy To Traders");
	private final JButton renameButton = new JButton("Rename");
	private final JButton deleteButton = new JButton("Delete");
	private final JButton defaultButton = new JButton("Set Default");

	/**
	 * Not final: setTrader switches the panel to another trader, and loaded results are matched
	 * against this field.
	 */
	private String trader;

	public WorkspaceManager(String adminUserName, String trader, String appName, StaticDataServerIF staticDataServer) {
		this.adminUserName = adminUserName;
		this.trader = trader;
		this.appName = appName;
		this.staticDataServer = staticDataServer;
		// The panel is built for the first trader; later traders reach it through its userId, set
		// in workspacesLoaded.
		workspacePanel = new TraderWorkspacePanel(appName, trader, staticDataServer);
		workspacePanel.addPropertyChangeListener("SELECTED_WORKSPACE", this);

		copyButton.addActionListener(e -> copyWorkspace());
		renameButton.addActionListener(e -> renameWorkspace());
		deleteButton.addActionListener(e -> deleteWorkspace());
		defaultButton.addActionListener(e -> setDefaultWorkspace());
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(copyButton);
		buttonPanel.add(renameButton);
		buttonPanel.add(deleteButton);
		buttonPanel.add(defaultButton);

		setLayout(new BorderLayout());
		add(workspacePanel, BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.SOUTH);
		// Nothing is selected yet, so no action may run.
		setButtonsEnabled(false);
	}

	/**
	 * Lists the workspaces of that trader.
	 */
	public void setTrader(String trader) {
		this.trader = trader;
		// Loads on the calling thread; each action below calls this after a change so the table
		// shows the server's new state.
		workspacesLoadedFor(trader, staticDataServer.loadWorkspaces(trader, appName));
	}

	/**
	 * Workspaces loaded for a trader no longer shown are dropped.
	 */
	@Override
	public void workspacesLoadedFor(String username, WorkspaceInfo[] infos) {
		if (username.equals(trader)) {
			workspacesLoaded(infos);
		}
	}

	@Override
	public void workspacesLoaded(WorkspaceInfo[] infos) {
		// The owner column and the panel's own loads read userId, so it is set before the rows.
		workspacePanel.userId = trader;
		workspacePanel.setWorkspaces(infos);
		// The earlier selection may be gone, so the buttons wait for a new selection event.
		setButtonsEnabled(false);
	}

	/**
	 * The workspace panel's selection: the old value is the selected workspace id, null for none.
	 * Other property changes are not the manager's.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		if ("SELECTED_WORKSPACE".equals(event.getPropertyName())) {
			setButtonsEnabled(event.getOldValue() != null);
		}
	}

	private void setButtonsEnabled(boolean enabled) {
		copyButton.setEnabled(enabled);
		renameButton.setEnabled(enabled);
		deleteButton.setEnabled(enabled);
		defaultButton.setEnabled(enabled);
	}

	/**
	 * For each trader chosen, the name of the copy is picked among that trader's workspaces (which
	 * it then replaces) or typed; Cancel skips the trader.
	 */
	private void copyWorkspace() {
		WorkspaceInfo workspace = workspacePanel.getSelectedWorkspace();
		try {
			List<String> others = new ArrayList<>();
			// The current trader is left out, so a workspace is never offered back to its own
			// owner.
			for (Trader other : staticDataServer.getAllTraders()) {
				if (!other.getTrader().equals(trader)) {
					others.add(other.getTrader());
				}
			}
			JList<String> targets = new JList<>(others.toArray(new String[0]));
			// Cancel or closing the dialog copies nothing; OK with no trader selected also copies
			// nothing, since the loop below then has no items.
			if (JOptionPane.showConfirmDialog(this, new JScrollPane(targets), "Copy workspace " + workspace.getWorkspaceName() + " to traders",
					JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
				return;
			}
			for (String target : targets.getSelectedValuesList()) {
				// The target's own workspace names are offered, with the source workspace's name
				// as the default.
				String name = WorkspaceSelectDialog.showDialog(names(staticDataServer.loadWorkspaces(target, appName)), workspace.getWorkspaceName(),
						"Copy workspace " + workspace.getWorkspaceName() + " to " + target);
				if (name != null) {
					// If validation throws, the catch below ends the copy for this trader and all
					// traders after it.
					Sanitizer.validateWorkspaceName(name);
					staticDataServer.copyWorkspace(trader, workspace.getWorkspaceName(), target, name, appName);
					logger.info("{} copied workspace {} of {} to {} as {}", adminUserName, workspace.getWorkspaceName(), trader, target, name);
				}
			}
		} catch (Exception e) {
			showError("Failed to copy workspace " + workspace.getWorkspaceName(), e);
		}
	}

	private void renameWorkspace() {
		WorkspaceInfo workspace = workspacePanel.getSelectedWorkspace();
		String name = WorkspaceSelectDialog.showDialog(names(workspacePanel.getWorkspaces()), workspace.getWorkspaceName(),
				"Rename workspace " + workspace.getWorkspaceName());
		// Cancel, or keeping the same name, makes no server call.
		if (name == null || name.equals(workspace.getWorkspaceName())) {
			return;
		}
		try {
			Sanitizer.validateWorkspaceName(name);
			staticDataServer.renameWorkspace(trader, workspace.getWorkspaceName(), name, appName);
			logger.info("{} renamed workspace {} of {} to {}", adminUserName, workspace.getWorkspaceName(), trader, name);
			// Reloads so the table shows the new name and the buttons are disabled again.
			setTrader(trader);
		} catch (Exception e) {
			showError("Failed to rename workspace " + workspace.getWorkspaceName(), e);
		}
	}

	private void deleteWorkspace() {
		WorkspaceInfo workspace = workspacePanel.getSelectedWorkspace();
		// Only Yes deletes; No or closing the dialog returns.
		if (JOptionPane.showConfirmDialog(this, "Delete workspace " + workspace.getWorkspaceName() + " of " + trader + "?", "Delete workspace",
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		try {
			staticDataServer.deleteWorkspace(trader, workspace.getWorkspaceName(), appName);
			logger.info("{} deleted workspace {} of {}", adminUserName, workspace.getWorkspaceName(), trader);
			setTrader(trader);
		} catch (Exception e) {
			showError("Failed to delete workspace " + workspace.getWorkspaceName(), e);
		}
	}

	private void setDefaultWorkspace() {
		WorkspaceInfo workspace = workspacePanel.getSelectedWorkspace();
		try {
			// The default is set by workspace id, while the other actions pass the workspace name.
			staticDataServer.setDefaultWorkspace(trader, workspace.getWorkspaceId(), appName);
			logger.info("{} set workspace {} as default of {}", adminUserName, workspace.getWorkspaceName(), trader);
			setTrader(trader);
		} catch (Exception e) {
			showError("Failed to set default workspace " + workspace.getWorkspaceName(), e);
		}
	}

	private void showError(String message, Exception e) {
		// The user sees the exception's message, and the log gets the full stack trace.
		ErrorDialog.showError(this, "Error", message + ": " + e.getLocalizedMessage(), e);
		logger.error(message, e);
	}

	/**
	 * Only the names go to WorkspaceSelectDialog, in the order the server returned them.
	 */
	private static EventList names(WorkspaceInfo[] workspaces) {
		EventList names = new BasicEventList();
		for (WorkspaceInfo workspace : workspaces) {
			names.add(workspace.getWorkspaceName());
		}
		return names;
	}

	/**
	 * One owner's workspaces: id, name, owner and whether it is the default one. The key name is
	 * the application the workspaces belong to; no workspace type is kept apart, so the type id is
	 * 0.
	 */
	private static final class TraderWorkspacePanel extends WorkspacePanel {

		private static final long serialVersionUID = 1L;
		private static final String[] COLUMNS = { "Id", "Name", "Owner", "Default" };

		TraderWorkspacePanel(String appName, String owner, StaticDataServerIF staticDataServer) {
			super(appName, owner, owner, staticDataServer, 0, "Workspaces", WorkspaceSortOrder.NAME);
		}

		@Override
		public WorkspaceInfo[] loadWorkspaces(String keyName, int typeID) {
			// Ignores typeID and loads by the panel's current userId, so it follows the trader set
			// in workspacesLoaded.
			return staticDataServer.loadWorkspaces(userId, keyName);
		}

		@Override
		protected void initColumns() {
			// The table model reads the base panel's sortedWorkspaces, with one row per workspace.
			table = new JTable(new EventTableModel(sortedWorkspaces, new TableFormat() {
				@Override
				public int getColumnCount() {
					return COLUMNS.length;
				}

				@Override
				public String getColumnName(int column) {
					return COLUMNS[column];
				}

				@Override
				public Object getColumnValue(Object object, int column) {
					WorkspaceInfo workspace = (WorkspaceInfo) object;
					switch (column) {
						case 0:
							return workspace.getWorkspaceId();
						case 1:
							return workspace.getWorkspaceName();
						case 2:
							// The owner column shows the panel's userId, the same for every row.
							return userId;
						default:
							// Column 3, and any higher index, shows whether the workspace is the
							// trader's default.
							return workspace.isDefaultWorkspace();
					}
				}
			}));
		}

		@Override
		protected void setRenderer(StyledCellRenderer renderer) {
			table.setDefaultRenderer(Object.class, renderer);
		}

		@Override
		public void setWorkspaces(WorkspaceInfo[] wsi) {
			workspaces = wsi;
			// Reset first so a list without a default leaves no stale name. If more than one row
			// is marked default, the last one wins.
			defaultWorkspaceName = null;
			// Cleared and refilled in the order the server returned.
			workspaceList.clear();
			for (WorkspaceInfo workspace : wsi) {
				if (workspace.isDefaultWorkspace()) {
					defaultWorkspaceName = workspace.getWorkspaceName();
				}
				workspaceList.add(workspace);
			}
		}

		@Override
		public void setDefaultWorkspaceName(String defaultName) {
			defaultWorkspaceName = defaultName;
			// Repaints so the cells reflect the new default name at once.
			table.repaint();
		}
	}
}
