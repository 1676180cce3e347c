/*
 * Re-evaluates ProfilePanel's action button when the transfer lists report a bulk add or removal
 * of items.
 */
package app.admin;

import com.obvevex.ostp.clientserver.ServiceRegistryBase;

final class ProfileChangeListener extends ServiceRegistryBase {

	private ProfilePanel panel;

	ProfileChangeListener(ProfilePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onRemoveAll() {
		panel.updateActionButton();
	}

	@Override
	public final void onAddAll() {
		panel.updateActionButton();
	}
}
