package app.admin;

import java.util.List;

/**
 * The strike a strategy's strikes start from: the first strike of its first leg's maturity.
 */
final class VolatilityCalculator {

    private final StrategyLegs legs;
    private final List names;

    VolatilityCalculator(StrategyLegs legs, List names) {
        this.legs = legs;
        this.names = names;
    }

    Object compute() {
        // Uses leg 0 and the first name; an empty names list throws IndexOutOfBoundsException.
        return LabelFactory.create(legs.instrument(), legs.legType(0), (String) names.get(0)).seed(0);
    }
}
