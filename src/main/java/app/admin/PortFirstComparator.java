/*
 * Orders property pairs by their string form. Any key ending in ".Port" sorts after all other
 * keys, and such keys are ordered among themselves the same way.
 */
package app.admin;

import com.obvevex.ostp.clientserver.admin.KeyValuePairStrings;

import java.util.Comparator;

final class PortFirstComparator implements Comparator {

    PortFirstComparator(ConnectionPanel connectionPanel) {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        KeyValuePairStrings p1 = (KeyValuePairStrings) o1;
        KeyValuePairStrings p2 = (KeyValuePairStrings) o2;
        if (p1.getKey().endsWith(".Port") && p2.getKey().endsWith(".Port")) {
            return p1.toString().compareTo(p2.toString());
        } else if (p1.getKey().endsWith(".Port")) {
            // A positive result places the port pair after the non-port one.
            return Integer.MAX_VALUE;
        } else if (p2.getKey().endsWith(".Port")) {
            return Integer.MIN_VALUE;
        } else {
            return p1.toString().compareTo(p2.toString());
        }
    }

}
