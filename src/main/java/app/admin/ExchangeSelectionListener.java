package app.admin;

import com.syvaren.dictionary.util.ObvevexExchange;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExchangeSelectionListener implements ActionListener {

    ExchangeSelectionListener(ClientsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // The instruments for the newly chosen exchange must be loaded before the clearing fields
        // are rebuilt from them.
        owner.selectedExchange = (ObvevexExchange) owner.exchangeCombo.getSelectedItem();
        owner.clearingFieldComponents = owner.clearingFieldsModel.getInstruments(owner.selectedExchange);
        owner.rebuildClearingFields();
    }

    private ClientsPanel owner;
}
