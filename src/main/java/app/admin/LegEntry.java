package app.admin;

/**
 * The maturity name and the premium (strike) found for one leg, and whether the strike must
 * match exactly.
 */
final class LegEntry {

    private final String name;
    private final double premium;
    private final boolean strikeMatched;

    /**
     * Values are stored as given, with no checks; name may be null.
     */
    LegEntry(String name, double premium, boolean strikeMatched) {
        this.name = name;
        this.premium = premium;
        this.strikeMatched = strikeMatched;
    }

    String getName() {
        return name;
    }

    double getPremium() {
        return premium;
    }

    boolean isStrikeMatched() {
        return strikeMatched;
    }
}
