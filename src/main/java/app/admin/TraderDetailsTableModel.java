/*
 * Shows one Trader as a three-row, two-column property sheet: column 0 holds labels from
 * TraderFieldType and column 1 holds the name, country and state. Country and state cells come
 * back as JComboBox components built on each read. setValueAt reads the selected CountryEntry back
 * and writes its code straight into the trader's fields. A country change also resets the state to
 * the new country's first state, so the state combo, rebuilt from CountryLookup on the next read,
 * follows it.
 */
package app.admin;

import com.obvevex.ostp.clientserver.admin.AdminFunction;
import com.obvevex.ostp.clientserver.user.Trader;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.table.AbstractTableModel;

/** A table model for traders */
public final class TraderDetailsTableModel extends AbstractTableModel {
    private final Trader trader;
    /**
     * Loaded once and shared by every country combo, so selecting an item in any of them sets this
     * model's selection.
     */
    private final DefaultComboBoxModel countryModel;

    private static final long serialVersionUID = -8465553704748346986L;

    public TraderDetailsTableModel(Trader trader) {
        super();
        this.trader = trader;
        countryModel = new DefaultComboBoxModel(CountryLookup.loadCountries());
        Trader placeholder = new Trader();
        placeholder.traderId = -1;
        placeholder.trader = "";
        placeholder.privilege = "";
    }

    public int getRowCount() {
        return TraderFieldType.count();
    }

    public int getColumnCount() {
        return 2;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        if (col != 1) {
            return false;
        }

        TraderFieldType type = TraderFieldType.fromIndex(row);
        // The name is editable only for a trader whose id is -1; the country and state rows need
        // the EDIT_USER_DETAILS admin privilege.
        switch (type) {
            case TRADER_ROW:
                return trader.getTraderId() == -1;
            case STATE_ROW:
            case COUNTRY_ROW:
                return AdminFunction.isPermitted(AdminTool.getAdminPrivileges(), AdminFunction.EDIT_USER_DETAILS);
            default:
                throw new IllegalArgumentException("Unknown Type : " + type);
        }
    }

    public Object getValueAt(int row, int col) {
        if (col == 0) {
            return TraderFieldType.fromIndex(row).getRowName();
        }

        TraderFieldType type = TraderFieldType.fromIndex(row);
        switch (type) {
            case TRADER_ROW:
                return trader.getTrader();
            case COUNTRY_ROW: {
                JComboBox countryBox = new JComboBox(countryModel);
                // Selects the entry whose code equals originatorCountry; with no country text or
                // no match, the shared model keeps its previous selection.
                for (int i = 0; i < countryBox.getItemCount(); i++) {
                    Object item = countryBox.getModel().getElementAt(i);
                    if (Checks.hasText(trader.getOriginatorCountry())) {
                        if (((CountryEntry) item).getCode().equals(trader.getOriginatorCountry())) {
                            countryBox.setSelectedItem(item);
                        }
                    }
                }
                return countryBox;
            }
            case STATE_ROW: {
                // States are looked up for the trader's current country on every read, so the list
                // reflects the latest country edit.
                DefaultComboBoxModel stateModel =
                    new DefaultComboBoxModel(CountryLookup.getStatesFor(trader.getOriginatorCountry()));
                JComboBox stateBox = new JComboBox(stateModel);
                for (int i = 0; i < stateBox.getItemCount(); i++) {
                    Object item = stateBox.getModel().getElementAt(i);
                    if (Checks.hasText(trader.getOriginatorState())) {
                        if (((CountryEntry) item).getCode().equals(trader.getOriginatorState())) {
                            stateBox.setSelectedItem(item);
                        }
                    }
                }
                return stateBox;
            }
            default:
                throw new IllegalArgumentException("Unknown Type : " + type);
        }
    }

    public void setValueAt(Object value, int row, int col) {
        if (col == 0) {
            return;
        }
        TraderFieldType type = TraderFieldType.fromIndex(row);
        switch (type) {
            case TRADER_ROW:
                trader.trader = value.toString();
                break;
            case COUNTRY_ROW:
                JComboBox countryBox = (JComboBox) value;
                Object selectedItem = countryBox.getSelectedItem();
                // A null selection stores an empty country code.
                if (selectedItem == null) {
                    trader.originatorCountry = "";
                }
                else {
                    trader.originatorCountry = ((CountryEntry) selectedItem).getCode();
                }
                // The state is reset to the first state code of the new country, or to empty when
                // the country has none; a country with states [S1, S2] leaves S1.
                trader.originatorState =
                    Checks.isNotEmpty(CountryLookup.getStatesFor(trader.originatorCountry)) ? 
                            CountryLookup.getStatesFor(trader.originatorCountry)[0].getCode() :
                            "";
                break;
            case STATE_ROW:
                JComboBox stateBox = (JComboBox) value;
                selectedItem = stateBox.getSelectedItem();
                if (selectedItem == null) {
                    trader.originatorState = "";
                }
                else {
                    trader.originatorState = ((CountryEntry) selectedItem).getCode();
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown Type : " + type);
        }
        // AbstractTableModel's setValueAt does nothing; the event below tells the table to repaint
        // this cell.
        super.setValueAt(value, row, col);
        this.fireTableCellUpdated(row, col);
    }
}
