package com.obvevex.ostp.frontend.strategyviewer.strategyrules;

import com.obvevex.ostp.clientserver.order.BuySell;

import java.util.Objects;

/**
 * One leg of a strategy definition: its type letter (F, P, C, S...), its maturity and strike
 * (relative values as the rules XML writes them), its ratio and its side. Legs are equal when all
 * of these are.
 */
public final class LegRule {

    /**
     * Kept as the XML writes them and never parsed, so values that differ only in spelling count
     * as different legs.
     */
    private String type;
    private String maturity;
    private String strike;
    private double ratio;
    private BuySell side;

    public String getType() {
        return type;
    }

    public String getMaturity() {
        return maturity;
    }

    public String getStrike() {
        return strike;
    }

    public double getRatio() {
        return ratio;
    }

    public BuySell getSide() {
        return side;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LegRule)) {
            return false;
        }
        final LegRule other = (LegRule) obj;
        // All five fields take part in the comparison. The strings and side may be null.
        return Objects.equals(type, other.type) && Objects.equals(maturity, other.maturity)
                && Objects.equals(strike, other.strike) && ratio == other.ratio && side == other.side;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals.
        return Objects.hash(type, maturity, strike, ratio, side);
    }
}
