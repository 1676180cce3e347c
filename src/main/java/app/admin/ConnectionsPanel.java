/*
 * Lists the connections that belong to the FailOver group selected in another ConnectionPanel, in
 * the order the group stores, and lets the user reorder, add and save them. A child's name is the
 * group name, a dot and the child's own name. Saving writes the children's order back into the
 * group panel's edited config under "<group>.Connections", so the group panel has to be saved
 * after this one for that order to be stored.
 */
package app.admin;

import com.obvevex.ostp.clientserver.failover.ConnectionObjectConfig;
import com.obvevex.ostp.clientserver.failover.FailOverConfig;
import com.obvevex.ostp.clientserver.settings.GLConnection;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import lombok.SneakyThrows;

public final class ConnectionsPanel extends ConnectionPanel {
	private static final long serialVersionUID = -8128239339789939709L;
	private final ConnectionPanel failOverPanel;

	public ConnectionsPanel(ConnectionPanel failOverPanel2) {
		super("Connections");
		// The two inherited buttons are relabelled as row move controls and share the panel's
		// actionHandler.
		this.copyButton = new JButton("Move Up");
		this.closeButton = new JButton("Move Down");
		copyButton.addActionListener(actionHandler);
		closeButton.addActionListener(actionHandler);
		buttonPanel.add(copyButton);
		buttonPanel.add(closeButton);
		failOverPanel = failOverPanel2;

	}

	@Override
	public final ConnectionObjectConfig[] fetchConfigs(boolean refresh) {
		ConnectionObjectConfig[] configs = AdminTool.loadConnections(refresh);
		return configs;
	}

	@Override
	@SneakyThrows
	public final boolean saveCurrent() {
		/* First, save this object */
		if (super.saveCurrent()) {
			// Now update the dependent the connection group, as required
			ConnectionObjectConfig edited = failOverPanel.getEditedConfig();
			// Runs only after the base save succeeds: joins the lastSegment of each listed
			// config's name with commas in table order, so segments A and B give "A,B"; an empty
			// list writes nothing.
			StringBuilder combined = new StringBuilder();
			for (final ConnectionObjectConfig conf : (List<ConnectionObjectConfig>) allConfigs) {
				if (Checks.hasText(combined.toString())) {
					combined.append(",");
				}
				combined.append(ConfigFields.lastSegment(conf.getName()));
			}
			if (Checks.hasText(combined.toString())) {
				edited.addProp(failOverPanel.getSelectedConfig().getName() + ".Connections", combined.toString());
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final void reloadConfigs(boolean refresh) {
		allConfigs.clear();
		selectedProps.clear();
		selectedConfig = null;
		editedConfig = null;
		FailOverConfig group = (FailOverConfig) failOverPanel.getSelectedConfig();
		if (group != null) {
			GLConnection[] connections = AdminTool.loadConnections(refresh);
			// Without a stored order the connections keep the order loadConnections returned; with
			// one, OrderComparator puts listed names first by their position.
			if (Checks.isNotEmpty(group.getConnections())) {
				final List order = Arrays.asList(group.getConnections());
				Arrays.sort(connections, new OrderComparator(this, order));
			}
			for (GLConnection gl : connections) {
				// Only names that start with the group name and a dot belong to this group.
				if (gl.getName().startsWith(group.getName() + ".")) {
					allConfigs.add(gl);
				}
			}
		}
	}

	@Override
	public final ConnectionObjectConfig[] getDependentConfigs() {
		return AdminTool.getFailOverConfigs();
	}

	@Override
	public final void showNewConfigDialog() {
		if (failOverPanel.getSelectedConfig() == null) {
			JOptionPane.showMessageDialog(this.getParent(), "Please select a FailOver connection object", "Error",
					JOptionPane.ERROR_MESSAGE);
		} else {
			super.showNewConfigDialog();
			// The group's Connections list changes on the next save, so the group panel is marked
			// dirty as well.
			failOverPanel.markDirty(true);
		}
	}

	@Override
	public final ConnectionObjectConfig createConfig(String name) {
		// Group "G" and name "X" give "G.X", the prefix that reloadConfigs filters on.
		return new GLConnection(failOverPanel.getSelectedConfig().getName() + "." + name);
	}

	@Override
	public final void beforeDelete(Set connections) {
	}

}
