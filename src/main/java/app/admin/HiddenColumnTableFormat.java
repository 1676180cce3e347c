/*
 * Shows the trader table without the Privileges column. It reports one column fewer than the base
 * format and shifts every index from 4 upward by one before asking the base format for names or
 * values.
 */
package app.admin;

import ca.odell.glazedlists.EventList;

import com.obvevex.ostp.clientserver.user.Trader;

public final class HiddenColumnTableFormat extends TraderTableFormat {

    public HiddenColumnTableFormat(EventList desks) {
        super(desks);
    }

    @Override
    public final int getColumnCount() {
        return super.getColumnCount()-1;
    }

    @Override
    public final String getColumnName(int col) {
        // For example, visible column 4 maps to base column 5, Enabled, and visible column 5 maps
        // to base column 6, Last Login.
        return super.getColumnName(col < 4 ? col : col + 1);
    }

    @Override
    public final Object traderColumnValue(Trader trader, int col) {
        return super.columnValueOf(trader, col < 4 ? col : col + 1);
    }

    @Override
    public final Object getColumnValue(Object baseObject, int column) {
        return traderColumnValue((Trader) baseObject, column);
    }
}
