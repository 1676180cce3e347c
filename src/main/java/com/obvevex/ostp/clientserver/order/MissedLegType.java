/*
 * Defines the missed-leg choices, each with a numeric code and a display text, and registers every
 * constant in the shared lookup maps as it is constructed. The constructor rejects a repeated code
 * or description, so a clash makes enum initialization fail instead of replacing an entry. Callers
 * get a constant back from its text through fromDescription, and that same text is what toString
 * shows.
 */
package com.obvevex.ostp.clientserver.order;

import app.admin.CodedEnum;

import com.syvaren.dictionary.util.DictionaryUtils;

public enum MissedLegType implements CodedEnum
{
    /**
     * Codes are not in declaration order: CANCEL is 1 and AMEND_PRICE is 3.
     */
    NONE (0, "-"), AMEND_PRICE (3, "Add ticks"), CANCEL (1, "Cancel");

    private final Integer value;

    private final String description;

    private MissedLegType(int value, String description)
    {
        DictionaryUtils.requireVisibleText(description);

        this.value = value;
        this.description = description;

        MissedLegType oldValue = (MissedLegType)MissedLegLookup.valueToMissedLeg.put(value, this);
        
        if (oldValue != null)
        {
            throw new IllegalArgumentException("Duplicate Missed Leg with value: " + value);
        }

        oldValue = (MissedLegType)MissedLegLookup.descriptionToMissedLeg.put(description, this);

        if (oldValue != null)
        {
            throw new IllegalArgumentException(
                    "Duplicate Missed Leg with description: "
                            + description);
        }
    }

    public static MissedLegType fromDescription(final String description)
    {
        return (MissedLegType) MissedLegLookup.descriptionToMissedLeg
                .get(description);
    }

    @Override
    public final Object getValue()
    {
        return this.value;
    }

    @Override
    public final String toString()
    {
        return this.description;
    }
}
