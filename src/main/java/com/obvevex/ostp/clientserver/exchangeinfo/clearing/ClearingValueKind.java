package com.obvevex.ostp.clientserver.exchangeinfo.clearing;

/**
 * What a clearing field accepts, as the TYPE attribute of placenego/sledesc.xml names it.
 */
public enum ClearingValueKind {
    /**
     * The constant names follow the TYPE attribute, so renaming one breaks that match.
     */
    NUMERIC,
    NUMERIC_MANDATORY,
    ALPHANUMERIC,
    ALPHANUMERIC_MANDATORY
}
