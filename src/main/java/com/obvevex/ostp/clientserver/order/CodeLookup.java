/*
 * Holds the shared code-to-constant map that SendLegAs fills while its constants are constructed.
 */
package com.obvevex.ostp.clientserver.order;

import java.util.HashMap;
import java.util.Map;

final class CodeLookup
{
    static final Map<Integer, Object> byCode = new HashMap<Integer, Object>();
}
