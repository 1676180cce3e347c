package com.syvaren.service2.descriptor.price.clientserver;

import java.io.Serializable;

/**
 * A market depth of a fixed number of levels per side: price (null when none) and size of each
 * bid and ask level, best first.
 */
public final class DepthFixed implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Double[] bidPrices;
    private final int[] bidSizes;
    private final Double[] askPrices;
    private final int[] askSizes;

    /**
     * All four arrays have depthSide entries, and copyDepthFixed relies on that. Prices start null
     * and sizes start 0.
     */
    public DepthFixed(int depthSide) {
        bidPrices = new Double[depthSide];
        bidSizes = new int[depthSide];
        askPrices = new Double[depthSide];
        askSizes = new int[depthSide];
    }

    /**
     * Copies the levels of another depth into this one; levels beyond either depth are left out,
     * and levels this depth has beyond the other one are emptied.
     */
    public void copyDepthFixed(DepthFixed other) {
        for (int i = 0; i < bidPrices.length; i++) {
            // Copying a 5-level depth into a 3-level one takes levels 0 to 2. Copying a 3-level
            // depth into a 5-level one empties levels 3 and 4.
            final boolean held = i < other.bidPrices.length;
            bidPrices[i] = held ? other.bidPrices[i] : null;
            bidSizes[i] = held ? other.bidSizes[i] : 0;
            askPrices[i] = held ? other.askPrices[i] : null;
            askSizes[i] = held ? other.askSizes[i] : 0;
        }
    }
}
