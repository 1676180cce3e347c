/*
 * Removes the conversion amount by passing null to the controller, then calls updateUI so the
 * table repaints without it.
 */
package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearConversionListener implements ActionListener {
	private CurrencyPanel panel;
	ClearConversionListener(CurrencyPanel p) {
		this.panel = p;
	}
	
	@Override
	public final void actionPerformed(ActionEvent evt) {
		panel.currencyModel.setListener( (CurrencyAmount)null );
		panel.table.updateUI();
	}
}
