/*
 * Deletes the selected row. It reads the row's currency from the table model and lets the
 * controller select it if it is already saved. It then removes the row from the shared list, marks
 * the changes as unsaved and rebuilds the selectors.
 */
package app.admin;

import ca.odell.glazedlists.swing.EventTableModel;

import com.obvevex.ostp.clientserver.currencynew.TradeCurrencyNew;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteCurrencyListener implements ActionListener {
	private CurrencyPanel panel;
	DeleteCurrencyListener(CurrencyPanel p) {
		this.panel = p;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.dirty.setEnabled( true );
		int row = panel.table.getSelectedRow();
		TradeCurrencyNew g =
			(TradeCurrencyNew)((EventTableModel)panel.table.getModel()).getElementAt( row );
		if ( panel.currencyModel.getCurrencies().getSortedCurrencies().contains( g ) )
			panel.currencyModel.selectCurrency( g );
		panel.currencies.remove( g );
		// refresh the currency selectors
		panel.refreshSelectors();
	}
}
