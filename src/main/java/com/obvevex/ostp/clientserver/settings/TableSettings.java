package com.obvevex.ostp.clientserver.settings;

import java.awt.Font;
import java.io.Serializable;

/**
 * Saved layout of a table: its columns, its font, and whether the header font size is locked.
 * The font is kept as name, style and size instead of a Font object.
 */
public class TableSettings implements Serializable {

    private static final long serialVersionUID = 1L;

    private ColumnSettings[] columns;
    /**
     * fontStyle holds the java.awt.Font style bits (PLAIN, BOLD, ITALIC) that getFont passes to
     * the Font constructor.
     */
    private String fontName;
    private int fontSize;
    private int fontStyle;
    private boolean headerFontSizeLocked;

    /**
     * Font fields start unset: name null, size 0, style 0 (plain).
     */
    public TableSettings(ColumnSettings[] columns) {
        this.columns = columns;
    }

    public ColumnSettings[] getColumns() {
        return columns;
    }

    public void setColumns(ColumnSettings[] columns) {
        this.columns = columns;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(int fontStyle) {
        this.fontStyle = fontStyle;
    }

    public boolean isHeaderFontSizeLocked() {
        return headerFontSizeLocked;
    }

    public void setHeaderFontSizeLocked(boolean headerFontSizeLocked) {
        this.headerFontSizeLocked = headerFontSizeLocked;
    }

    /**
     * Builds a new Font on each call. Before the setters run, the size is 0 and the name null, so
     * AWT falls back to its default family at size 0.
     */
    public Font getFont() {
        return new Font(fontName, fontStyle, fontSize);
    }
}
