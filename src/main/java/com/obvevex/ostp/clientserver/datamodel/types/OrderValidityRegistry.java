package com.obvevex.ostp.clientserver.datamodel.types;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared maps filled by OrderValidity's constructor, by text and by code.
 */
final class OrderValidityRegistry {
    /* default */ static final Map<String, OrderValidity> byName = new HashMap<>();
    /* default */ static final Map<Integer, OrderValidity> byCode = new HashMap<>();

}
