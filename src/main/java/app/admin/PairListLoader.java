/*
 * Turns each comma-separated line into a CountryEntry from its first two fields and appends it to
 * the shared list; a line with fewer than two fields throws.
 */
package app.admin;

import java.util.List;

final class PairListLoader implements LineHandler {
    private List lines;

    PairListLoader(List lines) {
        this.lines = lines;
    }

    @Override
    public final void onLine(int lineno, String line) {
        String values[] = line.split(",");
        lines.add(new CountryEntry(values[0], values[1]));
    }

}
