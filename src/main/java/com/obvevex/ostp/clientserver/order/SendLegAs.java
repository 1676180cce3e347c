/*
 * Each constant registers itself in the shared ValueLookup and CodeLookup maps from its
 * constructor, and fromValue and fromCode read those maps back.
 */
package com.obvevex.ostp.clientserver.order;

import com.syvaren.dictionary.util.DictionaryUtils;

/**
 * The order types a leg can be sent as, looked up by value or by code.
 */
public enum SendLegAs
{
    LIMIT(1, "Limit Order"),
    MARKET_TO_LIMIT(2, "MktToLimit"),
    MARKET(3, "Market"),
    MARKET_PROTECTED(12, "PMarket");
    
    private String value;
    private int code;
    
    /**
     * The maps live in separate classes because an enum constructor may not read its own
     * non-constant static fields. A repeated value throws after its map entry is already replaced,
     * failing class initialization. A repeated code is not checked, and the later constant
     * replaces the earlier one.
     */
    private SendLegAs(int code, String value)
    {
        DictionaryUtils.requireNonNull((Object) value);
        this.value = value;
        this.code = code;
        
        Object existingItem = ValueLookup.byValue.put(value, this);
        CodeLookup.byCode.put(code, this);
        
        if (existingItem != null)
        {
            throw new IllegalArgumentException("Duplicate Send Leg As with value: " + value);
        }
    }
    
    public final String getValue()
    {
        return value;
    }
    
    @Override
    public final String toString()
    {
        return value;
    }

    /**
     * Exact, case-sensitive match; for example, "Market" gives MARKET and an unknown value gives
     * null.
     */
    public static SendLegAs fromValue(String value)
    {
        return (SendLegAs) ValueLookup.byValue.get(value);
    }
    
    /**
     * Code 12 gives MARKET_PROTECTED; a code with no constant, such as 4, gives null.
     */
    public static SendLegAs fromCode(int code)
    {
        return (SendLegAs) CodeLookup.byCode.get(code);
    }
}
