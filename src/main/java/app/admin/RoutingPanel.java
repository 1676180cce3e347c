package app.admin;

import com.obvevex.ostp.clientserver.datamodel.types.RoutingType;

import javax.swing.JLabel;

/**
 * Shows where the selected leg's orders are routed.
 */
public final class RoutingPanel extends JLabel {

    private static final long serialVersionUID = 1L;

    /**
     * Shows the routing and the leg's exchange, or nothing without a leg.
     */
    public void refresh(RoutingType routing, Leg leg) {
        // The routing is shown by its toString, then the exchange.
        setText(leg == null ? "" : routing + " " + leg.getExchange());
    }
}
