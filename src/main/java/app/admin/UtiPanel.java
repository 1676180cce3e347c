/*
 * Editor panel for one trader's UTI records. It loads them from the static data server into a
 * thread-safe event list and shows them in a table with a Delete column and an Add button. On
 * promptSave it asks the user, strips blank rows, validates, and sends the whole list back. The
 * records list and the exchanges set are shared with the listeners and table format that edit
 * them. A MessageParser's enabled flag marks unsaved changes for isDirty, and revert reloads from
 * the server and clears it.
 */
package app.admin;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.FilterList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.swing.EventTableModel;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.user.UTIRecord;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * Panel for managing UTI exchanges.
 */
public final class UtiPanel extends JPanel implements Serializable
{
	private static final long serialVersionUID = -869431300655491453L;
	RichTable table;
	EventList records;
	private static JButton addButton;

	/**
	 * Its enabled state is the unsaved-changes flag: cell edits and row deletions set it, and a
	 * successful save or a revert clears it.
	 */
	final MessageParser dirty;

	/**
	 * Exchanges of the loaded records. It is shared with the table format and with
	 * RemoveRowListener, which removes an exchange when its row is deleted.
	 */
	final Set exchanges;

	private final TraderEditorPanel traderSource;

	public UtiPanel(TraderEditorPanel traderSource)
	{
		this.dirty = new MessageParser();
		this.traderSource = traderSource;
		exchanges = new HashSet();

		JSplitPane splitPane = new SplitPanel(0);

		// Wrapped as a thread-safe list, so reads and writes from the listeners and from the load
		// and save code go through its locking.
		this.records = GlazedLists.threadSafeList(new BasicEventList());
		this.reload();

		RemoveRowListener removeRowListener = new RemoveRowListener(this);

		// Built without a matcher, so the filter list shows every record, including ones added
		// later through records.
		FilterList filteredModel = new FilterList(records);
		UtiRecordTableFormat tableFormat = new UtiRecordTableFormat(dirty,removeRowListener,exchanges);
		EventTableModel model = new EventTableModel(filteredModel,tableFormat);
		table = new UtiTable(this,model,false);
		// Commits any cell edit in progress when the table loses focus, so a value typed just
		// before clicking a button is kept.
		table.putClientProperty("terminateEditOnFocusLost",Boolean.TRUE);
		table.getColumn("Delete").setPreferredWidth(50);
		table.getColumn("Delete").setMinWidth(50);
		table.getColumn("Delete").setMaxWidth(50);

		addButton = new JButton("Add");
		addButton.addActionListener(new AddRecordListener(this));

		this.reload();

		setLayout(new BorderLayout());

		JPanel uti = new JPanel();

		JScrollPane tableScrollPane = new JScrollPane(this.table);
		JPanel buttonsPanel = new JPanel(new GridLayout(1,0,5,5));
		buttonsPanel.add(addButton);

		int height = 130;
		// The width comes from the table's own preferred viewport size, while the height is fixed
		// at 130 pixels.
		double preferredWidth = table.getPreferredScrollableViewportSize().getWidth();
		tableScrollPane.setPreferredSize(new Dimension((int) preferredWidth,height));

		JLabel uti_LBL = DictionaryUtils.createLabel("UTI");

		uti.setLayout(new GridBagLayout());
		uti.add(uti_LBL,new GridBagConstraints(0,0,1,1,1.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,5,0),0,0));
		uti.add(tableScrollPane,new GridBagConstraints(0,1,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(5,0,5,5),0,0));
		uti.add(buttonsPanel,new GridBagConstraints(0,2,1,1,1.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(0,0,5,5),0,0));

		splitPane.add(uti);

		setLayout(new BorderLayout());
		add(splitPane,BorderLayout.CENTER);
	}

	void reload()
	{
		this.loadModel();
	}

	public final boolean isDirty()
	{
		return dirty.isEnabled();
	}

	public final void promptSave()
	{
		String [] options =
		{ "Yes","No" };
		OptionDialog op = new OptionDialog(AdminTool.getInstance(),"Save UTI","Some UTI changes have not been saved. Save changes?",options);

		// The default is index 1, "No". Only index 0, "Yes", saves, so choosing No or dismissing
		// leaves the edits unsaved and the dirty flag set.
		int choice = op.promptChoiceWithDefault(1);

		if (choice == 0)
		{
			// Blank rows are collected first and removed afterwards, so the list is not changed
			// while it is being iterated.
			List<UTIRecord> emptyRecords = new ArrayList<UTIRecord>();
			for (Object recObj : records)
			{
				UTIRecord record = (UTIRecord) recObj;
				// Only rows missing both exchange and number count as blank; a row with just one
				// of them set stays and then fails validation.
				if (record.getExchange() == null && record.getNumber() == null)
					emptyRecords.add(record);
			}

			for (UTIRecord record : emptyRecords)
				records.remove(record);

			// When validation fails it has already shown its messages, and nothing is sent.
			if (validateRecords())
			{
				UTIRecord[] utis = (UTIRecord[]) records.toArray(new UTIRecord[records.size()]);
				try
				{
					AdminTool.getStaticDataServer().saveUTIs(traderSource.getTraderName(),utis);
					// Cleared only once saved, so a failed save stays pending.
					this.dirty.setEnabled(false);
				}
				catch (Exception e)
				{
					AdminTool.showError("ERROR","Failed to save",e);
				}
				// Runs after every save attempt, whether it succeeded or failed, and orders
				// records by exchange with a null exchange first.
				Collections.sort(records,new ExchangeComparator3(this));
			}
		}

	}

	/**
	 * Checks every record and reports each missing field in its own error dialog. For example, two
	 * rows each missing both fields raise four dialogs before false is returned.
	 */
	private boolean validateRecords()
	{
		boolean valid = true;

		List exchangeList = new ArrayList();
		for (Object obj : this.records)
		{
			UTIRecord record = (UTIRecord) obj;
			if (record.getExchange() == null)
			{
				JOptionPane.showMessageDialog(AdminTool.getInstance(),"Exchange must be set.","Error",JOptionPane.ERROR_MESSAGE);
				valid = false;
			}
			else
			{
				exchangeList.add(record.getExchange());
			}
			if (record.getNumber() == null)
			{
				JOptionPane.showMessageDialog(AdminTool.getInstance(),"Number must be set for uti exchange <" + record + ">","Error",JOptionPane.ERROR_MESSAGE);
				valid = false;
			}
		}

		return valid;
	}

	public final void revert()
	{
		this.loadModel();
		this.dirty.setEnabled(false);
	}

	/**
	 * Clears both records and exchanges first, so a load replaces the content rather than adding
	 * to it. If loadUTIs fails or returns null, both stay empty, and a failure is also reported.
	 */
	private void loadModel()
	{
		this.records.clear();
		this.exchanges.clear();

		String traderName = traderSource.getTraderName();
		try
		{
			UTIRecord[] utis = AdminTool.getStaticDataServer().loadUTIs(traderName);
			if (utis != null)
			{
				for (UTIRecord uti : utis)
				{
					records.add(uti);
					this.exchanges.add(uti.getExchange());
				}
			}
		}
		catch (Exception e)
		{
			AdminTool.showError("ERROR","Failed to load model",e);
		}
	}
}
