package app.admin;

/**
 * Spreads between the relative maturities and strikes of two rule legs, which the rules write as
 * whole numbers of steps from the first leg ("0", "1", "-2"...). Text that is not a number counts
 * as step 0.
 */
public final class SpreadCalculator {

    private SpreadCalculator() {
    }

    public static SpreadValue maturitySpread(String maturity, String previousMaturity) {
        // Steps subtract: maturity "2" after "-1" gives a spread of 3.
        return new SpreadValue(steps(maturity) - steps(previousMaturity));
    }

    public static SpreadValue strikeSpread(String strike, String previousStrike) {
        return new SpreadValue(steps(strike) - steps(previousStrike));
    }

    private static int steps(String text) {
        try {
            // Surrounding spaces are trimmed, and a sign is allowed: " +1 " is step 1. Text with
            // no visible content counts as 0.
            return Checks.hasText(text) ? Integer.parseInt(text.trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
