package com.obvevex.ostp.clientserver.contract;

/**
 * Contract values shared by client and server.
 */
public final class ContractInfo {

    /** The maturity a stock is listed with, as it has none of its own. */
    public static final String STOCK_MATURITY = "STOCK";

    /**
     * Only constants live here, so the class is never instantiated.
     */
    private ContractInfo() {
    }
}
