/*
 * Tab settings for an option strategy view, adding one maturity value to the inherited
 * InstrumentViewerTabSettings fields.
 */
package com.obvevex.ostp.clientserver.settings.instrumentviewer;

import app.admin.StringUtils;

import java.io.Serializable;

public class InstrumentViewerOptionStrategyTabSettings extends InstrumentViewerTabSettings implements Serializable
{
    private static final long serialVersionUID = -3290425938311335030L;

    private String maturity;

    public InstrumentViewerOptionStrategyTabSettings()
    {
        super();
    }

    public InstrumentViewerOptionStrategyTabSettings(String key,
            String name,
            String className,
            String masterSort,
            String[] maturity,
            String[] sort,
            InstrumentViewerRowSettings[] rowLabels,
            String[] hiddenColumns,
            boolean tabSortable,
            boolean groupingSorting)
    {
        super(key, name, className, masterSort, sort, rowLabels, hiddenColumns,
                tabSortable, groupingSorting);
        // The constructor joins the maturity array into one string, but getMaturity and
        // setMaturity work on that joined string directly, so callers of setMaturity must pass it
        // already joined.
        this.maturity = StringUtils.join(maturity);
    }

    public String getMaturity()
    {
        return maturity;
    }

    public void setMaturity(String maturity)
    {
        this.maturity = maturity;
    }

}
