/*
 * Tab settings for the option view. Besides the inherited tab fields, it keeps the chosen
 * maturities, a scroll position, a strike filter per maturity and the settings of a nested
 * strategy tab. Maturities and the filter are held as encoded strings and rebuilt into arrays or
 * maps on each read.
 */
package com.obvevex.ostp.clientserver.settings.instrumentviewer;

import app.admin.StringUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class InstrumentViewerOptionTabSettings extends
        InstrumentViewerTabSettings implements Serializable
{
    private static final long serialVersionUID = 6059887157376823893L;
    /**
     * MATURITY_DELIM separates filter entries, and MATURITY_STRIKE_DELIM separates a maturity from
     * its strikes.
     */
    private static final String MATURITY_DELIM = ":";
    private static final String MATURITY_STRIKE_DELIM = "_";

    private String maturity;
    /**
     * Set only through the constructor.
     */
    private int scrollPosition;
    /**
     * Encoded filter. Null means no filter at all, which getMaturitiesFilter reports as a null map
     * rather than an empty one.
     */
    private String maturitiesfilteredRows;

    private InstrumentViewerOptionStrategyTabSettings instrumentViewerOptionStrategyTabSettings;

    public InstrumentViewerOptionTabSettings()
    {
        super();
    }

    public InstrumentViewerOptionTabSettings(String key,
            String name,
            String className,
            String masterSort,
            String[] maturity,
            boolean autoResize,
            boolean tabSortable,
            double zoomFactor,
            String[] sort,
            Map maturitiesFilteredRows,
            InstrumentViewerRowSettings[] rowLabels,
            String[] hiddenColumns,
            boolean mouseHoverEnabled,
            boolean tooltipVisible,
            int scrollPosition)
    {
        super(key, name, className, masterSort, sort, rowLabels, hiddenColumns,
                mouseHoverEnabled, tooltipVisible, tabSortable, autoResize,
                zoomFactor);
        this.maturity = StringUtils.join(maturity);
        // A null map leaves the filter unset.
        this.maturitiesfilteredRows = join(maturitiesFilteredRows);
        this.scrollPosition = scrollPosition;
    }

    public int getScrollPosition()
    {
        return scrollPosition;
    }

    public String[] getMaturities()
    {
        // Inverse of setMaturities; parses a new array from the stored string on each call.
        return StringUtils.split(maturity);
    }

    public void setMaturities(String[] maturities)
    {
        this.maturity = StringUtils.join(maturities);
    }

    public Map getMaturitiesFilter()
    {
        if (maturitiesfilteredRows == null)
            return null;

        // Returns a freshly built map, so changes to it are kept only after it is passed back to
        // setMaturitiesFilter.
        return trimSplit(maturitiesfilteredRows);
    }

    public void setMaturitiesFilter(Map maturitiesFilteredRows)
    {
        this.maturitiesfilteredRows = join(maturitiesFilteredRows);
    }

    // Each maturity is written as maturity_strikes, with the joined strike set
    // after the underscore; entries are separated by ':'.

    private static String join(final Map input)
    {
        if (input == null)
            return null;

        final StringBuilder retVal = new StringBuilder();
        // Entry order follows the map's key iteration, and each value must be a Set of Strings.
        // For keys M1 and M2 with joined strike sets S1 and S2, the result is M1_S1:M2_S2.
        for (final Object s : input.keySet())
        {
            if (retVal.length() > 0)
                retVal.append(MATURITY_DELIM);
            retVal.append(s);
            retVal.append(MATURITY_STRIKE_DELIM);
            retVal.append(StringUtils.join(((Set) input.get(s)).toArray(new String[((Set) input.get(s)).size()])));
        }
        return retVal.toString();
    }

    private static Map trimSplit(final String input)
    {
        Map retVal = new HashMap();
        final String[] s = StringUtils.split(input, MATURITY_DELIM);
        for (final String value : s)
        {
            final String[] split = StringUtils.split(value, MATURITY_STRIKE_DELIM);
            // Entries that do not split into exactly a maturity part and a strike part are skipped
            // rather than raising an error.
            if (split.length == 2)
            {
                // The strikes go into a HashSet, so their original order is not kept.
                Set set = new HashSet(Arrays.asList(StringUtils.split(split[1])));
                retVal.put(split[0], set);
            }
        }
        return retVal;
    }

    public InstrumentViewerOptionStrategyTabSettings getInstrumentViewerOptionStrategyTabSettings()
    {
        return instrumentViewerOptionStrategyTabSettings;
    }

    public void setInstrumentViewerOptionStrategyTabSettings(InstrumentViewerOptionStrategyTabSettings instrumentViewerOptionStrategyTabSettings)
    {
        this.instrumentViewerOptionStrategyTabSettings = instrumentViewerOptionStrategyTabSettings;
    }
}
