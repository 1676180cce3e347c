/*
 * Adds a blank currency row when fired: a new TradeCurrencyNew goes into the panel's shared list,
 * and the unsaved-changes flag is enabled so Save and Undo will act.
 */
package app.admin;

import com.obvevex.ostp.clientserver.currencynew.TradeCurrencyNew;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddCurrencyListener implements ActionListener {
	private CurrencyPanel panel;
	AddCurrencyListener(CurrencyPanel p) {
		this.panel = p;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		TradeCurrencyNew c = new TradeCurrencyNew();
		panel.currencies.add( c );
		panel.dirty.setEnabled( true );
	}
}
