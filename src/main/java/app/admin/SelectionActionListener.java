/*
 * Action listener that has the price service config panel create a new price config from the name
 * input dialog it was given.
 */
package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectionActionListener implements ActionListener {

    private NameInputDialog item;

    private PriceServiceConfigPanel view;

    SelectionActionListener(PriceServiceConfigPanel view, NameInputDialog item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        view.createPriceConfig(item);
    }

}
