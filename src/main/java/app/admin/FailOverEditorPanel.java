/*
 * Places the FailOver group panel beside the panel of that group's connections, with a Save button
 * below both. It listens to both panels and reloads the connections when the group selection
 * changes, so the right side follows the left; the Save button hands both panels to SaveListener2.
 */
package app.admin;

import com.obvevex.ostp.clientserver.failover.ConnectionObjectConfig;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public final class FailOverEditorPanel extends JPanel implements PropertyChangeListener

{

	private static final long serialVersionUID = -533041380120304589L;

	final ConnectionPanel failOverPanel;
	final ConnectionPanel connectionsPanel;

	private final JButton saveButton;

	public FailOverEditorPanel() {
		JSplitPane topSplit;
		topSplit = new SplitPanel(JSplitPane.HORIZONTAL_SPLIT);
		topSplit.setDividerLocation(0.5);
		topSplit.setOneTouchExpandable(true);

		failOverPanel = new FailOverPanel();
		// The connections panel reads the group selection from failOverPanel, so it has to be
		// built after it.
		connectionsPanel = new ConnectionsPanel(failOverPanel);

		failOverPanel.addPropertyChangeListener(this);
		connectionsPanel.addPropertyChangeListener(this);

		topSplit.add(failOverPanel);
		topSplit.add(connectionsPanel);

		setLayout(new BorderLayout());
		add(topSplit, BorderLayout.CENTER);

		saveButton = new JButton("Save");
		saveButton.addActionListener(new SaveListener2(this));

		JPanel bottomPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		bottomPane.add(saveButton);
		add(bottomPane, BorderLayout.SOUTH);

	}

	public final void selectConfig(ConnectionObjectConfig config) {
		failOverPanel.selectConfig(config);
	}

	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		if (Checks.equalsNullSafe(evt.getPropertyName(), "SELECTED_CHANGED")) {
			// Only selection events from the group panel matter; events from the connections panel
			// are ignored here.
			if (evt.getSource() instanceof FailOverPanel)
				connectionsPanel.reloadConfigs(true);
		}
	}

	public final void reload() {
		// Groups reload first because the connections list is built from the current group
		// selection.
		failOverPanel.reloadAndReselect();
		connectionsPanel.reloadAndReselect();
	}
}
