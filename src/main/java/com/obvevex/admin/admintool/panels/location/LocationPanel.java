/*
 * Builds the desk setup panel, with one TableRow per trader, filtered by trader name text and by
 * desk, then sorted and shown through DeskTableFormat. The add and remove buttons change desks on
 * the server, then refill the header combo's desk names and the table format's desk cache. Save
 * sends every changed row's trader and desk in one call, then backs up all rows; Undo restores all
 * rows. An AdminTool listener and a popup menu also change row desks, the menu by copying one
 * trader's desk to the selected rows.
 */
package com.obvevex.admin.admintool.panels.location;

import app.admin.AdminEvent;
import app.admin.AdminTool;
import app.admin.ErrorDialog;
import app.admin.FirmSearchField;
import app.admin.FontScaledTable;
import app.admin.SessionContext;
import app.admin.ValueListener;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.FilterList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.ObservableElementList;
import ca.odell.glazedlists.SortedList;
import ca.odell.glazedlists.TextFilterator;
import ca.odell.glazedlists.gui.TableFormat;
import ca.odell.glazedlists.matchers.CompositeMatcherEditor;
import ca.odell.glazedlists.matchers.TextMatcherEditor;
import ca.odell.glazedlists.matchers.ThreadedMatcherEditor;
import ca.odell.glazedlists.swing.AutoCompleteSupport;
import ca.odell.glazedlists.swing.EventTableModel;
import ca.odell.glazedlists.swing.TextComponentMatcherEditor;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.admin.Desk;
import com.obvevex.ostp.clientserver.admin.DeskComparator;
import com.obvevex.ostp.clientserver.user.Trader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocationPanel extends JPanel {

	final static Logger log = LoggerFactory.getLogger(LocationPanel.class);
	private static final long serialVersionUID = 1L;
	final JTable table = new FontScaledTable();
	final JComboBox deskCombo = new JComboBox();
	private final JPanel headerPanel = new JPanel();
	private final JPanel controlPanel = new JPanel();
	private final JButton addButton = new JButton("+");
	private final JButton removeButton = new JButton("-");
	private final JLabel titleLabel = DictionaryUtils.createLabel("Desk Setup");

	/**
	 * Rows go in through tableRows; the bean connector makes a change to a TableRow property fire
	 * an update, so filtering, sorting and the table refresh after an edit.
	 */
	private final EventList sourceRows = GlazedLists.threadSafeList(new BasicEventList());
	private final ObservableElementList.Connector connector = GlazedLists.beanConnector(TableRow.class);
	final EventList tableRows = new ObservableElementList(sourceRows, connector);

	final DeskFilterEditor deskFilter = new DeskFilterEditor(deskCombo);
	/**
	 * Replaced by loadDeskNames in the constructor before auto-complete is installed on it; after
	 * that, add and remove clear and refill this same list in place, so the installed list sees
	 * the new names.
	 */
	EventList deskNames = new BasicEventList();

	private final JButton saveButton = new JButton("Save");
	private final JButton undoButton = new JButton("Undo");
	private final JLabel deskLabel = new JLabel("<html><b>Desk : </b></html>");

	private final JPanel searchPanel = new JPanel();
	private final FirmSearchField filterField = new FirmSearchField();

	LocationPopupMenu popupMenu = new LocationPopupMenu();
	/**
	 * Holds a trader name read from column 0, not a desk; the empty string means nothing has been
	 * copied yet.
	 */
	String selectedLocation = "";

	/**
	 * Built with deskFilter so that desk edits in the table feed the same filter the header combo
	 * drives.
	 */
	final TableFormat tableFormat = new DeskTableFormat(deskFilter);

	public LocationPanel(Trader[] traders) {
		setLayout(new BorderLayout(0, 0));
		JPanel panel = new JPanel();
		add(panel, BorderLayout.NORTH);
		panel.setLayout(new BorderLayout(0, 0));

		headerPanel.setBackground(Color.GRAY);
		panel.add(headerPanel, BorderLayout.NORTH);
		headerPanel.setLayout(new BorderLayout(0, 0));

		headerPanel.add(titleLabel, BorderLayout.NORTH);

		panel.add(controlPanel);
		controlPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 2));
		filterField.getTextField().setColumns(25);

		deskCombo.setPreferredSize(new Dimension(100, 21));

		controlPanel.add(filterField);

		JScrollPane pane = new JScrollPane();
		add(pane, BorderLayout.CENTER);

		table.setShowHorizontalLines(false);
		table.setShowVerticalLines(false);
		pane.setViewportView(table);

		addButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {

				String deskName = null;
				// Asks again while the input is empty; Cancel yields null and ends without saving.
				while ((deskName = (String) JOptionPane.showInputDialog(AdminTool.getInstance(), "Input location name", "Add New Location ", JOptionPane.PLAIN_MESSAGE,
						null, null, "")) != null && deskName.equals("")) {
					JOptionPane.showMessageDialog(null, "Invalide location name !");
				}
				if (deskName == null)
					return;
				try {
					AdminTool.getStaticDataServer().saveDesk(deskName.toUpperCase());
					// Order matters: the server and AdminTool caches are refreshed first, then the
					// combo names, then the table format's desk array, so new cell combos list the
					// added desk.
					AdminTool.loadDesks();
					deskNames.clear();
					EventList list = LocationPanel.loadDeskNames();
					deskNames.addAll(list);
					((DeskTableFormat) tableFormat).reloadDesks();
					JOptionPane.showMessageDialog(null, "Location successfully added");
				} catch (Exception ex) {
					ErrorDialog.showError(AdminTool.getInstance(), "Error", "Failed to add Desk", ex);
					AdminTool.getLogger().error(ex.getLocalizedMessage(), ex);
				}
			}
		});

		removeButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				String deskName = (String) deskCombo.getSelectedItem();
				// "ALL" and "NONE" are the entries loadDeskNames puts before the server desks, so
				// they cannot be deleted as desks.
				if (deskName.equals("ALL") || deskName.equals("NONE") || deskName.equals("-")) {
					JOptionPane.showMessageDialog(null, "Cannot delete [" + deskName + "] !");
					return;
				}

				int choice = 0;
				if ((choice = JOptionPane.showConfirmDialog(null, "This location will be removed, proceed ?", "Delete confirmation", JOptionPane.YES_NO_OPTION)) != JOptionPane.YES_OPTION)
					return;
				try {
					AdminTool.getStaticDataServer().deleteDesk(deskName);
					AdminTool.loadDesks();
					SessionContext sc = null;
					// Only the trader of the active tab is notified, and only when a tab is
					// active.
					if ((sc = AdminTool.getActiveTab()) != null) {
						Trader trader = sc.getTrader2();
						AdminTool.notifyTradersChanged(new Trader[] { trader }, true);
					}
					deskNames.clear();
					EventList list = LocationPanel.loadDeskNames();
					deskNames.addAll(list);
					// Index 0 is "ALL" after the refill, so the header combo goes back to its
					// first entry.
					deskCombo.setSelectedIndex(0);
					((DeskTableFormat) tableFormat).reloadDesks();
					JOptionPane.showMessageDialog(null, "Location successfully deleted");
				} catch (Exception ex) {
					ErrorDialog.showError(AdminTool.getInstance(), "Error", "Failed to delete Desk", ex);
					AdminTool.getLogger().error(ex.getLocalizedMessage(), ex);
				}
			}
		});

		saveButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {

				List<TableRow> rows = new ArrayList<TableRow>();

				// Collects only rows reporting a change; with 3 of 10 rows edited, two arrays of 3
				// are sent, and entry i pairs trader i with desk i.
				for (Iterator iterator = tableRows.iterator(); iterator.hasNext();) {
					TableRow row = (TableRow) iterator.next();
					if (row.isDataChanged())
						rows.add(row);
				}

				if (rows.size() > 0) {
					List<String> traderNames = new ArrayList<String>();
					List<String> locationNames = new ArrayList<String>();

					for (TableRow row : rows) {
						traderNames.add(row.getTraderName());
						locationNames.add(row.getDeskDesc());
					}

					try {
						AdminTool.getStaticDataServer().saveTradersDesks(traderNames.toArray(new String[0]), locationNames.toArray(new String[0]));
						// Runs only after the server call returns, so on failure no row is backed
						// up and Undo can still restore the earlier desks.
						for (Iterator iterator = tableRows.iterator(); iterator.hasNext();) {
							TableRow row = (TableRow) iterator.next();
							row.backupChange();
						}

						List<Trader> traders = new ArrayList<Trader>();
						for (TableRow row : rows) {
							traders.add(row.getTrader());
						}

						AdminTool.notifyTradersChanged(traders.toArray(new Trader[0]), true);
						JOptionPane.showMessageDialog(null, "[" + rows.size() + "] Trader(s) saved successfully");
					} catch (Exception ex) {
						ErrorDialog.showError(AdminTool.getInstance(), "Error", "Failed save traders desks", ex);
						AdminTool.getLogger().error(ex.getLocalizedMessage(), ex);
					}
				} else {
					JOptionPane.showMessageDialog(null, "Nothing to save");
				}

			}
		});

		undoButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				// Restores every row, clears the desk filter values recorded by edits, and
				// repaints so the rebuilt cell combos show the restored desks.
				for (Iterator iterator = tableRows.iterator(); iterator.hasNext();) {
					TableRow row = (TableRow) iterator.next();
					row.restoreChange();
				}

				deskFilter.clearValues();
				table.repaint();
			}
		});

		controlPanel.add(searchPanel);

		controlPanel.add(deskLabel);
		controlPanel.add(deskCombo);

		for (int i = 0; i < traders.length; i++) {
			// Each row wraps a new Trader built from the given one.
			tableRows.add(new TableRow(new Trader(traders[i])));
		}

		deskNames = loadDeskNames();

		deskCombo.setPreferredSize(new Dimension(270, 21));
		controlPanel.add(addButton);
		controlPanel.add(removeButton);

		TextComponentMatcherEditor nameMatcher = new TextComponentMatcherEditor(filterField.getTextField(), new TextFilterator() {
			public final void getFilterStrings(List list, Object data) {
				TableRow row = (TableRow) data;
				list.add(row.getTraderName());
			}
		});
		// Both matchers go into one composite; a row is shown only when its trader name matches
		// the text field and the desk filter accepts it.
		EventList matcherList;
		(matcherList = new BasicEventList()).add(nameMatcher);
		matcherList.add(deskFilter);

		CompositeMatcherEditor cme = new CompositeMatcherEditor(matcherList);
		// ThreadedMatcherEditor applies filter changes on a background thread.
		FilterList filterList = new FilterList(tableRows, new ThreadedMatcherEditor(cme));

		SortedList sortedList = new SortedList(filterList);
		EventTableModel tableModel = new EventTableModel(sortedList, tableFormat);
		table.setModel(tableModel);

		JPanel southPanel = new JPanel();
		add(southPanel, BorderLayout.SOUTH);
		southPanel.add(saveButton);
		southPanel.add(undoButton);

		try {
			// Auto-complete must be installed on the Swing thread: directly when this constructor
			// already runs on it, else through invokeAndWait.
			Runnable installAutoComplete = new Runnable() {

				public final void run() {
					AutoCompleteSupport columnAutoCompleteSupport = AutoCompleteSupport.install(deskCombo, deskNames);
					// With STARTS_WITH and strict mode, typed text filters names by prefix and the
					// combo keeps only values from deskNames.
					columnAutoCompleteSupport.setFilterMode(TextMatcherEditor.STARTS_WITH);
					columnAutoCompleteSupport.setStrict(true);
					deskCombo.setSelectedIndex(0);
					deskCombo.addActionListener(new ActionListener() {

						public final void actionPerformed(ActionEvent e) {
							// Picking a desk in the header combo drops the desk values recorded by
							// table edits.
							deskFilter.clearValues();
						}
					});
				}
			};
			if (SwingUtilities.isEventDispatchThread())
				installAutoComplete.run();
			else
				SwingUtilities.invokeAndWait(installAutoComplete);
		} catch (Exception ex) {
			ErrorDialog.showError(AdminTool.getInstance(), "Error", "Failed to add Desk", ex);
			AdminTool.getLogger().error(ex.getLocalizedMessage(), ex);
		}

		AdminTool.addListener(new ValueListener() {

			public final void valueChanged(AdminEvent e) {
				// Type 3 events carry traders; each trader updates the first row with the same
				// name, and traders with no row are ignored.
				if (e.getType() == 3) {
					TableRow row = null;
					Trader[] traders = e.getTraders();
					int i = 0;
					for (int l = traders.length; i < l; i++) {
						Trader trader = traders[i];
						for (Iterator iterator = tableRows.iterator(); iterator.hasNext();) {
							row = (TableRow) iterator.next();
							if (trader.getTrader().equals(row.getTraderName())) {
								row.setDeskID(trader.getDeskID());
								row.setDeskDesc(trader.deskDesc);
								break;
							}
						}
					}
				}
			}
		});

		popupMenu.addMenuAction("Copy Trader's Location         ", new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				int row = table.getSelectedRow();
				// Column 0 holds the trader name, so the name of the selected view row is stored
				// for the paste action.
				selectedLocation = table.getValueAt(row, 0).toString();
			}
		});

		// Applies the copied trader's current desk to every selected row, found by the trader name
		// in column 0. Any exception stops the loop and is logged, and the message reports how
		// many rows were set before that; with 3 selected rows and no failure it reads "copied to
		// 3 trader(s)".
		popupMenu.addMenuAction("Paste Location", new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				int count = 0;
				String deskDesc = "";
				int[] rows = table.getSelectedRows();
				String output = "";
				try {
					TableRow fromRow = findRow(selectedLocation);
					Desk desk = fromRow.getDesk();
					deskDesc = desk.getDeskDesc();
					for (int row : rows) {
						String traderName = table.getValueAt(row, 0).toString();
						TableRow toRow = findRow(traderName);
						toRow.setDesk(desk);
						count++;
					}
				} catch (Exception ex) {
					log.error(ex.getMessage(), ex);
				} finally {
					// A null description is shown as "-" in the message.
					deskDesc = deskDesc == null ? "-" : deskDesc;
					table.repaint();
					output = count == 0 ? "No location to paste" : "Location [" + deskDesc + "] copied to " + count + " trader(s)";
					JOptionPane.showMessageDialog(null, output);
				}
			}
		});

		table.addMouseListener(new MouseAdapter() {

			public void mouseReleased(MouseEvent e) {

				// Copy takes one trader, so it is disabled when more than one row is selected.
				if (table.getSelectedRows().length > 1) {
					popupMenu.setMenuItemEnabled("Copy Trader's Location         ", false);
				} else {
					popupMenu.setMenuItemEnabled("Copy Trader's Location         ", true);
				}

				// The paste label is taken from the copied trader's current desk, read again on
				// each release.
				if (!selectedLocation.equals("")) {
					TableRow row = findRow(selectedLocation);
					String deskDesc = row.getDeskDesc();
					popupMenu.setPasteLabel(deskDesc);
				}

				int row = 0;
				// The popup opens only when some row is selected and the release is the platform's
				// popup trigger on the table.
				if ((row = table.getSelectedRow()) < 0)
					return;

				if (e.isPopupTrigger() && e.getComponent() instanceof JTable) {
					popupMenu.show(e.getComponent(), e.getX(), e.getY());
				}
			}
		});

	}

	/**
	 * Returns "ALL" and "NONE" followed by the description of each server desk in DeskComparator
	 * order; on failure it shows the error and returns what was added before it, at least the two
	 * fixed entries.
	 */
	static EventList loadDeskNames() {
		EventList desks = new BasicEventList();
		try {
			desks.add("ALL");
			desks.add("NONE");
			EventList list;
			AdminTool.getDesks();
			list = GlazedLists.eventList(Arrays.asList(AdminTool.getStaticDataServer().getDesks()));
			SortedList sortedList = new SortedList(list, new DeskComparator());
			for (Iterator iterator = sortedList.iterator(); iterator.hasNext();) {
				Desk desk = (Desk) iterator.next();
				desks.add(desk.getDeskDesc());
			}
		} catch (Exception ex) {
			ErrorDialog.showError(AdminTool.getInstance(), "Error", "can't retrieve desks from database !", ex);
			AdminTool.getLogger().error(ex.getLocalizedMessage(), ex);
		}
		return desks;
	}

	/**
	 * Scans all rows, not only the filtered view, by exact trader name; returns null when no row
	 * matches.
	 */
	private TableRow findRow(String traderName) {
		for (Iterator iterator = tableRows.iterator(); iterator.hasNext();) {
			TableRow tableRow = (TableRow) iterator.next();
			if (tableRow.getTraderName().equals(traderName))
				return tableRow;
		}
		return null;
	}

}
