package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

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
        // table.
        panel.currencyModel.getCurrencies().setBaseCurrency( s );
        
        panel.loadCurrencies();
        
        // hide the new base currency from the table
        panel.currencyFilter.filterByCode( s );        
    }
}
