/*
 * Declares two shared, mutable, raw static maps, byName and byCode, visible across the package.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import java.util.HashMap;
import java.util.Map;

final class Lookups {
    final static Map byName = new HashMap();
    final static Map byCode = new HashMap();
}
