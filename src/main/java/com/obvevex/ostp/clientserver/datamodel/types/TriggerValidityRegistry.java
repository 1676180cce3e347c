/*
 * Holds the package-private maps that TriggerValidity constructors fill, one keyed by message text
 * and one keyed by numeric code.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import java.util.HashMap;
import java.util.Map;

final class TriggerValidityRegistry {
    /* default */ static final Map<String, TriggerValidity> byDbName = new HashMap();
    /* default */ static final Map<Integer, TriggerValidity> byValue = new HashMap();

}
