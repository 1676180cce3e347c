/*
 * Supplies the column names and cell values a Glazed Lists table uses to show Trader objects,
 * including a desk description looked up in the desks list it is given. getColumnValue goes
 * through traderColumnValue, which subclasses may override to remap columns, and reaches the final
 * columnValueOf mapping.
 */
package app.admin;

import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.gui.TableFormat;

import com.obvevex.ostp.clientserver.admin.Desk;
import com.obvevex.ostp.clientserver.user.Trader;

import java.util.Iterator;

public class TraderTableFormat implements TableFormat {

    private final EventList desks;

    public TraderTableFormat(EventList desks) {
        this.desks = desks;
    }

    @Override
    public int getColumnCount() {
        // Six columns, 0 to 5, are shown. Index 6, Last Login, is named and valued below but is
        // reached only by subclasses that shift indexes, such as the hidden-column format.
        return 6;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return "ID";
            case 1:
                return "Username";
            case 2:
                return "Location";
            case 3:
                return "Hub";
            case 4:
                return "Privileges";
            case 5:
                return "Enabled";
            case 6:
                return "Last Login";
            default:
                return "";
        }
    }

    public Object traderColumnValue(Trader t, int col) {
        return columnValueOf(t, col);
    }

    public final Object columnValueOf(Trader t, int col) {
        switch (col) {
            case 0:
                return t.getTraderId();
            case 1:
                return t.getTrader();
            case 2:
                String deskDesc = "";
                // Searches the desks one by one for the trader's desk id. The first match wins,
                // and no match leaves the description empty.
                for (var o : desks) {
                    Desk d = (Desk) o;
                    if (d.getDeskId() == t.getDeskID()) {
                        deskDesc = d.getDeskDesc();
                        break;
                    }
                }
                return deskDesc;
            case 3:
                return t.getHubCode();
            case 4:
                return t.getPrivilege();
            case 5:
                return t.isEnabled();
            case 6:
                // An empty login date gives an empty cell; otherwise the date and time are joined
                // with a space.
                if (t.getLastLoginDate().length() > 0)
                    return t.getLastLoginDate() + " " + t.getLastLoginTime();
                else
                    return "";
        }
        // Any index outside 0 to 6 yields null.
        return null;
    }

    @Override
    public Object getColumnValue(Object baseObject, int column) {
        return traderColumnValue((Trader) baseObject, column);
    }

}
