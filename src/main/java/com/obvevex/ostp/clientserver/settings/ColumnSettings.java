package com.obvevex.ostp.clientserver.settings;

import java.io.Serializable;

/**
 * Saved layout of one table column: width, position, whether it is hidden, and its name.
 */
public class ColumnSettings implements Serializable {

    /**
     * A serialVersionUID change makes streams written with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private final int width;
    private final int order;
    private final boolean hidden;
    private final String name;
    /** Always 0 where settings are built; its meaning is not known. */
    private final int flags;

    public ColumnSettings(int width, int order, boolean hidden, String name, int flags) {
        this.width = width;
        this.order = order;
        this.hidden = hidden;
        this.name = name;
        this.flags = flags;
    }
}
