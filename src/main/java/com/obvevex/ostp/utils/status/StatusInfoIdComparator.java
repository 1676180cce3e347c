/*
 * Orders StatusInfo objects by natural String order of their ids, so "A1" sorts before "B". A
 * non-StatusInfo argument throws ClassCastException.
 */
package com.obvevex.ostp.utils.status;

import java.util.Comparator;

@SuppressWarnings("rawtypes")
public final class StatusInfoIdComparator implements Comparator  {
    @Override
    @SuppressWarnings("unchecked")
    public final int compare(final Object o1, final Object o2) {
        final StatusInfo s1 = (StatusInfo)o1;
        final StatusInfo s2 = (StatusInfo)o2;
        return s1.getId().compareTo(s2.getId());
    }
}
