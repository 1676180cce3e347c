package com.obvevex.ostp.clientserver.datamodel.types;

/**
 * How a bulk execution is shared out among the orders, by code.
 */
public enum DistributionType {
    /**
     * Not a CodedEnum. Its code is a one-letter String read through getCode.
     */
    PRO_RATA("P"),
    FIFO("F");

    private final String code;

    DistributionType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
