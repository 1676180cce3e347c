/*
 * Edits a single Trader as a two-column property table: row names sit in column 0, and column 1
 * holds editors for the trader's desk, order filter type and trader group. Rows come from
 * AllocationRow. getValueAt hands back combo boxes built on shared models. setValueAt copies the
 * chosen desk or filter from those models, not from the passed value, back into the trader's
 * fields.
 */
package app.admin;

import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.swing.EventComboBoxModel;

import com.obvevex.ostp.clientserver.admin.Desk;
import com.obvevex.ostp.clientserver.user.Trader;
import com.obvevex.ostp.clientserver.user.TraderGroup;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.table.AbstractTableModel;

/** Table Model For Trader Objects. */
public final class TraderTableModel extends AbstractTableModel {

  /** The trader. */
  private final Trader trader;
  /** The deskModel. */
  private final EventComboBoxModel deskModel;
  /** The order filter model. */
  private final DefaultComboBoxModel filterModel;
  /**  serial version ID. */
  private static final long serialVersionUID = -8465553704748346986L;

  /**
   * Instantiates a new trader table model.
   *
   * @param aTrader the a trader
   */
  public TraderTableModel(final Trader aTrader) {
    // The passed trader is edited in place, so callers see each change through their own
    // reference.
    trader = aTrader;
    // One desk model is shared by every combo returned for the location row, so its selection is
    // what setValueAt reads.
    deskModel = new EventComboBoxModel(AdminTool.getDesks());

    Trader myTrader = new Trader();
    myTrader.traderId = -1;
    myTrader.trader = "";
    myTrader.privilege = "";

    // A trader with desk ID -1 gets the first desk's ID and description, which assumes at least
    // one desk exists.
    if (trader.deskID == -1) {
      Desk desk = (Desk) deskModel.getElementAt(0);
      trader.deskID = desk.getDeskId();
      trader.deskDesc = desk.getDeskDesc();
    }

    // Offers every GroupingScope value, preselected to the trader's current filter type.
    this.filterModel = new DefaultComboBoxModel(GroupingScope.values());

    filterModel.setSelectedItem(trader.getOrderFilterType());

  }

  @Override
  public int getRowCount() {
    // The row count follows AllocationRow.count(), and each row index maps to a row type through
    // fromIndex.
    return AllocationRow.count();
  }

  @Override
  public int getColumnCount() {
    return 2;
  }

  @Override
  public boolean isCellEditable(final int rowIndex, final int columnIndex) {
    boolean result = false;

    // Column 0 is never editable. In column 1 the three known rows are editable, and any other row
    // type throws rather than returning false.
    if (columnIndex == 1) {
      // switch statement on the aType desc
      final AllocationRow row = AllocationRow.fromIndex(rowIndex);
      switch (row) {
        case LOCATION_ROW:
        case SUPERVISION_TYPE_ROW:
        case TRADER_GROUP:
          result = true;
          break;
        default:
          throw new IllegalArgumentException("Unknown Type : " + row);
      }
    }

    return result;
  }

  @Override
  public Object getValueAt(final int rowIndex, final int columnIndex) {
    Object result = null;

    if (columnIndex == 0) {
      result = AllocationRow.fromIndex(rowIndex).getRowName();
    } else {
      // switch statement on the row type
      final AllocationRow row = AllocationRow.fromIndex(rowIndex);

      switch (row) {
        case LOCATION_ROW:
          // Each call makes a new combo on the shared model, so selecting the trader's desk here
          // also moves the model's selection.
          final JComboBox box = new JComboBox(deskModel);
          // Example: with deskID 7, the desk whose getDeskId() is 7 is selected; if none matches,
          // the model keeps its previous selection.
          for (final Desk desk : (EventList<Desk>) AdminTool.getDesks()) {
            if (desk.getDeskId() == trader.getDeskID()) {
              box.setSelectedItem(desk);
              break;
            }
          }
          result = box;
          break;
        case SUPERVISION_TYPE_ROW:
          result = new JComboBox(filterModel);
          break;
        case TRADER_GROUP:
          // Falls back to the dummy group when no group has the trader's tradergroupid.
          TraderGroup traderGroup = TraderGroup.getDummy();

          for (final TraderGroup group : AdminTool.getTraderInfo().getTraderGroups()) {
            if (group.getTraderGroupId() == trader.tradergroupid) {
              traderGroup = group;
              break;
            }
          }

          // For this row the group itself is returned, not a combo.
          result = traderGroup;
          break;
        default:
          throw new IllegalArgumentException("Unknown Type : " + row);
      }
    }

    return result;
  }

  @Override
  public void setValueAt(final Object value, final int rowIndex, final int columnIndex) {
    if (columnIndex == 0) {
      // Edits to the name column are ignored.
      return;
    }

    // switch statement on the row
    final AllocationRow row = AllocationRow.fromIndex(rowIndex);
    switch (row) {
      case LOCATION_ROW:
        // The desk comes from the shared model's selection, not from value; a null selection
        // leaves the trader's desk unchanged.
        final Desk desk = (Desk) deskModel.getSelectedItem();
        if (desk != null) {
          trader.deskID = desk.getDeskId();
          trader.deskDesc = desk.getDeskDesc();
        }
        break;
      case SUPERVISION_TYPE_ROW:
        // The filter is likewise read from the filter model's selection, not from value.
        final GroupingScope filter = (GroupingScope) filterModel.getSelectedItem();
        trader.setOrderFilterType(filter);
        break;
      case TRADER_GROUP:
        // Here value must be a TraderGroup: another type throws a ClassCastException, and null
        // throws on the ID lookup.
        final TraderGroup group = (TraderGroup) value;
        trader.tradergroupid = group.getTraderGroupId();
        break;
      default:
        throw new IllegalArgumentException("Unknown Type : " + row);
    }

    super.setValueAt(value, rowIndex, columnIndex);
    // Notifies table listeners so the edited cell is refreshed.
    fireTableCellUpdated(rowIndex, columnIndex);
  }
}
