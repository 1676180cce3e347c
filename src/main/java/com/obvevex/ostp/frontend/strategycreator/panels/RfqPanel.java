/*
 * Shows or hides the RFQ quantity field and the buy/sell side row for the selected strategy.
 * updateFor treats the strategy key as an exchange database name, maps it to that exchange's
 * licence symbol, and asks PlaceNegoRegistry for the RFQ-dialog and RFQ-side entries in the
 * strategy-creation zone. Each part is shown only when its entry has text and the strategy is not
 * read-only. With no strategy, key or symbol, reset hides both parts and restores the default
 * quantity.
 */
package com.obvevex.ostp.frontend.strategycreator.panels;

import app.admin.BuySellPanel;
import app.admin.Checks;
import app.admin.ContextHolder;
import app.admin.OrderContext;
import app.admin.PlaceNegoKey;
import app.admin.PlaceNegoRegistry;
import app.admin.ReadOnlyStrategy;
import app.admin.Zone;

import com.syvaren.dictionary.util.ExchangeLicsym;
import com.syvaren.dictionary.util.ObvevexExchange;
import com.obvevex.ostp.frontend.strategyviewer.core.Strategy;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class RfqPanel extends JPanel {

    private static final long serialVersionUID = -6227908897820638345L;

    private BuySellPanel sideRow;

    private JLabel rfqLabel;

    private JTextField quantityField;

    public final void updateFor(Strategy strategy) {
        String exch;
        // A null strategy or a null key gives a null symbol. The assignment to exch inside the
        // condition lets the key be read only once.
        ExchangeLicsym licSymbol = (exch = strategy == null ? null : strategy.getKey()) == null ? null
                : ObvevexExchange.fromDbName(exch).getExchangeLicsym();
        if (licSymbol == null) {
            reset();
        } else {
            // Read-only strategies never show RFQ controls, whatever the registry returns.
            boolean hidden = strategy instanceof ReadOnlyStrategy;
            PlaceNegoRegistry reg = PlaceNegoRegistry.getInstance();
            boolean rfqVisible = Checks
                    .hasText(reg
                            .translate(
                                    licSymbol,
                                    Zone.StratCreation,
                                    PlaceNegoKey.B_STRATCREATION_RFQ_DIALOG
                                            .getKey()))
                    && !hidden;
            setRfqVisible(rfqVisible);
            setSideVisible(Checks.hasText(reg.translate(licSymbol,
                    Zone.StratCreation,
                    PlaceNegoKey.B_STRATCREATION_RFQ_SIDE.getKey()))
                    && !hidden);
        }
    }

    public final void reset() {
        OrderContext rfqDialogParams = ContextHolder.getContext().getTags();
        // The quantity defaults to "1" unless the context's tags exist and are active, in which
        // case their description is used.
        quantityField
                .setText(rfqDialogParams != null && rfqDialogParams.isActive() ? rfqDialogParams
                        .getDescription() : "1");
        setRfqVisible(false);
        setSideVisible(false);
    }

    private void setSideVisible(boolean visible) {
        sideRow.setVisible(visible);
    }

    private void setRfqVisible(boolean visible) {
        rfqLabel.setVisible(visible);
        quantityField.setVisible(visible);
    }
}
