package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The clear button of a FirmSearchField: empties the field. */
final class SearchFieldActionListener implements ActionListener {

    /**
     * The listener only hands the click on to the owner's clearText.
     */
    private final FirmSearchField owner;

    SearchFieldActionListener(FirmSearchField owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.clearText();
    }
}
