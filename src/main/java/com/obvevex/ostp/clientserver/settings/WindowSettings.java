/*
 * Records a window's position, size, font, startup visibility and nested child Settings, and
 * copies those values between an AWT Component and a PropertyNode tree. captureSettings and
 * applySettings copy bounds from and to a live component. fromNode and toNode read and write only
 * the bounds and the visibility flag, under a child node named windowSettings. Font and nested
 * settings therefore live only in the object and its Java serialization, not in the node.
 */
package com.obvevex.ostp.clientserver.settings;

import app.admin.PropertyNode;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.Serializable;

public class WindowSettings extends Settings implements Serializable {

    /**
     * Kept fixed so that already serialized instances stay readable while the field layout remains
     * compatible.
     */
    private static final long serialVersionUID = -4702845392582127265L;
	private int x;
    private int y;
    private int width;
    private int height;
    private String fontName;
    /**
     * The font is kept as name, style and size rather than as a Font object; a null fontName means
     * no font has been set.
     */
    private int fontSize;
    private int fontStyle;
    private boolean visibleOnStartup;
    private Settings[] settings;

    public WindowSettings() {
        super();
    }

    public WindowSettings(int x, int y, int width, int height) {
        super();
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Font getFont() {
        // Until setFont is called fontName is null, so no font is reported; a null font passed to
        // setFont throws NullPointerException.
        if (fontName == null) {
            return null;
        }
        return new Font(fontName, fontStyle, fontSize);
    }

    public void setFont(Font font) {
        this.fontName = font.getName();
        this.fontStyle = font.getStyle();
        this.fontSize = font.getSize();
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Settings[] getSettings() {
        return settings;
    }

    public void setSettings(Settings[] settings) {
        this.settings = settings;
    }

    /**
     * Grows the array by one on each call and copies the old entries: with two entries, a new
     * array of length three gets newSettings at index 2, and a null array becomes a one-element
     * array.
     */
    public void addSettings(Settings newSettings) {
        if (settings == null) {
            settings = new Settings[] {newSettings};
        } else {
            Settings[] saved = settings;
            int l = settings.length;
            settings = new Settings[l + 1];
            for (int i = 0; i < saved.length; i++) {
                settings[i] = saved[i];
            }
            settings[l] = newSettings;
        }
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public boolean isVisibleOnStartup() {
        return visibleOnStartup;
    }

    public Rectangle getBounds() {
        return new Rectangle(x, y, width, height);
    }

    /**
     * Rectangle reports its values as doubles, and the casts truncate them to int.
     */
    public void setBounds(Rectangle bounds) {
        setWidth((int) bounds.getWidth());
        setHeight((int) bounds.getHeight());
        setX((int) bounds.getX());
        setY((int) bounds.getY());
    }

    public void setVisibleOnStartup(boolean visibleOnStartup) {
        this.visibleOnStartup = visibleOnStartup;
    }

    public void captureSettings(Component component) {
        if (null != component) {
            setBounds(component.getBounds());
        }
    }

    /**
     * getBounds builds a new Rectangle each time. isEmpty is true when width or height is not
     * positive, so a default instance with a 0 by 0 size leaves the component untouched.
     */
    public void applySettings(Component component) {
        Rectangle rect = getBounds();
        if (null != component && null != rect && !rect.isEmpty()) {
            component.setBounds(rect);
        }
    }

    public static WindowSettings fromNode(final PropertyNode parentNode) {
        DictionaryUtils.requireNonNull(parentNode);
        PropertyNode pn = parentNode.getChild("windowSettings");
        // Keys absent from the node fall back to 0 for each coordinate and to false for
        // visibility.
        final WindowSettings ws = new WindowSettings(((Integer) pn.getValue("x", Integer.class, 0)).intValue(), ((Integer) pn.getValue("y", Integer.class, 0)).intValue(), ((Integer) pn.getValue("width", Integer.class, 0)).intValue(), ((Integer) pn.getValue("height", Integer.class, 0)).intValue());
        ws.setVisibleOnStartup(((Boolean) pn.getValue("isVisible", Boolean.class, Boolean.FALSE)).booleanValue());
        return ws;
    }

    /**
     * Writes the same five keys that fromNode reads, so the key names must stay in step between
     * the two methods.
     */
    protected void toNode(final PropertyNode parentNode) {
        DictionaryUtils.requireNonNull(parentNode);
        final PropertyNode pn = parentNode.getChild("windowSettings");
        pn.setValue2("x", Integer.valueOf(getX()), Integer.class);
        pn.setValue2("y", Integer.valueOf(getY()), Integer.class);
        pn.setValue2("width", Integer.valueOf(getWidth()), Integer.class);
        pn.setValue2("height", Integer.valueOf(getHeight()), Integer.class);
        pn.setValue2("isVisible", Boolean.valueOf(this.isVisibleOnStartup()), Boolean.class);
    }

    /**
     * Snapshots the component's current bounds and visibility straight into the node; both
     * arguments must be non-null.
     */
    public static void toNode(final PropertyNode parentNode, final Component component) {
        DictionaryUtils.requireNonNull(parentNode);
        DictionaryUtils.requireNonNull(component);
        final WindowSettings ws = new WindowSettings(component.getX(), component.getY(), component.getWidth(), component.getHeight());
        ws.setVisibleOnStartup(component.isVisible());
        ws.toNode(parentNode);
    }
}
