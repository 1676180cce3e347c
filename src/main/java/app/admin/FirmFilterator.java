/*
 * Gives the firm search filter its text for each firm: the name and the description, skipping
 * either one that is null.
 */
package app.admin;

import ca.odell.glazedlists.TextFilterator;

import com.obvevex.ostp.clientserver.staticdata.FirmInfo;

import java.util.List;

final class FirmFilterator implements TextFilterator {
    FirmFilterator(final FirmPanel panel) {
    }

    public final void getFilterStrings(final List list, final Object obj) {
        final FirmInfo f = (FirmInfo) obj;

        if (f.getName() != null) {
            list.add(f.getName());
        }
        if (f.getDescription() != null) {
            list.add(f.getDescription());
        }
    }
}
