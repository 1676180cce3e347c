/*
 * Lists order modalities with a numeric code, a short code and a description; toString prints the
 * short code, for example MktToLimit for MARKET_TO_LIMIT.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Type of Modality
 */

public enum Modality implements CodedEnum {

    /**
     * The numeric codes have gaps and do not follow declaration order, so neither ordinal() nor
     * array position gives getValue().
     */
    LIMIT(1, "Limit", "Limit"),
    MARKET_TO_LIMIT(2, "MktToLimit", "Market To Limit"),
    MARKET(3, "Market", "Market"),
    MARKET_PROTECTED(12, "PMarket", "Market Protected"),
    STOP_PROTECTED(13, "Stp(PMkt)", "Stop Protected"),
    BEST_LIMIT(7, "BestLimit", "Best Limit"),
    OPEN(4, "Open", "Open"),
    CLOSE(14, "Close", "Close");

    private int value;
    private String code;
    private String description;

    private static final Modality[] STANDARD_MODALITIES;

    static {
        // Copies values() once, so the array holds all eight constants in declaration order.
        List<Modality> types = new ArrayList<>(Arrays.asList(Modality.values()));
        STANDARD_MODALITIES = types.toArray(new Modality[types.size()]);
    }

    Modality(int value, String code, String desc) {
        this.value = value;
        this.code = code;
        this.description = desc;
    }

    @Override
    public final Integer getValue() {
        return value;
    }

    public final String getCode() {
        return code;
    }

    public final String getDescription() { return description; }

    /**
     * Null-tolerant form of getCode: a null modality gives a null code.
     */
    public static String getCode(Modality modality) {
        return modality == null ? null : modality.getCode();
    }

    /**
     * Returns the shared array itself, not a copy, so callers must not write into it.
     */
    public static Modality[] getStandardModalities() {
        return STANDARD_MODALITIES;
    }

    @Override
    public final String toString() {
        return getCode();
    }
}
