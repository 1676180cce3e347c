/*
 * Supplies only the config name as filter text, so the config search matches names and nothing
 * else.
 */
package app.admin;

import ca.odell.glazedlists.TextFilterator;

import com.obvevex.ostp.clientserver.failover.ConnectionObjectConfig;

import java.util.List;

final class NameFilterator implements TextFilterator {

    NameFilterator(ConnectionPanel panel) {
    }

    @Override
    public final void getFilterStrings(List baseList, Object element) {
        ConnectionObjectConfig config = (ConnectionObjectConfig) element;
        baseList.add(config.getName());
    }

}
