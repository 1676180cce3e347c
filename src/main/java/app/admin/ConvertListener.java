/*
 * Applies a currency conversion. When the amount field has text, it is parsed as a double and
 * paired with the code chosen in the From box. The pair is set on the controller and the table is
 * repainted; an empty field shows an error dialog instead.
 */
package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ConvertListener implements ActionListener {
	private CurrencyPanel panel;
	ConvertListener(CurrencyPanel p) {
		this.panel = p;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if ( Checks.hasText( panel.conversionField.getText() ) ) {
			String from = (String)panel.fromCombo.getSelectedItem();
			CurrencyAmount c = new CurrencyAmount(
				Double.parseDouble( panel.conversionField.getText() ), from );
			// apply the conversion amount
			panel.currencyModel.setListener( c );
			panel.table.updateUI();
		}
		else {
			JOptionPane.showMessageDialog(AdminTool.getInstance(),
					"Conversion value is not set.", "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
}
