/*
 * Holds one tab's saved state, filled only by its constructors and carried by Java serialization;
 * the wider constructor sets the common fields through the narrower one and then adds the display
 * options.
 */
package com.obvevex.ostp.clientserver.settings.instrumentviewer;

import java.io.Serializable;

/**
 * What an instrument viewer tab saves of itself: its key, name and class, its sort, its row
 * labels, its hidden columns and its display options.
 */
public class InstrumentViewerTabSettings implements InstrumentViewerTabSettingsInterface, Serializable {

    private static final long serialVersionUID = 1L;

    private String key;
    private String name;
    private String className;
    private String masterSort;
    private String[] sort;
    private InstrumentViewerRowSettings[] rowLabels;
    private String[] hiddenColumns;
    private boolean tabSortable;
    private boolean groupingSorting;
    private boolean mouseHoverEnabled;
    private boolean tooltipVisible;
    private boolean autoResize;
    private double zoomFactor;

    /**
     * Leaves every reference null, every flag false and zoomFactor at 0.0.
     */
    public InstrumentViewerTabSettings() {
    }

    /**
     * With this form mouseHoverEnabled, tooltipVisible and autoResize stay false and zoomFactor
     * stays 0.0.
     */
    public InstrumentViewerTabSettings(String key, String name, String className, String masterSort, String[] sort,
            InstrumentViewerRowSettings[] rowLabels, String[] hiddenColumns, boolean tabSortable, boolean groupingSorting) {
        this.key = key;
        this.name = name;
        this.className = className;
        this.masterSort = masterSort;
        // The arrays are stored as given, not copied, so a later change to them by the caller
        // shows in these settings.
        this.sort = sort;
        this.rowLabels = rowLabels;
        this.hiddenColumns = hiddenColumns;
        this.tabSortable = tabSortable;
        this.groupingSorting = groupingSorting;
    }

    public InstrumentViewerTabSettings(String key, String name, String className, String masterSort, String[] sort,
            InstrumentViewerRowSettings[] rowLabels, String[] hiddenColumns, boolean mouseHoverEnabled,
            boolean tooltipVisible, boolean tabSortable, boolean autoResize, double zoomFactor) {
        // Passing false here means a tab built with display options never has groupingSorting set.
        this(key, name, className, masterSort, sort, rowLabels, hiddenColumns, tabSortable, false);
        this.mouseHoverEnabled = mouseHoverEnabled;
        this.tooltipVisible = tooltipVisible;
        this.autoResize = autoResize;
        this.zoomFactor = zoomFactor;
    }
}
