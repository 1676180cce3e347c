package com.obvevex.ostp.frontend.strategyviewer.core;

/**
 * A column of a strategy leg editor; the legs decide whether it is shown.
 */
public final class Column {

    private final ColumnType type;

    /**
     * A new column starts out shown until the legs hide it.
     */
    private boolean visible = true;

    /**
     * Package-private, so columns are created through ColumnType.toColumn.
     */
    Column(ColumnType type) {
        this.type = type;
    }

    public ColumnType getType() {
        return type;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
