/*
 * Holds the shared value-to-constant map that SendLegAs fills during construction.
 */
package com.obvevex.ostp.clientserver.order;

import java.util.HashMap;
import java.util.Map;

final class ValueLookup
{
    static final Map<String, Object> byValue = new HashMap<String, Object>();
}
