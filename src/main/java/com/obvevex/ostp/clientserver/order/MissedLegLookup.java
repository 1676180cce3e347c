/*
 * Code and description registries that the MissedLegType constructor fills, one entry per
 * constant.
 */
package com.obvevex.ostp.clientserver.order;

import java.util.HashMap;
import java.util.Map;

final class MissedLegLookup
{
    final static Map valueToMissedLeg = new HashMap();

    final static Map descriptionToMissedLeg = new HashMap();
}
