/*
 * Admin tab listing all firms from the static data server in a table narrowed by the text in a
 * search field. The firms list is the single store: loadFirms2 refills it, and the table shows it
 * through a FilterList whose matcher follows the search field through FirmFilterator. Create
 * passes null to editFirm, while Update and a double click pass the selected firm; editFirm shows
 * a dialog, saves the result and reloads the list.
 */
package app.admin;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.FilterList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.TextFilterator;
import ca.odell.glazedlists.matchers.ThreadedMatcherEditor;
import ca.odell.glazedlists.swing.EventTableModel;
import ca.odell.glazedlists.swing.TextComponentMatcherEditor;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.staticdata.FirmInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

/**
 * Panel for displaying all firms.
 */
public final class FirmPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Package-visible so UpdateFirmListener and FirmDoubleClickListener can read the selected
	 * firm.
	 */
	final BaseTable2 table;

	/**
	 * Search field for filtering the firms.
	 */
	private final FirmSearchField firmSearchField;

	/**
	 * Create button.
	 */
	private final JButton createButton;

	/**
	 * Update button.
	 */
	private final JButton updateButton;

	/**
	 * Refresh button.
	 */
	private final JButton refreshButton;

	/**
	 * Action listener for updating.
	 */
	private ActionListener updateListener;

	/**
	 * Action listener for creating.
	 */
	private ActionListener createListener;

	/**
	 * Action listener for refreshing.
	 */
	private ActionListener refreshListener;

	/**
	 * Contains the firm list,
	 * stored in FirmInfoTableFormat.
	 */
	private final EventList firms;

	/**
	 * Creates new instance of <code>FirmPanel</code>.
	 */
	public FirmPanel() {
		AdminTool.showSplashStatus(true, "Creating tabs - Create FIRMS tab");

		final JSplitPane splitPane = new SplitPanel(JSplitPane.VERTICAL_SPLIT);

		// The list must exist before loadFirms2 fills it, and it is filled before the filter and
		// table are built on top of it.
		firms = GlazedLists.threadSafeList(new BasicEventList());

		loadFirms2();

		firmSearchField = new FirmSearchField();

		// Each listener holds this panel and calls back into editFirm or loadFirms2.
		updateListener = new UpdateFirmListener(this);
		createListener = new CreateFirmListener(this);
		refreshListener = new RefreshFirmListener(this);

		/**
		 * Filterator.
		 */
		final TextFilterator filterator = new FirmFilterator(this);

		/**
		 * Filter edit.
		 */
		final TextComponentMatcherEditor filterEdit = new TextComponentMatcherEditor(firmSearchField.getTextField(), filterator);
		// CONTAINS mode keeps a firm when the typed text appears anywhere in its name or
		// description, not only at the start; the ThreadedMatcherEditor wrapped around it below
		// applies filter changes on a separate thread.
		filterEdit.setMode(TextComponentMatcherEditor.CONTAINS);

		/**
		 * Filter list.
		 */
		final FilterList filterList = new FilterList(firms, new ThreadedMatcherEditor(filterEdit));

		final FirmInfoTableFormat tableFormat = new FirmInfoTableFormat();

		/**
		 * Event table model.
		 */
		final EventTableModel tableModel = new EventTableModel(filterList, tableFormat);

		// The table model reads the filtered view, so the rows and the selection come from the
		// filtered firms, not the full list.
		table = new FontScaledTable(tableModel);
		table.addMouseListener(new FirmDoubleClickListener(this));
		// Standard JTable client property: an edit in progress is stopped when the table loses
		// focus.
		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

		createButton = new JButton("Create");
		updateButton = new JButton("Update");
		refreshButton = new JButton("Refresh");

		createButton.addActionListener(createListener);
		updateButton.addActionListener(updateListener);
		refreshButton.addActionListener(refreshListener);

		final JPanel top = new JPanel();
		final JScrollPane scrollPane = new JScrollPane(table);

		/**
		 * Contains create, update and refresh buttons.
		 */
		final JPanel buttonPanel = new JPanel(new GridLayout(1, 0, 5, 5));

		buttonPanel.add(createButton);
		buttonPanel.add(updateButton);
		buttonPanel.add(refreshButton);

		final JLabel titleLabel = DictionaryUtils.createLabel("Firms");

		// Equal minimum, preferred and maximum sizes pin the search field at 350 pixels wide,
		// keeping its own preferred height.
		final java.awt.Dimension searchDimension = new Dimension(350, (int) firmSearchField.getPreferredSize().getHeight());
		firmSearchField.setMinimumSize(searchDimension);
		firmSearchField.setPreferredSize(searchDimension);
		firmSearchField.setMaximumSize(searchDimension);

		top.setLayout(new GridBagLayout());
		top.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));

		top.add(firmSearchField, new GridBagConstraints(0, 1, 1, 1, 1, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));

		// The scroll pane row has weighty 1 and fills both ways, so it takes all extra height.
		top.add(scrollPane, new GridBagConstraints(0, 2, 1, 1, 1, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 0, 5, 5), 0, 0));

		// gridwidth 0 equals GridBagConstraints.REMAINDER, and EAST anchors the button row to the
		// right.
		top.add(buttonPanel, new GridBagConstraints(0, 4, 0, 1, 1.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));

		splitPane.add(top);

		setLayout(new BorderLayout());
		add(splitPane);
	}

	/**
	 * Loads all the firms from the static data server
	 * into the firm list.
	 */
	final void loadFirms2() {
		// The list is cleared first, so Refresh replaces the firms instead of adding to them.
		firms.clear();
		try {
			/**
			 * The firm info.
			 */
			final FirmInfo[] firmInfo = AdminTool.getStaticDataServer().loadFirms();
			// A null array from loadFirms throws inside this loop and is handled like any other
			// failure.
			for (FirmInfo element : firmInfo) {
				firms.add(element);
			}
		} catch (final Exception e) {
			// The list is cleared again, so firms added before the failure are not shown.
			firms.clear();
			AdminTool.showError("ERROR", "Failed to load", e);
		}
	}

	/**
	 * Opens edit dialog for a Firm.
	 *
	 * @param f the firm info, or null to create a new firm
	 */
	public final void editFirm(final FirmInfo f) {
		// Stays null unless the user presses OK with both fields filled, so in every other case
		// nothing is saved.
		FirmInfo model = null;
		try {

			final FirmInfo firm = f;
			JTextField nameField;
			JTextField descriptionField;

			String title;

			/**
			 * First the name.
			 */
			final RestrictedTextDocument document1 = new RestrictedTextDocument("abcdefghijklmnopqrstuvwxyzABC" +
					"DEFGHIJKLMNOPQRSTUVWXYZ0123456789_", 5, CharacterFilter.UPPER);

			nameField = new JTextField(document1, "", 4);


			/**
			 * Then the description.
			 */
			final RestrictedTextDocument document2 = new RestrictedTextDocument(255, true);
			descriptionField = new JTextField(document2, "", 20);


			// A null firm means create mode with the name editable; otherwise the fields are
			// pre-filled and the name is locked, so an update can change only the description.
			if (firm == null) {
				title = "Create Firm";
				nameField.setEnabled(true);
			} else {
				title = "Update Firm";
				nameField.setText(firm.getName());
				descriptionField.setText(firm.getDescription());
				nameField.setEnabled(false);
			}

			final JComponent[] components = new JComponent[]{
					new JLabel("Name:"),
					nameField,
					new JLabel("Description:"),
					descriptionField
			};

			// The label and field pairs are shown as the dialog's message, stacked in the order of
			// the array.
			final int option = JOptionPane.showConfirmDialog(AdminTool.getInstance(), components, title,
					JOptionPane.OK_CANCEL_OPTION);

			if (option == JOptionPane.OK_OPTION) {
				// If either field fails Checks.hasText, a message is shown, nothing is saved and
				// the dialog is not reopened, so the typed values are lost.
				if (!Checks.hasText(nameField.getText()) || !Checks.hasText(descriptionField.getText())) {
					/**
					 * Both fields must be filled in.
					 */

					JOptionPane.showMessageDialog(AdminTool.getInstance(), "Both fields are mandatory!");
				} else {
					/**
					 * Build the firm info to save.
					 */
					model = new FirmInfo(nameField.getText(), descriptionField.getText());
				}
			}
			if (model != null) {
				// Saving is followed by a reload so the table shows the server's data; an
				// exception from building the fields, the save or the reload ends in the "Failed
				// to save" error.
				AdminTool.getStaticDataServer().saveFirm(model);
				reloadFirms();
			}
		} catch (final Exception e) {
			AdminTool.showError("ERROR", "Failed to save", e);
		}
	}

	/**
	 * Reloads all the firm info from the server.
	 */
	private void reloadFirms() {
		loadFirms2();
	}
}
