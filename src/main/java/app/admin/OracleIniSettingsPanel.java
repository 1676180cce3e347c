/*
 * Builds the Oracle ini settings editor: a filter field, a table, and Copy, Add, Undo and Save
 * buttons, each wired to a listener that receives this panel. settings holds the displayed rows
 * and feeds the table through a text filter, iniModel holds the stored settings, and
 * changeTracker's enabled state is the unsaved-changes flag that Add, Delete, cell edits, Save and
 * Undo set or read. Rows are loaded from iniModel once, at the end of construction.
 */
package app.admin;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.FilterList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.matchers.TextMatcherEditor;
import ca.odell.glazedlists.matchers.ThreadedMatcherEditor;
import ca.odell.glazedlists.swing.EventTableModel;
import ca.odell.glazedlists.swing.TextComponentMatcherEditor;

import com.obvevex.ostp.clientserver.staticdata.OracleIniSetting;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * Oracle Ini Settings panel
 */

public final class OracleIniSettingsPanel extends JPanel {

	private static final long serialVersionUID = -4857882044649583918L;

	/**
	 * Raised by any edit and cleared after a successful save or an undo; while it is off, Save
	 * only reports that there is nothing to save and Undo does nothing.
	 */
	final MessageParser changeTracker = new MessageParser();

	final TableUtils iniModel = new TableUtils();

	private final FirmSearchField filterField = new FirmSearchField();

	/**
	 * Wrapped with GlazedLists.threadSafeList; the listeners add, remove, clear and sort it
	 * directly, and the table shows it through the filter.
	 */
	final EventList settings = GlazedLists.threadSafeList(new BasicEventList()); // EventList of settings

	private ActionListener deleteListener = new DeleteIniSettingListener(this);

	private ActionListener saveListener = new SaveIniSettingsListener(this);

	private ActionListener addListener = new AddIniSettingListener(this);

	private ActionListener undoListener = new ReloadIniSettingsListener(this);

	private ActionListener copyListener = new CopyIniSettingsListener(this);


	/**
	 * Static, so the table of the most recently constructed panel is the one
	 * DeleteIniSettingListener reads.
	 */
	static RichTable table;

	private static JButton addButton, saveButton, undoButton, copyButton;


	public OracleIniSettingsPanel() {

		JSplitPane splitPane = new SplitPanel(JSplitPane.VERTICAL_SPLIT);

		// Create a model of the data.

		IniSettingFilterator filterator = new IniSettingFilterator(this);
		TextComponentMatcherEditor matcher = new TextComponentMatcherEditor(filterField.getTextField(), filterator);
		matcher.setMode(TextMatcherEditor.CONTAINS);

		// ThreadedMatcherEditor applies changes to the filter text off the event thread; CONTAINS
		// matches the typed text anywhere in a key or value.
		FilterList filterList = new FilterList(settings, new ThreadedMatcherEditor(matcher));
		OracleIniSettingTableFormat tf = new OracleIniSettingTableFormat(deleteListener, iniModel);

		EventTableModel nessieOutTableModel = new EventTableModel(filterList, tf);
		table = new IniSettingsTable(this, nessieOutTableModel);

		// commit edits when the table loses focus
		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

		//Create the buttons
		copyButton = new JButton("Copy");
		addButton = new JButton("Add");
		saveButton = new JButton("Save");
		undoButton = new JButton("Undo");


		copyButton.addActionListener(copyListener);
		addButton.addActionListener(addListener);
		saveButton.addActionListener(saveListener);
		undoButton.addActionListener(undoListener);

		// set delete col width
		int width = 50;
		// JTable.getColumn throws IllegalArgumentException unless the table format names a column
		// Delete; the three calls pin that column at 50 pixels.
		table.getColumn("Delete").setPreferredWidth(width);
		table.getColumn("Delete").setMinWidth(width);
		table.getColumn("Delete").setMaxWidth(width);

		setLayout(new BorderLayout());
		JPanel tablePanel = new JPanel();
		JScrollPane sp = new JScrollPane(table);

		JPanel buttonPanel = new JPanel(new GridLayout(1, 0, 5, 5));
		buttonPanel.add(copyButton);
		buttonPanel.add(addButton);
		buttonPanel.add(undoButton);
		buttonPanel.add(saveButton);

		JLabel label = DictionaryUtils.createLabel("Oracle Ini Settings");
		// Giving the field the same 350-pixel minimum, preferred and maximum width keeps the
		// layout from stretching or shrinking it.
		Dimension dim= new Dimension(350, (int)filterField.getPreferredSize().getHeight());
		filterField.setMinimumSize(dim);
		filterField.setPreferredSize(dim);
		filterField.setMaximumSize(dim);

		tablePanel.setLayout(new GridBagLayout());  
		tablePanel.add(label, new GridBagConstraints(0, 0, 1, 1, 1.0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
		tablePanel.add(filterField, new GridBagConstraints(0, 1, 1, 1, 1.0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		tablePanel.add(sp, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 0, 5, 5), 0, 0));
		// A gridwidth of 0 is GridBagConstraints.REMAINDER; the buttons sit right-aligned below
		// the table.
		tablePanel.add(buttonPanel, new GridBagConstraints(0, 4, 0, 1, 1.0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));


		splitPane.add(tablePanel);

		setLayout(new BorderLayout());
		add(splitPane);
		// Called last, after the table is wired, so the loaded rows pass through the filter into
		// the table model.
		loadSettings();
	}

	private void loadSettings() {
		OracleIniSetting[] iniSettings = iniModel.getSettingsArray();
		for (OracleIniSetting setting : iniSettings) {
			settings.add(setting);
		}
	}
}
