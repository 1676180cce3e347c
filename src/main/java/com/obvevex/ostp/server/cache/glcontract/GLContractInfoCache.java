/*
 * Caches GLContractInfo values keyed by GLContract on top of ValueCache, returning lookup results
 * in sorted order and converting contract arrays to info arrays. Adds and updates cast the key and
 * value to these types before passing them to the base cache.
 */
package com.obvevex.ostp.server.cache.glcontract;

import app.admin.CacheLookupException;
import app.admin.Checks;
import app.admin.ValueCache;

import com.syvaren.dictionary.util.GLContract;
import com.obvevex.ostp.clientserver.datamodel.contract.GLContractInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public final class GLContractInfoCache extends ValueCache {

    /**
     * Shared zero-length result, returned for empty input or an empty lookup.
     */
    private static final GLContractInfo[] EMPTY = new GLContractInfo[0];

    @Override
    public final List getValues(final List keys) throws CacheLookupException {
        // Sorting uses the elements' natural order, so the values must be Comparable. The list
        // from the base cache is sorted in place.
        final List result = super.getValues(keys);

        if (Checks.isNotEmpty(result)) {
            Collections.sort(result);
        }

        return result;
    }

    public final GLContractInfo[] toContractInfos(final GLContract[] contracts) throws CacheLookupException {
        // Empty input returns EMPTY without a lookup.
        if (!Checks.isNotEmpty(contracts)) {
            return EMPTY;
        }

        final List infos = getValues(Arrays.asList(contracts));

        if (Checks.isNotEmpty(infos)) {
            return (GLContractInfo[]) infos.toArray(new GLContractInfo[infos.size()]);
        }

        return EMPTY;
    }

    private void recordInfo(final GLContractInfo info) {
    }

    @Override
    protected final void updateValue(final Object key, final Object value) {
        // Keys and values of other types fail here with ClassCastException.
        final GLContract contract = (GLContract) key;
        final GLContractInfo info = (GLContractInfo) value;

        super.updateValue(contract, info);
        recordInfo(info);
    }

    @Override
    protected final Object addValue(final Object key, final Object value) {
        final GLContract contract = (GLContract) key;
        final GLContractInfo info = (GLContractInfo) value;

        final GLContractInfo result = (GLContractInfo) super.addValue(contract, info);
        recordInfo(info);

        return result;
    }

}
