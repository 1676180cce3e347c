package com.syvaren.dictionary.util;

/**
 * The exchange families (licsyms) of the dictionary. Each has its database id and, when its
 * exchanges have place-nego settings, the NUM of its entry in placenego/sledesc.xml.
 */
public enum ExchangeLicsym {

    /**
     * NONE and UDI have no place-nego entry, so their getPlaceNego gives null.
     */
    NONE(0, null),
    EUREX(1, 1),
    EURONEXT(2, 2),
    CME(3, 3),
    ICE(4, 4),
    LME(5, 5),
    IDEM(6, 6),
    MEFF(7, 7),
    SGX(8, 8),
    OSE(9, 9),
    UDI(10, null);

    private final int value;
    private final Integer placeNego;

    /**
     * placeNego is boxed so that a missing NUM can be null.
     */
    ExchangeLicsym(int value, Integer placeNego) {
        this.value = value;
        this.placeNego = placeNego;
    }

    public int getValue() {
        return value;
    }

    /**
     * The place-nego NUM, or null when the licsym has none.
     */
    public Integer getPlaceNego() {
        return placeNego;
    }

    public boolean isEuronext() {
        return this == EURONEXT;
    }

    /**
     * The licsym with that database id, or null.
     */
    public static ExchangeLicsym getValueFromInt(int value) {
        // An id that no constant holds gives null, not an exception.
        for (ExchangeLicsym licsym : values()) {
            if (licsym.value == value) {
                return licsym;
            }
        }
        return null;
    }

    /**
     * True when some licsym uses the place-nego NUM.
     */
    public static boolean isPlaceNegoUsed(int num) {
        for (ExchangeLicsym licsym : values()) {
            // Null NUMs are skipped, so licsyms without an entry never match.
            if (licsym.placeNego != null && licsym.placeNego.intValue() == num) {
                return true;
            }
        }
        return false;
    }
}
