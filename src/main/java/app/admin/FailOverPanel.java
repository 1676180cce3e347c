/*
 * Edits FailOver group configs and, when groups are deleted, also deletes the connection objects
 * that belong to them. Price service configs are reported as its dependents.
 */
package app.admin;

import com.obvevex.ostp.clientserver.failover.ConnectionObjectConfig;
import com.obvevex.ostp.clientserver.failover.ConnectionObjectFactory;
import com.obvevex.ostp.clientserver.failover.FailOverConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class FailOverPanel extends ConnectionPanel {

	private static final long serialVersionUID = 1368917228884322191L;

	public FailOverPanel() {
		super("FailOver Configuration", true);
		// Loads the groups once at construction, with refresh false.
		this.reloadConfigs(false);
	}

	@Override
	public final ConnectionObjectConfig[] fetchConfigs(boolean refresh) {
		return AdminTool.loadFailOverConfigs(refresh);
	}

	@Override
	public final ConnectionObjectConfig[] getDependentConfigs() {
		return AdminTool.getPriceServiceConfigs();
	}

	@Override
	public final ConnectionObjectConfig createConfig(String name) {
		return new FailOverConfig(name);
	}
	
	@Override
	public final void beforeDelete(Set configs) {
		for (ConnectionObjectConfig config : (Set<ConnectionObjectConfig>) configs) {
			if (config instanceof FailOverConfig) {
				final FailOverConfig foConfig = (FailOverConfig) config;
				// Each listed connection name becomes the full object name "<group>.<name>" that
				// ConnectionsPanel uses, so group "G" with connections A and B deletes "G.A" and
				// "G.B".
				String[] connections = foConfig.getConnections();
				if (Checks.isNotEmpty(connections)) {
					List connectionsToDelete = new ArrayList<>();
					for (String connection : connections) {
						connectionsToDelete.add(ConnectionObjectFactory
								.create("Connection Group", foConfig.getName() + "." + connection));
					}
					if (connectionsToDelete.size() > 0) {
						// All children of one group are deleted in a single server call; a failure
						// is shown to the user and not rethrown, so later groups are still
						// processed.
						try {
							AdminTool.getStaticDataServer().deleteConnectionObjects(
									(ConnectionObjectConfig[]) connectionsToDelete
											.toArray(new ConnectionObjectConfig[connectionsToDelete.size()]));
						} catch (Exception e) {
							AdminTool.showError("Error", "An error occured deleting the dependent connection", e);
						}
					}
				}
			}
		}

	}
}
