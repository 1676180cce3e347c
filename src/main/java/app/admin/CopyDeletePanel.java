/*
 * Shows the copy and delete profile panels as two tabs, Copy first and then Delete, with the tab
 * pane filling the whole panel.
 */
package app.admin;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public final class CopyDeletePanel extends JPanel {

    private static final long serialVersionUID = 1L;

    public CopyDeletePanel() {
        super();
        JTabbedPane tabbedPane = new JTabbedPane();
        JPanel copy = new CopyProfileDialog();
        tabbedPane.add(copy, "Copy");
        JPanel delete = new DeleteProfileDialog();
        tabbedPane.add(delete, "Delete");

        setLayout(new BorderLayout());
        add(tabbedPane, BorderLayout.CENTER);

    }

}
