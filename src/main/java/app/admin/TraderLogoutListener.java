/*
 * Handles LogoutTradersPanel's buttons by action command. OK asks for confirmation, quoting the
 * size of m_TraderAvailList and showing the table's right summary pane, then logs the traders out
 * through the panel; REFRESH reloads the trader list and passes a RemoteException or
 * AdminGatewayException to AdminTool.showError. Other commands are ignored.
 */
package app.admin;

import com.obvevex.ostp.clientserver.exception.AdminGatewayException;
import com.obvevex.ostp.clientserver.user.TraderRecord;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;

import javax.swing.JOptionPane;

/**
 * LogoutTradersPanel listener
 */

final class TraderLogoutListener implements ActionListener {
	private LogoutTradersPanel panel;

	TraderLogoutListener(LogoutTradersPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		if (event.getActionCommand().equals("OK")) {
			Object[] options = {"Yes", "No"};
			// No, options[1], is the default choice.
			int value = DictionaryUtils.showConfirmWithPane(AdminTool.getInstance(), 
					"Log out the following " + panel.m_TraderAvailList.size() + " traders?",
					panel.m_TraderTable.createRightSummaryPane(), options, options[1]);

			// JOptionPane.YES_OPTION is 0, the index of Yes in options.
			if (value == JOptionPane.YES_OPTION) {
		    	panel.m_TraderAvailList.toArray(new TraderRecord[0]);
		    	// Success is shown only when logoutSelectedTraders returns true; nothing further
		    	// is shown here otherwise.
		    	if (panel.logoutSelectedTraders() == true) {
		    		new InfoDialog(AdminTool.getInstance(), "Success", "The selected traders were successfully logged out").show();
		    	}
			}
		}
		else if (event.getActionCommand().equals("REFRESH")) {
			try {
				panel.refreshTraders();
			} catch (RemoteException e) {
				AdminTool.showError("Error", "An error occured refreshing the logged in trader list", e);
			} catch (AdminGatewayException e) {
				AdminTool.showError("Error", "An error occured refreshing the logged in trader list", e);
			}
		}

	}
}
