package app.admin;

import org.junit.jupiter.api.Test;
import javax.swing.*;
import ca.odell.glazedlists.swing.EventTableModel;

class TrDebugTest {
    @Test
    void debug() throws Exception {
        RunningAdminTool tool = new RunningAdminTool();
        tool.start();
        TraderEditorPanel editor = tool.tab(TraderEditorPanel.class);
        for (int i = 0; i < 100 && AdminTool.isLoggingIn(); i++) Thread.sleep(100);
        JComboBox combo = RunningAdminTool.find(editor, TraderSearchPanel.class).getTraderCombo();
        RunningAdminTool.edt(() -> {
            for (int i = 0; i < combo.getItemCount(); i++) if (combo.getItemAt(i).toString().equals("TRADER1")) combo.setSelectedIndex(i);
        });
        AccountSearchPanel own = null, all = null;
        for (AccountSearchPanel p : RunningAdminTool.findAll(editor, AccountSearchPanel.class)) { if (p.selectAccountsButton != null) all = p; else own = p; }
        final AccountSearchPanel o = own, a = all;
        RunningAdminTool.edt(() -> { o.searchButton.doClick(); a.searchButton.doClick(); a.expandAll(); o.expandAll(); });
        dump("own", o); dump("all", a);
        RunningAdminTool.edt(() -> {
            for (int r = 0; r < a.resultsTable.getRowCount(); r++) {
                Object n = ((EventTableModel) a.resultsTable.getModel()).getElementAt(r);
                if (n.toString().contains("ALPHA02") || (n instanceof com.obvevex.ostp.swing.tree.AccountNode && ((com.obvevex.ostp.clientserver.account.ClientAcc)((com.obvevex.ostp.swing.tree.AccountNode) n).getUserObject()).getBtrieveAccount().equals("ALPHA02"))) { a.resultsTable.setRowSelectionInterval(r, r); System.out.println("DBG selected row " + r); }
            }
            System.out.println("DBG selected rows " + java.util.Arrays.toString(a.resultsTable.getSelectedRows()));
            a.selectAccountsButton.doClick();
        });
        java.lang.reflect.Field f = TraderEditorPanel.class.getDeclaredField("accountsToAdd"); f.setAccessible(true);
        System.out.println("DBG toAdd " + f.get(editor));
        RunningAdminTool.edt(() -> o.expandAll());
        dump("own", o);
        System.out.println("DBG messages " + tool.messages);
        tool.stop();
    }
    static void dump(String name, AccountSearchPanel p) throws Exception {
        RunningAdminTool.edt(() -> {
            StringBuilder b = new StringBuilder("DBG " + name + ":");
            for (int r = 0; r < p.resultsTable.getRowCount(); r++) b.append(" [").append(((EventTableModel) p.resultsTable.getModel()).getElementAt(r)).append("]");
            System.out.println(b);
        });
    }
}
