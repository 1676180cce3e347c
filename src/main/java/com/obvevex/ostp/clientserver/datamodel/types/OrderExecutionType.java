/*
 * Lists algorithmic order execution types, each with a character code, a localized description and
 * a six-digit regulatory ID. anyMatchesRegulatoryIdList checks a semicolon-separated ID list
 * against a set of types: it first validates the list with isValidAlgoRegulatoryId and then looks
 * for an exact token match. Several types share one ID, such as the six linked triggers on 715108,
 * so a match shows which IDs are present, not which type.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;
import app.admin.Checks;
import app.admin.Sanitizer;

import com.google.common.base.Splitter;
import com.obvevex.ostp.clientserver.i18n.MessagesDatabase;
import com.obvevex.ostp.clientserver.i18n.MessagesDatabaseEntry;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Order execution types, each with its algo regulatory ID.
 */
public enum OrderExecutionType implements CodedEnum {

    ICEBERG('I', MessagesDatabase.MSG_1000108, "842105"),
    ICEBERG_RANDOM('J', MessagesDatabase.MSG_1000109, "640106"),
    STOP('S', MessagesDatabase.MSG_1000110, "515110"),
    GHOST('K', MessagesDatabase.MSG_1000111, "597109"),
    MIT('M', MessagesDatabase.MSG_1000112, "628107"),
    TRAILING('C', MessagesDatabase.MSG_1000113, "212104"),
    LINKED_TRIGGER_SUP_LAST('A', MessagesDatabase.MSG_1000114, "715108"),
    LINKED_TRIGGER_INF_LAST('B', MessagesDatabase.MSG_1000115, "715108"),
    LINKED_TRIGGER_SUP_BID('h', MessagesDatabase.MSG_1000116, "715108"),
    LINKED_TRIGGER_INF_BID('j', MessagesDatabase.MSG_1000117, "715108"),
    LINKED_TRIGGER_SUP_ASK('i', MessagesDatabase.MSG_1000118, "715108"),
    LINKED_TRIGGER_INF_ASK('k', MessagesDatabase.MSG_1000119, "715108"),
    MARKET_PHASE('G', MessagesDatabase.MSG_1000120, "651101"),
    COUNTDOWN('L', MessagesDatabase.MSG_1000121, "140103"),
    UNRELEASED('H', MessagesDatabase.MSG_1000122, "689102"),
    ASK('U', MessagesDatabase.MSG_1000652, "515110"),
    BID('T', MessagesDatabase.MSG_1000651, "515110"),
    BID_LAST('t', MessagesDatabase.MSG_1000653, "515110"),
    ASK_LAST('u', MessagesDatabase.MSG_1000654, "515110"),
    BID_ASK('s', MessagesDatabase.MSG_1000655, "515110"),
    OCO_SINGLE('f', MessagesDatabase.MSG_1000657, "515110" ),
    TWAP('?', MessagesDatabase.MSG_1000176, "747209"),
    VWAP('*', MessagesDatabase.MSG_1000177, "283210"),
    COMBO_SERVER_STALKER('!', MessagesDatabase.MSG_1000659, "168401");

    private static final Logger logger = LoggerFactory.getLogger(OrderExecutionType.class);

    private final char value;
    private final String description;
    private final String algoRegulatoryID;
    /**
     * The length of each token in an ID list must be a multiple of this value.
     */
    private static final int ALGO_REGULATORY_ID_LENGTH = 6;

    /**
     * Delimiter between the IDs in the lists passed to anyMatchesRegulatoryIdList.
     */
    public static final String SEPARATOR = ";";

    OrderExecutionType(char value, MessagesDatabaseEntry desc, String algoRegulatoryID) {
        this.value = value;
        this.description = desc.getText();
        this.algoRegulatoryID = algoRegulatoryID;
    }

    /**
     * @return the code of the order execution type
     */
    public final Character getCode() { return value; }

    @Override
    public final String toString() {
        return description;
    }

    /**
     * Tells whether the regulatory ID of any of the given algos is in the separated id list.
     */
    public static boolean anyMatchesRegulatoryIdList(final OrderExecutionType[] algoList,
                                                     final String algoRegulatoryIdList) {
        final boolean anyMatch;
        // When Checks reports the array as empty, the result is false and the ID list is never
        // read.
        if (!Checks.isNotEmpty(algoList)) {
            anyMatch = false;
        } else {
            anyMatch = Arrays.stream(algoList)
                    .filter(Objects::nonNull)
                    .anyMatch(algo -> {
                        final boolean match;
                        // Null algos are dropped before this point, and a null ID list gives
                        // false. The list is validated and split again for each algo, so an
                        // invalid list logs one error per non-null algo. For example,
                        // "842105;515110" with [GHOST, STOP] matches through STOP's 515110.
                        match = (algo != null && algoRegulatoryIdList != null) && isValidAlgoRegulatoryId(algoRegulatoryIdList)
                                && Splitter.on(SEPARATOR).splitToList(algoRegulatoryIdList).indexOf(algo.algoRegulatoryID) != -1;
                        return match;
                    });
        }
        return anyMatch;
    }
    
    private static boolean isValidAlgoRegulatoryId(String algoRegulatoryIdList) {
        List<String> ids = Splitter.on(SEPARATOR).splitToList(algoRegulatoryIdList);
        boolean valid = ids.stream().allMatch(id -> {
                // A length of 0 passes, so the empty token that Splitter keeps from "842105;" is
                // accepted; a 12-character token also passes, yet it equals no single ID.
                if(id.length() % ALGO_REGULATORY_ID_LENGTH != 0){
                    return false;
                }
                return true;
            });
        if(!valid) {
            // The list is HTML-encoded before logging, so the logged text can differ from the
            // input.
            final String sanitizMessage = Sanitizer.encodeForHtml(algoRegulatoryIdList);
            logger.error(new StringBuilder().append("Invalid algoRegulatoryIdList: ").append(sanitizMessage).toString());
            return false;
        }
        return true;
    }

    @Override
    public final Object getValue() {
        // Returns the same character as getCode, boxed as an Object for CodedEnum.
        return value;
    }
}
