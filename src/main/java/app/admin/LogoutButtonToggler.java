/*
 * Registry callback that drives the logout panel's Logout button: onAddAll disables it and
 * onRemoveAll enables it.
 */
package app.admin;

import com.obvevex.ostp.clientserver.ServiceRegistryBase;

final class LogoutButtonToggler extends
    ServiceRegistryBase {

    private LogoutTradersPanel panel = null;
    
    LogoutButtonToggler(LogoutTradersPanel p_Panel) {
        super();
        panel = p_Panel;
    }

    @Override
    public final void onAddAll() {
        panel.m_OKButton.setEnabled(false);
    }

    @Override
    public final void onRemoveAll() {
        panel.m_OKButton.setEnabled(true);
    }

}
