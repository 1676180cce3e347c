/*
 * Models one leg of an order as a leaf row in a sortable tree table. The parent is the owning
 * OrderNode, there are no children, and each cell value is picked per OrderColumn from the wrapped
 * LegInfo. Sorting by column compares those cell values through DictionaryUtils, while the natural
 * order follows the leg number.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.order.LegInfo;
import com.obvevex.ostp.swing.tree.SortableNode;
import com.obvevex.ostp.swing.tree.TreeNode;

/**
 * A leg of an order in the order tree. Legs sort by leg number; the order column shows the leg
 * itself and the other columns its side, lots and contract.
 */
public final class LegNode extends TreeNodeBase implements Comparable<LegNode> {

    private final OrderNode order;
    private final LegInfo leg;

    public LegNode(OrderNode order, LegInfo leg) {
        this.order = order;
        this.leg = leg;
    }

    @Override
    public TreeNode findParent() {
        return order;
    }

    @Override
    public TreeNode[] getChildren() {
        // Legs are leaves, so null is returned in place of a child array.
        return null;
    }

    @Override
    public Object getColumnValue(int column) {
        final OrderColumn c = OrderColumn.forIndex(column);
        // A column index that OrderColumn does not map gives an empty cell.
        if (c == null) {
            return null;
        }
        switch (c) {
        case ORDER:
            // The node itself is returned, so the order column renders through toString, which
            // shows the leg's contract.
            return this;
        case BUYSELL:
            return leg.legBuySell == null ? null : leg.legBuySell.getShortName();
        case VOLUME:
            return Integer.valueOf(leg.legLots);
        case FILL:
            // An unfilled leg (filled == 0) shows a blank cell rather than 0.
            return leg.filled == 0 ? null : Integer.valueOf(leg.filled);
        default:
            return null;
        }
    }

    @Override
    public int compareColumn(SortableNode other, int column) {
        return DictionaryUtils.compareObjects(getColumnValue(column), other.getColumnValue(column));
    }

    @Override
    public int compareTo(LegNode other) {
        return DictionaryUtils.compareInts(leg.legNo, other.leg.legNo);
    }

    @Override
    public String toString() {
        return String.valueOf(leg.glContract);
    }
}
