/*
 * Swing panel that reacts to action events by matching the command text exactly against Buy, Sell
 * and Buy and Sell, picking BS_BUY, BS_SELL or BS_NONE; a null or any other command matches no
 * branch.
 */
package app.admin;

import com.obvevex.ostp.clientserver.order.BuySell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public final class BuySellPanel extends JPanel implements ActionListener {

  private static final long serialVersionUID = 1;

  @Override
  public final void actionPerformed(ActionEvent e) {
    String command = e.getActionCommand();
    if (Checks.equalsNullSafe(command, "Buy")) {
      BuySell buySell = BuySell.BS_BUY;
    } else if (Checks.equalsNullSafe(command, "Sell")) {
      BuySell buySell2 = BuySell.BS_SELL;
    } else if (Checks.equalsNullSafe(command, "Buy and Sell")) {
      BuySell buySell3 = BuySell.BS_NONE;
    }
  }

}
