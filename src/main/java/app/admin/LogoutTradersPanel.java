/*
 * Lists the traders currently logged in on the static data server and logs out the ones the user
 * picks. The two sorted event lists are shared with a TransferPanel: m_TradersUsed feeds its left
 * side and m_TraderAvailList its right side. The Logout and Refresh buttons both go to a
 * TraderLogoutListener. refreshTraders reloads the left list and empties the right one. It runs
 * once at construction and again after each logout.
 */
package app.admin;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.SortedList;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.exception.AdminGatewayException;
import com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF;
import com.obvevex.ostp.clientserver.user.TraderRecord;
import com.obvevex.ostp.clientserver.user.TraderComparator;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.slf4j.LoggerFactory;

public class LogoutTradersPanel extends JPanel {

    private static final long serialVersionUID = -1932199750392144089L;
    
    static {
        LoggerFactory.getLogger(LogoutTradersPanel.class);
    }

    /**
     * Resolved once at construction; every load and logout in this panel goes through this
     * instance.
     */
    private final StaticDataServerIF dataServer;
    
    // Traders selected for logout
    final EventList m_TraderAvailList =
        new SortedList<TraderRecord>(new BasicEventList<TraderRecord>(),
                new TraderComparator());

    // Logged in traders available for selection
    private final EventList m_TradersUsed = GlazedLists.threadSafeList(
        new SortedList<TraderRecord>(new BasicEventList<TraderRecord>(), new TraderComparator()));

    private TraderLogoutListener listener;

    TransferPanel m_TraderTable;
    JButton m_OKButton;
    
    public LogoutTradersPanel() {

        // The server is looked up before the try block, so a failure in that lookup is not caught
        // by the handlers below.
        dataServer = AdminTool.getStaticDataServer();

        AdminTool.showSplashStatus(true, "LogoutAdmin - Create Panel");

        try
        {
            JLabel label = DictionaryUtils.createLabel("Logout Traders");

            // The toggler is handed to the TransferPanel, which reports moves to it; the toggler
            // then flips m_OKButton.
            LogoutButtonToggler toggler = new LogoutButtonToggler(this);
            
            // Create GUIs
            m_TraderTable = new TransferPanel(toggler, m_TradersUsed,
                    m_TraderAvailList,
                    DictionaryUtils.createLabel("All Traders"),
                    DictionaryUtils.createLabel("Selected Traders"));

            listener = new TraderLogoutListener(this);

            // buttons
            JPanel p_Button = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            m_OKButton = new JButton("Logout");
            JButton v_RefreshButton = new JButton("Refresh");

            m_OKButton.setActionCommand("OK");
            m_OKButton.addActionListener(listener);
            // The button starts disabled; refreshTraders and the toggler change it later.
            m_OKButton.setEnabled(false);
            v_RefreshButton.setActionCommand("REFRESH");
            v_RefreshButton.addActionListener(listener);
            p_Button.add(v_RefreshButton);
            p_Button.add(m_OKButton);

            setLayout(new BorderLayout());
            JPanel v_LabelPanel = new JPanel(new BorderLayout(1, 1));
            v_LabelPanel.add(label, BorderLayout.NORTH);
            this.add(v_LabelPanel, BorderLayout.NORTH);
            this.add(m_TraderTable, BorderLayout.CENTER);
            this.add(p_Button, BorderLayout.SOUTH);

            AdminTool.showSplashStatus(true, "LogoutAdmin - getLoggedInTraders");
            // Called once the panel is built, so a failed load leaves Refresh to try again.
            refreshTraders();
         } 
        catch (RemoteException e) 
         {
            // Even when loading fails, the panel has been fully built by this point, so the user
            // still sees the UI and can retry with Refresh.
            AdminTool.showError("Error", "An error occured loading the list of logged in traders", e);
        } 
        catch (AdminGatewayException e) 
        {
            AdminTool.showError("Error", "An error occured loading the list of logged in traders", e);
        } 

    }

    /**
     * Sends the names of all traders on the selected side to the server in one call, then reloads.
     * Returns true only when both the logout and the reload succeed. An empty selection still
     * sends an empty array.
     */
    public final boolean logoutSelectedTraders() {
        boolean retVal = false;

        try {
            List<String> traderNames = new ArrayList<String>();
            List list = m_TraderTable.copyRightItems();
            
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                TraderRecord v_Rec = (TraderRecord)iter.next();
                traderNames.add(v_Rec.getTrader());
            }
            
            // Logout the selected traders
            dataServer.logoutTraders(traderNames.toArray(new String[traderNames.size()]));

            // Reloading after the logout drops the logged-out traders from the left list and
            // clears the selection.
            refreshTraders();
            retVal = true;
            
        } catch (RemoteException e) {
            AdminTool.showError("Error", "An error occured logging out the selected traders", e);
        } catch (AdminGatewayException e) {
            AdminTool.showError("Error", "An error occured logging out the selected traders", e);
        }

        return retVal;
    }

    final void refreshTraders() throws RemoteException, AdminGatewayException {
        
        // The server is asked first. If this throws, neither list has been cleared yet, so the old
        // contents stay.
        TraderRecord[] traders = dataServer.getLoggedInTraders();

        // fill the table model with traders

        m_TraderAvailList.clear();
        m_TradersUsed.clear();

        for (TraderRecord traderRecord : traders) {
            m_TradersUsed.add(traderRecord);
        }

        if (m_OKButton != null) {
            // The selection list was cleared above and nothing is added to it, so this always
            // disables the button here.
            m_OKButton.setEnabled(m_TraderAvailList.size() > 0);
        }

    }

}
