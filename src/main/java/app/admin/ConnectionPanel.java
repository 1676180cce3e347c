/*
 * Swing panel for browsing and editing connection object configurations: a name-filtered table of
 * configs and, in the other pane of a split panel, a sorted and filtered table of the chosen
 * config's key/value properties. Subclasses supply the configs, the dependent configs and the
 * create and pre-delete hooks. This class handles loading, selection, the unsaved-changes prompt
 * and the create, save and delete calls to the static data server. When one row is selected, its
 * config goes into selectedConfig, a clone goes into editedConfig and its properties fill
 * selectedProps; syncEditedProps copies edits back. The dirty flag gates row changes, reloads and
 * new-config dialogs through isReady.
 */
package app.admin;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.FilterList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.SortedList;
import ca.odell.glazedlists.matchers.TextMatcherEditor;
import ca.odell.glazedlists.matchers.ThreadedMatcherEditor;
import ca.odell.glazedlists.swing.EventTableModel;
import ca.odell.glazedlists.swing.TextComponentMatcherEditor;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.admin.admintool.utils.usersettings.UserSettingsUtils;
import com.obvevex.ostp.clientserver.admin.KeyValuePairStrings;
import com.obvevex.ostp.clientserver.failover.ConnectionObjectConfig;
import com.obvevex.ostp.clientserver.failover.ConnectionUsageIndex;
import com.obvevex.ostp.clientserver.user.TraderGroupWithKeys;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ConnectionPanel extends JPanel implements Connectable {
	private static final long serialVersionUID = 1L;

	final static Logger log = LoggerFactory.getLogger(ConnectionPanel.class);

	/**
	 * Cleared by SelectionListener while it restores the previous row, so that programmatic
	 * selection change is not handled as a user change.
	 */
	boolean listening = true;
	/**
	 * Set by markDirty and cleared after a save, discard, create or delete; isConnected reports it
	 * and isReady prompts only while it is true.
	 */
	protected boolean dirty = false;

	/**
	 * Source list for the config table; the table shows it through a name FilterList, so row
	 * indexes in the table need not match indexes here.
	 */
	protected final EventList allConfigs = GlazedLists
			.threadSafeList(new BasicEventList());

	/**
	 * Property pairs of the single selected config, shown sorted and filtered in the properties
	 * table; emptied whenever no single row is selected.
	 */
	protected final EventList selectedProps = GlazedLists
			.threadSafeList(new BasicEventList());

	protected ConnectionObjectConfig selectedConfig;
	/**
	 * Working copy cloned from selectedConfig; its props are copied back into selectedConfig by
	 * syncEditedProps before a save or a move to another row.
	 */
	protected ConnectionObjectConfig editedConfig;

	private FirmSearchField searchField;
	private FirmSearchField propertiesSearchField;

	JButton deleteButton;
	JButton createButton;
	JButton refreshButton;

	private RichTable propertiesTable;
	protected RichTable table;
	private EventTableModel tableModel;

	private JSplitPane splitPane;
	private JPanel leftPanel;
	private JPanel rightPanel;

	protected JButton copyButton;
	protected JButton closeButton;
	protected JPanel buttonPanel;

	protected final RowMoveListener actionHandler = new RowMoveListener(this);

	public ConnectionPanel(String label) {
		this(label, false);
	}

	/**
	 * The review flag is passed only to the config table format.
	 */
	public ConnectionPanel(String label, boolean review) {
		// Must run first: it creates the buttons, tables, right panel and split panel that the
		// rest of the constructor lays out.
		createComponents(review);

		// Action Listeners
		deleteButton.addActionListener(actionHandler);
		createButton.addActionListener(actionHandler);
		refreshButton.addActionListener(actionHandler);

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		JPanel searchPanel = wrapSearchField(searchField);
		JPanel propsPanel = wrapSearchField(propertiesSearchField);

		buttonPanel = new JPanel(new GridLayout(1, 0, 5, 5));

		buttonPanel.add(createButton);
		buttonPanel.add(deleteButton);

		buttonPanel.add(refreshButton);

		JPanel buttonP = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonP.add(buttonPanel);

		leftPanel = new JPanel();
		leftPanel.setLayout(new GridBagLayout());
		leftPanel.add(DictionaryUtils.createLabel(label), new GridBagConstraints(0, 0, 1,
				1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		leftPanel.add(
				searchPanel,
				new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
						GridBagConstraints.WEST,
						GridBagConstraints.HORIZONTAL,
						new Insets(5, 0, 5, 5), 0, 0));

		leftPanel.add(new JScrollPane(table), new GridBagConstraints(0, 2, 1, 1,
				1.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		leftPanel.add(buttonP, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(5, 5, 0, 5), 0, 0));

		splitPane.add(leftPanel);
		splitPane.add(rightPanel);
		splitPane.setDividerLocation(0.5);
		splitPane.setOneTouchExpandable(true);
		add(splitPane);

		JLabel label1 = DictionaryUtils.createLabel("Properties");

		rightPanel.add(label1, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));

		rightPanel.add(propsPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 0, 0, 5), 0, 0));


		rightPanel.add(new JScrollPane(propertiesTable),
				new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
						GridBagConstraints.WEST,
						GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0));

	}

	/**
	 * Fixes the search box and its wrapper at 250 pixels wide and puts them in a left-aligned flow
	 * panel so the grid row does not stretch them.
	 */
	private JPanel wrapSearchField(FirmSearchField searchPanel) {
		// The height comes from the name search field for both wrappers, so the two search boxes
		// get the same height.
		int h = searchField.getPreferredSize().height;

		searchPanel.getTextField().setPreferredSize(
				new Dimension(250, h));
		searchPanel.getTextField().setMaximumSize(new Dimension(250, h));
		searchPanel.setMaximumSize(new Dimension(250, h));
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(searchPanel);
		return panel;
	}

	/**
	 * Builds two list pipelines: allConfigs, filtered by name text, feeds the config table;
	 * selectedProps, sorted by PortFirstComparator and then filtered by key/value text, feeds the
	 * properties table.
	 */
	private void createComponents(boolean review) {
		searchField = new FirmSearchField(new RestrictedTextDocument(50, true, CharacterFilter.UPPER));
		propertiesSearchField = new FirmSearchField();
		NameFilterator filterator = new NameFilterator(this);
		TextComponentMatcherEditor matcherEditor = new TextComponentMatcherEditor<>(
				searchField.getTextField(), filterator);
		matcherEditor.setMode(TextMatcherEditor.CONTAINS);
		// CONTAINS mode means a typed fragment matches anywhere in a config name.
		FilterList filterList = new FilterList<>(allConfigs, matcherEditor);

		tableModel = new EventTableModel<>(filterList,
				new ConfigTableFormat(review));

		table = new FontScaledTable(tableModel);
		HideableColumnModel columnModel = (HideableColumnModel) table
				.getColumnModel();
		for (int i = 0; i < columnModel.getColumnCount(); i++) {
			columnModel.setColumnFixed(columnModel.getColumn(i), false);
		}

		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		table.getSelectionModel().addListSelectionListener(
				new SelectionListener(this));
		createButton = new JButton("Create");
		deleteButton = new JButton("Delete");
		refreshButton = new JButton("Refresh");

		rightPanel = new JPanel();
		rightPanel.setLayout(new GridBagLayout());

		PortFirstComparator comparator = new PortFirstComparator(this);

		// Sorting happens before filtering, so filtered rows keep the comparator's order.
		SortedList filteredProps = new SortedList<>(selectedProps, comparator);

		KeyValueFilterator keyValueFilterator = new KeyValueFilterator(this);

		TextComponentMatcherEditor tableFilterator = new TextComponentMatcherEditor<>(
				propertiesSearchField.getTextField(), keyValueFilterator);
		tableFilterator.setMode(TextMatcherEditor.CONTAINS);

		// The ThreadedMatcherEditor wrapper applies property filter changes off the typing thread.
		FilterList filteredList2 = new FilterList<>(filteredProps,
				new ThreadedMatcherEditor(tableFilterator));
		EventTableModel tableModel2 = new EventTableModel<>(
				filteredList2, new ConnectionTableFormat(this));

		propertiesTable = new ValueTable(this, tableModel2);
		// Column 1 gets a dialog editor titled "Full Description" for long values.
		TableColumn column = propertiesTable.getColumn(propertiesTable
				.getColumnName(1));


		column.setCellEditor(new TextDialogCellEditor(AdminTool.getInstance(),
				"Full Description"));

		HideableColumnModel columnModel2 = (HideableColumnModel) propertiesTable
				.getColumnModel();
		for (int i = 0; i < columnModel2.getColumnCount(); i++)
			columnModel2.setColumnFixed(columnModel2.getColumn(i), false);

		propertiesTable.setMinimumSize(new Dimension(800, 600));
		propertiesTable.putClientProperty("terminateEditOnFocusLost",
				Boolean.TRUE);

		propertiesTable
				.setCheckBoxAlignment(SwingConstants.LEFT);
		propertiesTable.setIntercellSpacing(new Dimension(2, 2));
		propertiesTable.setRowSelectionAllowed(false);

		TableUtils.setTabNavigation(propertiesTable);
		propertiesTable.getColumn("Default")
				.setMaxWidth(100);

		splitPane = new SplitPanel(JSplitPane.VERTICAL_SPLIT);

	}

	public final ConnectionObjectConfig getSelectedConfig() {
		return selectedConfig;
	}

	public final ConnectionObjectConfig getEditedConfig() {
		return editedConfig;
	}

	/**
	 * Copies each key/value of editedConfig into new pairs and stores them on selectedConfig; does
	 * nothing when no config is being edited.
	 */
	private void syncEditedProps() {
		if (editedConfig != null) {
			// Sync edited props
			KeyValuePairStrings[] editedProps = new KeyValuePairStrings[editedConfig
					.getProps().length];

			for (int i = 0; i < editedProps.length; i++) {
				editedProps[i] = new KeyValuePairStrings(editedConfig
						.getProps()[i].getKey(), editedConfig.getProps()[i]
						.getValue());
			}

			// selectedConfig is not null-checked here: callers reach this only after a selection
			// or creation has set it alongside editedConfig.
			selectedConfig.setProps(editedProps);
		}
	}

	/**
	 * Reloads the edited state from the table selection. Anything other than exactly one selected
	 * row clears the selection state and fires SELECTED_CHANGED with a null new value.
	 */
	final void onSelectionChanged() {
		int[] selectedRows = table.getSelectedRows();
		if (selectedRows.length != 1) {
			selectedConfig = null;
			editedConfig = null;
			selectedProps.clear();
			firePropertyChange("SELECTED_CHANGED", null, null);
			return;
		}
		int row = selectedRows[0];

		// Flushes edits of the previous config into it before selectedConfig is replaced.
		syncEditedProps();

		EventTableModel tableModel = (EventTableModel) table.getModel();
		// The row is bounds-checked against the model because the filter can shrink the table
		// between the selection and this call.
		if (row < tableModel.getRowCount()) {

			selectedConfig = (ConnectionObjectConfig) tableModel
					.getElementAt(row);
			editedConfig = (ConnectionObjectConfig) selectedConfig.clone();

			if (selectedConfig != null) {
				selectedProps.clear();

				Set properties = new HashSet();
				KeyValuePairStrings[] props;
				if ((props = selectedConfig.getProps()) != null) {
					for (KeyValuePairStrings pair : props) {
						// Keys ending in "Connections" are left out of the properties table.
						if (!pair.getKey().endsWith("Connections")) {
							properties.add(new KeyValuePairStrings(pair.getKey(), pair.getValue()));
						}
					}
				}
				
					// Default props are added after the config's own props into the same set, and
					// the whole set is then added to selectedProps in one call.
					for (KeyValuePairStrings pair : selectedConfig
							.getDefaultProps()) {
						properties.add(pair);
					}
				

				selectedProps.addAll(properties);
			}
			firePropertyChange("SELECTED_CHANGED", null, selectedConfig);
		}
	}

	/**
	 * Drops the selection state before fetching, so a failed or empty fetch leaves empty tables.
	 */
	public void reloadConfigs(boolean forceRefresh) {
		allConfigs.clear();
		selectedProps.clear();
		selectedConfig = null;
		editedConfig = null;

		ConnectionObjectConfig[] configs = fetchConfigs(forceRefresh);
		for (ConnectionObjectConfig config : configs) {
			allConfigs.add(config);
		}
	}

	public abstract ConnectionObjectConfig[] fetchConfigs(
			boolean forceServerRefresh);

	/**
	 * Reloads only when isReady returns false, which means there were no unsaved changes or they
	 * were discarded or saved. The previously selected config is then reselected by equality.
	 */
	public final void reloadAndReselect() {
		if (!isReady()) {
			ConnectionObjectConfig old = selectedConfig;
			reloadConfigs(true);
			selectRow(old);
		}
	}

	@Override
	public final boolean isConnected() {
		return dirty;
	}

	/**
	 * Returns true when the caller should stop: the user cancelled or closed the prompt, or the
	 * save failed. Returns false when nothing was dirty, or changes were discarded or saved, and
	 * in both latter cases the selection is re-read.
	 */
	@Override
	public final boolean isReady() {
		boolean result = false;

		if (dirty) {
			int response = DictionaryUtils.showConfirm(AdminTool.getInstance(),
					"Unsaved changes detected. Save changes?", "Connections",
					JOptionPane.YES_NO_CANCEL_OPTION);
			switch (response) {
			// Discarding clears the working copy before onSelectionChanged, so syncEditedProps
			// does not write the discarded edits back.
			case JOptionPane.NO_OPTION:
				dirty = false;
				editedConfig = null;
				onSelectionChanged();
				break;
			case JOptionPane.CANCEL_OPTION:
			case JOptionPane.CLOSED_OPTION:
				result = true;
				break;
			// On a successful save, dirty is cleared inside saveCurrent and the current selection
			// is reloaded.
			case JOptionPane.YES_OPTION:

				try {
					saveCurrent();
					onSelectionChanged();
				} catch (RemoteException ex) {
					AdminTool.showError("Error", "Failed to save changes", ex);
					result = true;
				} catch (SQLException ex) {
					AdminTool.showError("Error", "Failed to save changes", ex);
					result = true;
				}
				break;
			default:
				break;
			}
		}
		return result;
	}

	public void showNewConfigDialog() {
		if (!isReady()) {
			NewConnectionDialog dialog = new NewConnectionDialog(
					AdminTool.getInstance());
			RemoveActionListener actionListener = new RemoveActionListener(
					this, dialog);
			dialog.build(actionListener, null);
			dialog.setVisible(true);
		}
	}

	/**
	 * Creates a config from the dialog's name unless an equal config is already listed. Duplicates
	 * keep the dialog open with the name focused; on success the dialog is closed.
	 */
	public final void createConnection(NewConnectionDialog dialog) {
		String name = dialog.getName();
		if (Checks.hasText(name) ) {
			try {
				ConnectionObjectConfig config = createConfig(name);
				if (allConfigs.contains(config)) {
					JOptionPane.showMessageDialog(this,
							"Name already exists", "Error",
							JOptionPane.ERROR_MESSAGE);
					dialog.focusName();
				} else {
					// The new config becomes the selection so that syncEditedProps fills its props
					// from its own clone before it is sent to the server.
					selectedConfig = config;
					editedConfig = (ConnectionObjectConfig) selectedConfig.clone();
					syncEditedProps();
					
					AdminTool.getStaticDataServer().createConnectionObject(
							selectedConfig);
					// Reloads and clears dirty before reloadAndReselect, so its isReady check
					// passes without prompting.
					reloadConfigs(true);
					dirty = false;
					DictionaryUtils.showMessage(AdminTool.getInstance(),
							"Creation successful", "Connections",
							JOptionPane.INFORMATION_MESSAGE);
					reloadAndReselect();
					reloadConfigs(true);
					// Selecting by equality finds the new row even though the reload put new
					// objects in allConfigs.
					selectRow(config);
					dialog.dispose();
				}
			} catch (RemoteException ex) {
				AdminTool.showError("Error", "Failed to create connection", ex);
			} catch (SQLException ex) {
				AdminTool.showError("Error", "Failed to create connection", ex);
			}
		} else {
			if (!Checks.hasText(name)) {
				DictionaryUtils.showMessage(AdminTool.getInstance(),
						"Name cannot be blank", "Error",
						JOptionPane.WARNING_MESSAGE);
			} else {
				DictionaryUtils.showMessage(AdminTool.getInstance(),
						"Type cannot be blank", "Error",
						JOptionPane.WARNING_MESSAGE);
			}
		}
	}

	public abstract ConnectionObjectConfig createConfig(String name);

	/**
	 * Always returns true; a failed save is reported only by the thrown exceptions, which leave
	 * dirty set.
	 */
	public boolean saveCurrent() throws RemoteException,
			SQLException {
		if (selectedConfig != null) {
			syncEditedProps();
			
			AdminTool.getStaticDataServer().saveConnectionObject(selectedConfig);
			dirty = false;
		}
		return true;
	}

	/**
	 * Selects every row whose config equals the given one, replacing the current selection. A null
	 * config matches no row.
	 */
	void selectRow(ConnectionObjectConfig config) {
		EventTableModel model = (EventTableModel) table.getModel();
		for (int i = 0; i < model.getRowCount(); i++) {
			ConnectionObjectConfig availCfg = (ConnectionObjectConfig) model.getElementAt(i);
			if (availCfg.equals(config)) {
				table.changeSelection(i, i, false, false);
			}
		}
	}

	@Override
	public final void disconnect() {
		if (propertiesTable.getCellEditor() != null)
			propertiesTable.getCellEditor().stopCellEditing();
	}

	public final void selectConfig(ConnectionObjectConfig nextSelected) {
		selectRow(nextSelected);
	}

	/**
	 * Deletes the selected configs that nothing else uses. Each config in use by trader groups or
	 * other connection objects is skipped and reported, and the rest are deleted in one server
	 * call.
	 */
	public final void deleteSelected() {
		int[] rows = table.getSelectedRows();
		if (rows.length > 0) {
			String message = "Really delete the selected " + rows.length
					+ " connection object(s)?";
			int response = DictionaryUtils.showConfirm(AdminTool.getInstance(),
					message, "Confirm", JOptionPane.YES_NO_OPTION);
			if (response == JOptionPane.YES_OPTION) {

				// Gathered by object from the filtered model before any dialog can change the
				// table.
				Set selected = new HashSet();

				for (int i : rows) {
					selected.add(((EventTableModel) table.getModel())
							.getElementAt(i));

				}

				try {

					boolean skipAll = false;

					Set blocked = new HashSet();

					// Fetched once and reused for every selected config's usage check.
					TraderGroupWithKeys[] allTraderINIValues = AdminTool.getStaticDataServer().getAllTraderINIValues();
					for (Iterator iterator = selected.iterator(); iterator.hasNext();) {
						ConnectionObjectConfig config = (ConnectionObjectConfig) iterator.next();

						ConnectionUsageIndex index = new ConnectionUsageIndex(
								config, getDependentConfigs(),
								allTraderINIValues,
								UserSettingsUtils.getUserSettingsKeys());

						Set tradingGroups = index.getTraderGroups();
						Set priceServiceConfigs = index
								.getConnectionObjects();

						// A config used by any trader group or connection object is blocked,
						// whether or not the message below is shown.
						if (tradingGroups.size() > 0
								|| priceServiceConfigs.size() > 0) {
							blocked.add(config);
							if (!skipAll) {
								StringBuilder sb = new StringBuilder();
								sb.append("Cannot delete ");
								sb.append(config.getName());
								sb.append(" because it is in use by the following:");
								sb.append(System.getProperty("line.separator"));
								sb.append(System.getProperty("line.separator"));
								if (tradingGroups.size() > 0) {
									sb.append("Groups:");
									sb.append(System
											.getProperty("line.separator"));
									for (Iterator iterator2 = tradingGroups
											.iterator(); iterator2.hasNext();) {
										TraderGroupWithKeys tg = (TraderGroupWithKeys) iterator2
												.next();
										sb.append(tg.getTg().getTraderGroupDescription());
										sb.append(System
												.getProperty("line.separator"));
									}
								}
								if (priceServiceConfigs.size() > 0) {
									if (tradingGroups.size() > 0) {
										sb.append(System
												.getProperty("line.separator"));
									}
									sb.append("Price Service Configs:");
									sb.append(System
											.getProperty("line.separator"));
									for (Iterator iterator2 = priceServiceConfigs
											.iterator(); iterator2.hasNext();) {
										ConnectionObjectConfig p = (ConnectionObjectConfig) iterator2
												.next();
										sb.append(p.getName());
										sb.append(System
												.getProperty("line.separator"));
									}
								}
								// With several rows, Skip (0) goes on to the next config, Skip All
								// (1) hides later messages, and Cancel (2) returns before anything
								// is deleted. With one row, a plain error message is shown.
								if (rows.length > 1) {
									Object[] options = { "Skip", "Skip All",
											"Cancel" };
									int choice = DictionaryUtils.showOption(
											AdminTool.getInstance(), 
											sb.toString(),
											"Error",
											JOptionPane.DEFAULT_OPTION,
											JOptionPane.QUESTION_MESSAGE, null,
											options, options[0]);
									switch (choice) {
									case 1:
										skipAll = true;
										break;
									case 2:
										return;
									}
								} else {
									DictionaryUtils.showMessage(
											AdminTool.getInstance(),
											sb.toString(), "Error",
											JOptionPane.ERROR_MESSAGE);
								}
							}
						}
					}
					// For example, with three selected and one in use, two configs are passed to
					// beforeDelete and deleted.
					selected.removeAll(blocked);
					if (selected.size() > 0) {
						beforeDelete(selected);
						AdminTool
								.getStaticDataServer()
								.deleteConnectionObjects(
										(ConnectionObjectConfig[]) selected
												.toArray(new ConnectionObjectConfig[selected
														.size()]));
						// dirty is cleared first so reloadAndReselect reloads without a save
						// prompt.
						dirty = false;
						reloadAndReselect();
					}
				} catch (Exception ex) {
					AdminTool.showError("Error",
							"An error occured deleting the connection", ex);
				}
			}
		}
	}

	public abstract void beforeDelete(Set selected);

	public abstract ConnectionObjectConfig[] getDependentConfigs();

	public final void markDirty(boolean checkBoxChanged) {
		dirty = true;
	}

	/**
	 * Swaps two entries of allConfigs by their indexes in that list, and the filtered table
	 * follows the change; equal indexes leave the list unchanged.
	 */
	void swapConfigs(int first, int second) {
		ConnectionObjectConfig firstConfig = (ConnectionObjectConfig) allConfigs.get(first);
		ConnectionObjectConfig secondConfig = (ConnectionObjectConfig) allConfigs.get(second);
		allConfigs.set(first, secondConfig);
		allConfigs.set(second, firstConfig);
	}

}
