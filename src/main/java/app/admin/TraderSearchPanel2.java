/*
 * Builds the trader search panel and the modal dialog around it: a filter bar with a trader text
 * field and desk and hub autocomplete combos, a trader table, and a row of buttons. Traders flow
 * from the given event list through a name-sorted list and a filter list driven by TraderMatcher
 * into the table model. Typing in any filter field fires the matcher again. The same traders also
 * feed deduplicated, sorted desk and hub lists for the combos. Helper listener classes reach back
 * into the package-visible fields for the table, buttons, lists and server.
 */
package app.admin;

import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.FilterList;
import ca.odell.glazedlists.SortedList;
import ca.odell.glazedlists.UniqueList;
import ca.odell.glazedlists.matchers.TextMatcherEditor;
import ca.odell.glazedlists.swing.AutoCompleteSupport;
import ca.odell.glazedlists.swing.EventTableModel;
import ca.odell.glazedlists.swing.TableComparatorChooser;

import com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Comparator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TraderSearchPanel2 extends JPanel {
    static final Logger log = LoggerFactory.getLogger(TraderSearchPanel2.class);

    private static final long serialVersionUID = 1L;

    /**
     * Field initializers run before the constructor body, so this exists by the time initTable
     * builds the filter list on it.
     */
    final TraderMatcherEditor matcherEditor = new TraderMatcherEditor(this);
    /**
     * The table's backing list, sorted by name and re-sortable through the column headers; the
     * refresh button refills it.
     */
    SortedList sortedTraders;
    private SortedList deskItems;
    private SortedList hubItems;
    /**
     * Not assigned in this class, so it stays false and initTable picks HiddenColumnTableFormat.
     */
    private boolean compactColumns;
    FontScaledTable table;
    /**
     * Desk list that the desk formatter, filterator and matcher scan to map desk ids to
     * descriptions.
     */
    final EventList desks;
    EventTableModel tableModel;
    JComboBox deskCombo;
    JComboBox hubCombo;
    JButton selectButton;
    /**
     * Null unless showCancel is true, so code that uses it checks for null first.
     */
    private JButton cancelButton;
    JButton refreshButton;
    /**
     * The disable and enable buttons are created only when editable is true and are null
     * otherwise.
     */
    JButton disableButton;
    JButton enableButton;
    JTextField traderField;
    final StaticDataServerIF staticData;
    final TraderSearchListener callback;


    /**
     * Builds a modal dialog owned by owner that holds a new panel. Cancel, when present, disposes
     * the dialog, and Select reports the chosen trader to listener and then disposes it. The
     * caller sizes and shows the returned dialog, as TraderSearchAction does.
     */
    public static javax.swing.JDialog createDialog(String context,
                                                   app.admin.TraderSearchListener listener,
                                                   JFrame owner, String hubFilter,
                                                   StaticDataServerIF staticData, EventList traders,
                                                   boolean editable, boolean showCancel,
                                                   int pageSize, EventList desks) {
        final javax.swing.JDialog dialog = new javax.swing.JDialog(owner, true);
        final TraderSearchPanel2  panel = new TraderSearchPanel2(context, listener, hubFilter,
                                                                 staticData, traders, editable,
                                                                 showCancel, desks);
        dialog.setLayout(new java.awt.BorderLayout());
        dialog.add(panel, java.awt.BorderLayout.CENTER);
        dialog.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
        if (panel.cancelButton != null)
            panel.cancelButton.addActionListener(new CloseDialogAction(dialog));
        panel.selectButton.addActionListener(new SelectTraderAction(panel));
        return dialog;
    }


    /**
     * The order of steps matters: the combo lists must exist before AutoCompleteSupport installs
     * them, and initTable adds the table's scroll pane to the centre before the north and south
     * bars are added.
     */
    private TraderSearchPanel2(String context, TraderSearchListener listener, String hubFilter,
                      StaticDataServerIF staticData, EventList traders, boolean editable,
                      boolean showCancel, EventList desks){
        this.staticData = staticData;
        this.callback = listener;
        this.desks = desks;

        setLayout(new BorderLayout(5,5));

        // Builds hubItems and deskItems, which the autocomplete setup further down needs.
        initSortedLists(traders);

        initTable(traders, desks);

        JPanel searchPanel = new JPanel();
        final JLabel traderLabel = new JLabel("Trader: ");
        final JLabel deskLabel = new JLabel("Location:");
        final JLabel hubLabel = new JLabel("Hub:");
        traderField = new JTextField();
        final Font boldLabelFont = UIManager.getDefaults().getFont("Label.font").deriveFont(Font.BOLD);

        traderLabel.setFont(boldLabelFont);
        deskLabel.setFont(boldLabelFont);
        hubLabel.setFont(boldLabelFont);

        final FilterDocumentListener filterDocumentListener = new FilterDocumentListener(this);

        deskCombo = new JComboBox();
        hubCombo = new JComboBox();
        // All three editors share one listener, so a keystroke in any of them filters the table
        // again.
        traderField.getDocument().addDocumentListener(filterDocumentListener);
        ((JTextField)deskCombo.getEditor().getEditorComponent()).getDocument().addDocumentListener(filterDocumentListener);
        ((JTextField)hubCombo.getEditor().getEditorComponent()).getDocument().addDocumentListener(filterDocumentListener);

        traderField.setPreferredSize(new Dimension(100,19));
        deskCombo.setPreferredSize(new Dimension(100,19));
        hubCombo.setPreferredSize(new Dimension(40,19));
        traderField.setMaximumSize(new Dimension(100, 19));
        deskCombo.setMaximumSize(new Dimension(100, 19));
        hubCombo.setMaximumSize(new Dimension(40, 19));

        // The desk combo lists one entry per distinct desk description and matches by description
        // prefix; DeskFormat turns typed text back into a Trader.
        final AutoCompleteSupport deskComboCA = AutoCompleteSupport.install(
            deskCombo, deskItems, new DeskDescFilterator(this), new DeskFormat(this));
        deskComboCA.setFilterMode(TextMatcherEditor.STARTS_WITH);

        final AutoCompleteSupport hubComboCA = AutoCompleteSupport.install(
            hubCombo, hubItems, new HubCodeFilterator(), new HubCodeFormat());
        hubComboCA.setFilterMode(TextMatcherEditor.STARTS_WITH);

        final TitledBorder titledBorder = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED), "Filter Criteria",
                TitledBorder.CENTER, TitledBorder.TOP,
                UIManager.getDefaults().getFont("Label.font").deriveFont(Font.BOLD),
                Color.black
        );
        searchPanel.setLayout(new BoxLayout(searchPanel, BoxLayout.X_AXIS));
        searchPanel.add(Box.createRigidArea(new Dimension(12,50)));
        searchPanel.add(Box.createHorizontalGlue());
        searchPanel.add(Box.createRigidArea(new Dimension(12,50)));
        searchPanel.add(traderLabel);
        searchPanel.add(Box.createRigidArea(new Dimension(5,0)));
        searchPanel.add(traderField);
        searchPanel.add(Box.createRigidArea(new Dimension(12, 0)));
        searchPanel.add(deskLabel);
        searchPanel.add(Box.createRigidArea(new Dimension(5,0)));
        searchPanel.add(deskCombo);
        searchPanel.add(Box.createRigidArea(new Dimension(12, 0)));
        searchPanel.add(hubLabel);
        searchPanel.add(Box.createRigidArea(new Dimension(5,0)));
        searchPanel.add(hubCombo);
        searchPanel.add(Box.createRigidArea(new Dimension(12,50)));
        searchPanel.add(Box.createHorizontalGlue());
        searchPanel.add(Box.createRigidArea(new Dimension(12,50)));
        
        searchPanel.setBorder(titledBorder);

        add(searchPanel, BorderLayout.NORTH);
        JPanel cPanel = new JPanel();
        cPanel.setLayout(new BoxLayout(cPanel, BoxLayout.X_AXIS));
        if( showCancel )
            cancelButton = new JButton("Cancel");
        if( editable ) {
            disableButton = new JButton("Disable Selected");
            enableButton = new JButton("Enable Selected");
        }
        selectButton = new JButton("Select");
        refreshButton = new JButton("Refresh");
        // Select starts disabled until SelectionEnabler sees exactly one selected row; its action
        // is attached in createDialog.
        selectButton.setEnabled(false);
        // One shared handler serves these buttons and tells them apart by event source.
        ButtonActionHandler buttonListener = new ButtonActionHandler(this);
        if( editable ) {
            disableButton.addActionListener(buttonListener);
            enableButton.addActionListener(buttonListener);
        }
        refreshButton.addActionListener(buttonListener);

        cPanel.add(Box.createRigidArea(new Dimension(5,40)));
        if ( cancelButton != null )
            cPanel.add(cancelButton);
        cPanel.add(Box.createRigidArea(new Dimension(5,40)));
        cPanel.add(Box.createHorizontalGlue());
        cPanel.add(Box.createRigidArea(new Dimension(5,40)));
        if( editable ){
            cPanel.add(disableButton);
            cPanel.add(Box.createRigidArea(new Dimension(5,40)));
        }
        if( editable ){
            cPanel.add(enableButton);
            cPanel.add(Box.createRigidArea(new Dimension(5,40)));
        }
        cPanel.add(refreshButton);
        cPanel.add(Box.createRigidArea(new Dimension(5,40)));
        cPanel.add(Box.createHorizontalGlue());
        cPanel.add(Box.createRigidArea(new Dimension(5,40)));
        cPanel.add(selectButton);
        cPanel.add(Box.createRigidArea(new Dimension(5,40)));


        add(cPanel, BorderLayout.SOUTH);
    }

    /**
     * Chains traders into sortedTraders by name, then into a filter list run by matcherEditor,
     * then into tableModel. When table is still null, it also creates the table, its selection and
     * double-click listeners, header sorting and the scroll pane; otherwise only the model is
     * replaced.
     */
    private void initTable(final EventList traders, final EventList desks) {
        final boolean isNew = (table == null);

        sortedTraders = new SortedList(traders, new TraderNameComparator2(this));

        final FilterList filteredTraders = new FilterList(sortedTraders, matcherEditor);

        final TraderTableFormat traderTableFormat = (compactColumns) ?
                new TraderTableFormat(desks) :
                new HiddenColumnTableFormat(desks);

        tableModel = new EventTableModel(filteredTraders, traderTableFormat);

        if (isNew) {
            table = new FontScaledTable();
        }
        table.setModel(tableModel);

        if (isNew) {
            table.getSelectionModel().addListSelectionListener(new SelectionEnabler(this));
            table.addMouseListener(new DoubleClickAdapter2(this));

            JScrollPane scrollPane = new JScrollPane(table);

            // Header clicks re-sort sortedTraders itself, so table row indices stay equal to model
            // indices, which the listeners rely on when they look rows up.
            TableComparatorChooser tableSorter =
                    new TableComparatorChooser(table, sortedTraders, true);

            add(scrollPane, BorderLayout.CENTER);
        }
    }

    /**
     * Each UniqueList keeps one trader per value that its comparator treats as equal; for example,
     * three traders with hub code "LDN" give one hub entry. The SortedList then orders what
     * remains. The constructor calls this, and so does refresh, passing sortedTraders.
     */
    final void initSortedLists(final EventList traders) {
        final Comparator deskComparator = new DeskDescComparator(this);
        Comparator hubComparator        = new HubCodeComparator(this);

        UniqueList uniqueHubs = new UniqueList(traders, hubComparator);
        hubItems              = new SortedList(uniqueHubs, hubComparator);
        UniqueList uniqueDesks = new UniqueList(traders, deskComparator);
        deskItems              = new SortedList(uniqueDesks, deskComparator);
    }
}
