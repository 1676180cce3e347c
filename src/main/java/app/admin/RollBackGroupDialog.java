/*
 * Modal dialog that rolls a group back to a chosen version. Groups come from the server into the
 * group combo. Each "Group selected" event refills the versions list behind the version combo and
 * clears its selection, and the Ok button stays disabled until a version is picked. Ok commits the
 * rollback with the option "AFTER" and reports the group to the parent GroupManagerPanel; Cancel
 * only closes. Server failures are shown and logged, leaving the lists empty or partly filled.
 */
package app.admin;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.swing.EventComboBoxModel;

import com.obvevex.ostp.clientserver.user.GroupVersion;
import com.obvevex.ostp.clientserver.user.RollBackGroup;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RollBackGroupDialog extends JDialog implements ActionListener {

    private static final Logger log = LoggerFactory.getLogger(RollBackGroupDialog.class);

    private static final long serialVersionUID = 6423424054336302873L;

    private JComboBox groupCombo;

    private final JComboBox versionCombo = new JComboBox();

    private JButton okButton;
    private JButton cancelButton;

    /**
     * This list is replaced in the constructor by the result of loadGroups before the combo is
     * built.
     */
    private EventList groups = GlazedLists.threadSafeList(new BasicEventList());
    /**
     * Bound once to the version combo's model. Its contents are replaced in place, so the model
     * never needs rebinding.
     */
    private final EventList versions = GlazedLists.threadSafeList(new BasicEventList());
    private final GroupManagerPanel parent;
    private final int groupId;

    /**
     * Any exception is shown and logged but not rethrown, so the Ok handler carries on to the
     * parent update.
     */
    private static void commitRollBack(RollBackGroup selectedGroup, GroupVersion selectedGroupVersion, String option) {
        try {
            AdminTool.getStaticDataServer().commitRollBackGroup(selectedGroup.getGroupDescription(),
                    selectedGroupVersion.getVersionId(), option);
        } catch (final Exception e1) {
            AdminTool.showError("ERROR", "Failed to RollBack the " + selectedGroup.getGroupDescription() + " group", e1);
            log.error(e1.getMessage(), e1);
        }
    }

    /**
     * A null group gives an empty list without a server call. On success the versions are also
     * stored on the group through setGroupVersion.
     */
    private static EventList loadVersions(RollBackGroup selGroup) {
        final EventList versions = GlazedLists.threadSafeList(new BasicEventList());
        if (selGroup != null) {
            try {
                final GroupVersion[] groupVersions = AdminTool.getStaticDataServer().loadRollBackGroupVersions(selGroup.getGroupDescription());
                versions.addAll(Arrays.asList(groupVersions));
                selGroup.setGroupVersion(versions);
            } catch (final Exception e) {
                AdminTool.showError("ERROR", "Failed to load group versions", e);
                log.error(e.getMessage(), e);
            }
        }
        return versions;
    }

    /**
     * On failure the dialog still opens, with an empty group list.
     */
    private static EventList loadGroups() {
        final EventList groups = GlazedLists.threadSafeList(new BasicEventList());
        try {
            final RollBackGroup[] gg = AdminTool.getStaticDataServer().loadRollBackGroups();
            groups.addAll(Arrays.asList(gg));
        } catch (final Exception e) {
            AdminTool.showError("ERROR", "Failed to load the list of groups", e);
            log.error(e.getMessage(), e);
        }
        return groups;
    }

    private void setOkEnabled(final boolean b) {
        okButton.setEnabled(b);
    }

    public RollBackGroupDialog(GroupManagerPanel parent, int groupId) {
        super();
        this.parent = parent;
        this.groupId = groupId;

        final JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));

        // Only the id is set. A non-editable combo selects and reports this object only when a
        // loaded group equals it.
        RollBackGroup group = new RollBackGroup();
        group.setGroupId(this.groupId);

        JPanel buttonsPanel = new JPanel();
        okButton = new JButton("Ok");
        okButton.setActionCommand("Ok");
        okButton.addActionListener(this);

        cancelButton = new JButton("Cancel");
        cancelButton.setActionCommand("Cancel");
        cancelButton.addActionListener(this);
        buttonsPanel.add(okButton);
        buttonsPanel.add(cancelButton);

        // Ok stays off until a version is selected.
        setOkEnabled(false);

        JPanel groupPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p.add(Box.createVerticalStrut(20));
        p.add(groupPanel);
        JLabel key = new JLabel("Group");
        groups = loadGroups();
        groupCombo = new JComboBox(new EventComboBoxModel(groups));
        groupCombo.setActionCommand("Group selected");
        // The listener is attached before the preselection, so a matching group fires "Group
        // selected" and loads its versions during construction.
        groupCombo.addActionListener(this);
        groupCombo.setSelectedItem(group);

        groupCombo.setPreferredSize(new Dimension(340, 25));
        groupPanel.add(Box.createHorizontalStrut(3));
        groupPanel.add(key);
        groupPanel.add(Box.createHorizontalStrut(11));
        groupPanel.add(groupCombo);
        JPanel versionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p.add(versionPanel);
        JLabel value = new JLabel("Version");
        final ComboBoxModel model = new EventComboBoxModel(versions);
        versionCombo.setModel(model);
        versionCombo.setPreferredSize(new Dimension(340, 25));
        versionCombo.setActionCommand("Group Version selected");
        versionCombo.addActionListener(this);

        versionPanel.add(Box.createHorizontalStrut(3));
        versionPanel.add(value);
        versionPanel.add(Box.createHorizontalStrut(4));
        versionPanel.add(versionCombo);
        p.add(buttonsPanel);
        this.setContentPane(p);
        this.setSize(new Dimension(450, 200));
        this.setModal(true);
        this.setLocationRelativeTo(parent);
        this.setResizable(false);
        this.setTitle("RollBack Group");
        // For a modal dialog this call blocks, so the constructor returns only after the dialog is
        // closed.
        this.setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("Ok")) {
            final RollBackGroup selectedGroup = (RollBackGroup) groupCombo.getSelectedItem();
            final GroupVersion selectedGroupVersion = (GroupVersion) versionCombo.getSelectedItem();
            // The commit runs only when both a group and a version are selected.
            if (selectedGroup != null) {
                if (selectedGroupVersion != null) {
                    final String selectedDate = "AFTER";
                    commitRollBack(selectedGroup, selectedGroupVersion, selectedDate);
                }
            }
            // The parent is told about the selected group whether or not the commit ran or
            // succeeded.
            parent.addGroup(((RollBackGroup) groupCombo.getSelectedItem()).getGroupId(), ((RollBackGroup) groupCombo.getSelectedItem())
                    .getGroupDescription());
            dispose();

        } else if (e.getActionCommand().equals("Cancel")) {
            dispose();

        } else if (e.getActionCommand().equals("Group selected")) {
            // Clearing and refilling in place keeps the version combo's model attached to this
            // list.
            versions.clear();
            versions.addAll(loadVersions((RollBackGroup) groupCombo.getSelectedItem()));
            // setSelectedIndex(-1) goes through setSelectedItem(null), which fires an action
            // event; once the listener is attached, this disables Ok through the branch below.
            versionCombo.setSelectedIndex(-1);

        } else if (e.getActionCommand().equals("Group Version selected")) {
            if (versionCombo.getSelectedIndex() == -1) {
                setOkEnabled(false);
            } else {
                setOkEnabled(true);
            }
        }
    }

}
