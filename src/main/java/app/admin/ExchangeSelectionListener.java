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
        // The fields of the newly chosen exchange must be looked up before the clearing fields
        // are rebuilt from them.
        owner.selectedExchange = (ObvevexExchange) owner.exchangeCombo.getSelectedItem();
        owner.clearingFieldComponents = owner.clearingFieldsModel.getFieldsFor(owner.selectedExchange);
        owner.rebuildClearingFields();
    }

    private ClientsPanel owner;
}
