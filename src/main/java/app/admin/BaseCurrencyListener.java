package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

final class BaseCurrencyListener implements ActionListener {
    private CurrencyPanel panel;
    BaseCurrencyListener(CurrencyPanel p) {
    	this.panel = p;
    }
    @Override
	public final void actionPerformed(ActionEvent e) {
        JComboBox c = (JComboBox) e.getSource();
        String s = (String) c.getSelectedItem();
        
        // Sets the new base and reloads the list, then hides the base currency's row from the
        // table. Rows added since the last save are not in the rate table; they are kept.
        List added = new ArrayList( panel.currencies );
        added.removeAll( panel.currencyModel.getCurrencies().getSortedCurrencies() );
        panel.currencyModel.getCurrencies().setBaseCurrency( s );
        
        panel.loadCurrencies();
        panel.currencies.addAll( added );
        
        // hide the new base currency from the table
        panel.currencyFilter.filterByCode( s );        
    }
}
