/*
 * Shows a parentless message dialog saying no contract or strategy rule matched; the constructor
 * argument is ignored.
 */
package app.admin;

import javax.swing.JOptionPane;

final class NoMatchNotifier implements Runnable {

    NoMatchNotifier(StrategyPanelController s) {
    }

    @Override
    public final void run() {
        JOptionPane.showMessageDialog(null, "No matching contract(s) or Strategy rule definition found");
    }
}
