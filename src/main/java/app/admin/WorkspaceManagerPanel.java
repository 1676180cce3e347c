/*
 * Admin panel that pairs a trader selector with a WorkspaceManager for the chosen trader. The
 * constructor builds the selector from the admin tool's trader list and starts the manager for the
 * trader the combo box first shows. It then lays both out and registers the manager for this
 * panel's property changes. Later choices arrive through onTraderChosen, which switches the
 * manager's trader. If building the manager throws, the error is shown and logged, and the panel
 * is left with no manager and without the selector layout.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.ClientType;
import com.obvevex.ostp.clientserver.user.Trader;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorkspaceManagerPanel extends JPanel implements TraderSearchListener
{
	private static final long serialVersionUID = -5955159363007783290L;
	private final static Logger logger = LoggerFactory.getLogger(WorkspaceManagerPanel.class);

	private final TraderSearchPanel traderSelector;
	private final JComboBox traderCombo;
	private final JLabel title = DictionaryUtils.createLabel("Workspace Manager");
	private final JPanel traderPanel = new JPanel();

	private WorkspaceManager workspaceManager;

	public WorkspaceManagerPanel()
	{
		AdminTool.showSplashStatus(true,"LogoutAdmin - getLoggedInTraders");
		this.setLayout(new BorderLayout());
		this.traderSelector = DictionaryUtils.createOrderModel(AdminTool.getTraders(),this);
		this.traderCombo = traderSelector.getTraderCombo();
		try
		{
			// The first trader is the combo box's current selection cast to Trader, and the
			// thin-client type is passed as its enum name.
			workspaceManager = new WorkspaceManager(AdminTool.getUserName(),((Trader) traderCombo.getSelectedItem()).getTrader(),ClientType.THIN_CLIENT.name(),
					AdminTool.getStaticDataServer());
			traderPanel.setLayout(new BorderLayout());
			traderPanel.add(title,BorderLayout.NORTH);
			JPanel selectorPanel = new JPanel();
			selectorPanel.setLayout(new BorderLayout());
			JPanel traderRow = new JPanel();
			traderRow.setLayout(new BorderLayout(5,0));
			traderRow.add(new JLabel("<html><b>Trader :</b></html>"),BorderLayout.WEST);
			traderRow.add(traderSelector,BorderLayout.CENTER);
			selectorPanel.add(traderRow,BorderLayout.NORTH);
			traderPanel.add(selectorPanel,BorderLayout.CENTER);
			add(traderPanel,BorderLayout.NORTH);
			add(workspaceManager,BorderLayout.CENTER);
			// Registered after the manager has been placed in the layout, so it receives this
			// panel's property change events.
			this.addPropertyChangeListener(workspaceManager);
		}
		catch (Exception e)
		{
			// The dialog and the log both get the same message, with the exception's localized
			// text appended.
			String errorMsg = "Error loading workspace manager: " + e.getLocalizedMessage();
			ErrorDialog.showErrorDialog(null,"Error",errorMsg,e);
			logger.error(errorMsg,e);
		}
	}

	@Override
	public final void onTraderChosen(Trader trader)
	{
		try
		{
			// A null trader, or no manager because construction failed, makes the choice a no-op.
			if (workspaceManager != null && trader != null)
				workspaceManager.setTrader(trader.getTrader());
		}
		catch (Exception e)
		{
			String errorMsg = "Error getting new trader: " + e.getLocalizedMessage();
			ErrorDialog.showErrorDialog(null,"Error",errorMsg,e);
			logger.error("Error",errorMsg,e);
		}
	}

	/**
	 * Dismissing the selector needs no action here.
	 */
	@Override
	public final void onDismissed()
	{
	}
}
