package app.admin;

import com.obvevex.ostp.clientserver.user.TraderINIKey;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener responsible for applying the value of the setting 
 * in this node to all trader groups.
 *
 */
final class ApplyToAllListener
	implements ActionListener
{
	private KeySettingNode node;

	/**
	 * Constructor for ApplyToAllListener.
	 * @param node the KeySettingNode
	 */
	ApplyToAllListener(KeySettingNode node)
	{
		this.node = node;
	}

	/**
	 * Apply the selected setting to all groups after 
	 * prompting the user for confirmation.
	 * 
	 * @param ae the ActionEvent 
	 */
	@Override
	public final void actionPerformed(ActionEvent ae)
	{
		int result = new OptionDialog(null, "Apply to all groups", "[" + ((TraderINIKey)
			node.userObject).getKeyName() + "=" + ((TraderINIKey) node.userObject).getValue() +
			"]\nAre you sure you want to apply this setting to all groups?\n" +
			"This operation can not be undone.", 0).promptChoice();

		if (result == 0)
		{
			try
			{
				AdminTool.getStaticDataServer().applySettingToAllGroups(((
					TraderINIKey) node.userObject).getKeyName(), ((TraderINIKey) node.userObject)
					.getValue());
			} catch (Exception e)
			{
				AdminTool.showError("ERROR", "Failed to apply setting to all groups",
					e);
			}
		}
	}
}
