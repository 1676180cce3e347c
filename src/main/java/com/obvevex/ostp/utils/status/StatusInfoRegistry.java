package com.obvevex.ostp.utils.status;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.LoggerFactory;

import com.syvaren.dictionary.util.DictionaryUtils;

public class StatusInfoRegistry {

    // HashMap<Id,StatusInfo>
    private final Map statusById = new HashMap();

    static {
        LoggerFactory.getLogger(StatusInfoRegistry.class);
        new StatusInfoIdComparator();
    }

    /**
     * Find by id; returns a copy of the stored status, or null if none.
     */
    public final StatusInfo findById(final String id) {
        // Rejects an id without visible text before the lookup.
        DictionaryUtils.requireVisibleText(id);

        StatusInfo result = (StatusInfo) statusById.get(id);
        if (result == null) {
            return null;
        }
        return new StatusInfo(result);
    }
}
