/*
 * Saves the selected FailOver group and its connections, and reports success only when both saves
 * return true.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class SaveListener2 implements ActionListener {
	
	private FailOverEditorPanel panel;

	SaveListener2(FailOverEditorPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (panel.failOverPanel.getSelectedConfig() == null) {
			DictionaryUtils.showMessage(AdminTool.getInstance(), "No failover configuration selected to save", "Save",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		try {
			// Connections save first because ConnectionsPanel.saveCurrent writes the connection
			// order into the group's edited config, which the group save then stores.
			boolean same1 = panel.connectionsPanel.saveCurrent();
			boolean same2 = panel.failOverPanel.saveCurrent();
			if (same1 && same2) {
				DictionaryUtils.showMessage(AdminTool.getInstance(), "Saved", "Save successful",
						JOptionPane.INFORMATION_MESSAGE);
			}

		} catch (Exception ex) {
			// Any exception from either save is shown as an error.
			AdminTool.showError("Error", "Failed to save", ex);
		}
	}
}
