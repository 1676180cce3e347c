/*
 * Builds a two-item popup menu, copy above paste, whose items are looked up by their label text so
 * callers can attach listeners, toggle them, and show the location a paste would apply.
 */
package com.obvevex.admin.admintool.panels.location;

import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public final class LocationPopupMenu extends JPopupMenu
{
    private static final long serialVersionUID = 3694103374160133674L;
    /**
     * Keys are the exact labels, trailing spaces included; any other string makes get return null
     * and the lookup methods throw a NullPointerException.
     */
    private final Map menuItems = new HashMap();
    
    public LocationPopupMenu()
    {
        menuItems.put("Paste Location", new JMenuItem("Paste Location"));
        menuItems.put("Copy Trader's Location         ", new JMenuItem("Copy Trader's Location         "));
        add((JMenuItem)menuItems.get("Copy Trader's Location         "));
        add((JMenuItem)menuItems.get("Paste Location"));
    }

    public final void addMenuAction(String action, ActionListener listener)
    {
        ((JMenuItem)menuItems.get(action)).addActionListener(listener);
    }

    public final void setMenuItemEnabled(String action, boolean enabled)
    {
        ((JMenuItem)menuItems.get(action)).setEnabled(enabled);
    }

    public final void setPasteLabel(String location)
    {
        JMenuItem pasteItem = (JMenuItem)menuItems.get("Paste Location");
        // Only the shown text changes, so the key "Paste Location" still finds the item.
        pasteItem.setText("Paste Location (" + location + ")");
    }
}
