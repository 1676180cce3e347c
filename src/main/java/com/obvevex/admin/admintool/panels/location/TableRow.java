/*
 * Wraps a Trader as an editable table row whose desk can be changed and rolled back. A Desk
 * snapshot taken by backupChange is the undo point; isDataChanged and restoreChange compare it to
 * a fresh snapshot from getDesk, and setDesk writes the desk into the Trader and fires a
 * "deskDesc" property change to listeners. Rows sort by trader name.
 */
package com.obvevex.admin.admintool.panels.location;

import com.obvevex.ostp.clientserver.admin.Desk;
import com.obvevex.ostp.clientserver.user.Trader;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class TableRow implements Comparable
{
    private Desk undoDesk;
    private final Trader trader;
    private final PropertyChangeSupport support = new PropertyChangeSupport(this);

    public TableRow(Trader trader2)
    {
        trader = trader2;
        // Snapshot at creation so a new row reports no change until its desk is edited.
        backupChange();
    }

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        support.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        support.removePropertyChangeListener(listener);
    }

    public Desk getUndoDesk()
    {
        return undoDesk;
    }

    public void setUndoDesk(Desk desk)
    {
        undoDesk = desk;
    }

    public Trader getTrader()
    {
        return trader;
    }

    public boolean isDataChanged()
    {
        if (!getDesk().equals(undoDesk))
        {
            return true;
        }
        return false;
    }

    public String getTraderName()
    {
        return trader.getTrader();
    }

    public int getDeskID()
    {
        return trader.deskID;
    }

    public String getDeskDesc()
    {
        // A non-positive ID hides any stored text: ID 0 reads as "- (NULL)".
        if (getDeskID() <= 0)
        {
            return "- (NULL)";
        }
        return trader.deskDesc;
    }

    public void setTraderName(String name)
    {
        trader.setTrader(name);
    }

    public void setDeskID(int deskID)
    {
        trader.setDeskID(deskID);
    }

    public void setDeskDesc(String deskDesc)
    {
        trader.deskDesc = deskDesc;
    }

    public void setDesk(Desk desk)
    {
        // Read before the Trader is updated, or the event would carry the new text as the old
        // value.
        String oldValue = getDesk().getDeskDesc();
        setDeskID(desk.getDeskId());
        setDeskDesc(desk.getDeskDesc());
        support.firePropertyChange("deskDesc", oldValue, desk.getDeskDesc());
    }

    public Desk getDesk()
    {
        Desk desk = new Desk();
        desk.setDeskId(getDeskID());
        desk.setDeskDesc(getDeskDesc());
        return desk;
    }

    public void backupChange()
    {
        undoDesk = getDesk();
    }

    public void restoreChange()
    {
        // Skipping an unchanged desk avoids a needless property change event.
        if (!getDesk().equals(undoDesk))
        {
            setDesk(undoDesk);
        }
    }

    public int compareTo(TableRow tableRow)
    {
        // Case is ignored, so "alice" sorts before "Bob".
        return getTraderName().compareToIgnoreCase(tableRow.getTraderName());
    }

    public int compareTo(Object obj)
    {
        return compareTo((TableRow)obj);
    }
}
