/*
 * Groups comma-separated lines by their first field, adding a CountryEntry built from the second
 * and third fields to a list created the first time the first field appears in the shared map.
 */
package app.admin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MultiMapLoader implements LineHandler {

    private Map groups;

    MultiMapLoader(Map groups) {
        this.groups = groups;
    }

    @Override
    public final void onLine(int lineno, String line) {
        // A line with fewer than three fields throws ArrayIndexOutOfBoundsException below. For
        // example, "A,x,y" then "A,z,w" leaves key "A" with two entries.
        String parts[] = line.split(",");
        List entries = (List) groups.get(parts[0]);
        if (entries == null) {
            entries = new ArrayList();
            groups.put(parts[0], entries);
        }
        entries.add(new CountryEntry(parts[1], parts[2]));
    }

}
