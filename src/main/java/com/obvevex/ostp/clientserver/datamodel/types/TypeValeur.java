package com.obvevex.ostp.clientserver.datamodel.types;

/**
 * Order message kinds; each name ends with the message letter and its numeric code.
 */
public enum TypeValeur {
    PRICE_REQUEST_D_68(68, "Price Request"),
    CROSS_REQUEST_K_75(75, "Cross Request"),
    CHILD_INTERNAL_ALGO_L_76(76, "Child Internal Algo");

    /**
     * The numeric code is the number that ends each constant's name, e.g. 68 for
     * PRICE_REQUEST_D_68.
     */
    private final int value;
    private final String description;

    TypeValeur(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
