package app.admin;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.FilterList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.swing.EventTableModel;
import ca.odell.glazedlists.swing.TextComponentMatcherEditor;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.user.CommissionUserRecord;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.Serializable;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * Panel for the commission and carry rates of the selected trader, one row per instrument of the
 * exchange chosen in the exchange box. The server sends a record for every instrument, with no
 * rates where none is set; only records holding a rate are sent back on save.
 */
public final class CommissionPanel extends JPanel implements Serializable
{
	private static final long serialVersionUID = -3164201377462389142L;

	/**
	 * Shared by every rate cell editor of the table, so rates take digits and a decimal point
	 * only.
	 */
	final Document numericFilter = new RestrictedTextDocument("0123456789.", 10);

	/**
	 * The exchange whose instruments are shown; "-" shows none.
	 */
	final JComboBox exchangeBox;

	private final EventList records;

	/**
	 * The records that hold at least one rate: what saveChanges sends.
	 */
	private final FilterList nonEmptyRecords;

	private final NonEmptyRecordMatcherEditor nonEmptyMatcherEditor;

	private final CommissionTable table;

	private final TraderEditorPanel traderSource;

	private boolean dirty;

	public CommissionPanel(TraderEditorPanel traderSource)
	{
		this.traderSource = traderSource;
		// The exchange, text and non-empty filter lists all read this one list.
		this.records = GlazedLists.threadSafeList(new BasicEventList());
		this.nonEmptyMatcherEditor = new NonEmptyRecordMatcherEditor(this);
		// Built on all records, not on the exchange filter, so a save sends rated records of every
		// exchange, not just the shown one.
		this.nonEmptyRecords = new FilterList(this.records, this.nonEmptyMatcherEditor);

		this.exchangeBox = new JComboBox(DisplayConstants.placeholders);
		final String[] exchangeNames = AdminTool.getTraderLimitInstruments().getExchangeNames();
		if (exchangeNames != null)
		{
			for (String exchange : exchangeNames)
			{
				this.exchangeBox.addItem(exchange);
			}
		}
		final ExchangeMatcherEditor exchangeMatcherEditor = new ExchangeMatcherEditor(this);
		this.exchangeBox.addActionListener(exchangeMatcherEditor);

		final JTextField filterField = new JTextField(15);
		final FilterList exchangeRecords = new FilterList(this.records, exchangeMatcherEditor);
		// Rows shown are the exchange filter first, then the text typed in the filter field.
		final FilterList shownRecords = new FilterList(exchangeRecords,
				new TextComponentMatcherEditor(filterField, new CommissionUserTextFilterator(this)));
		final EventTableModel model = new EventTableModel(shownRecords, new CommissionTableFormat());
		this.table = new CommissionTable(this, model);
		// A cell edit in progress is committed when the table loses focus, for example when
		// another control is clicked.
		this.table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

		// The first exchange is shown at start; with none there is nothing to show.
		if (this.exchangeBox.getItemCount() > 1)
		{
			this.exchangeBox.setSelectedIndex(1);
		}
		this.reload();

		final JPanel choicePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		choicePanel.add(new JLabel("Exchange"));
		choicePanel.add(this.exchangeBox);
		choicePanel.add(new JLabel("Filter"));
		choicePanel.add(filterField);

		final JPanel northPanel = new JPanel(new BorderLayout());
		northPanel.add(DictionaryUtils.createLabel("Commission"), BorderLayout.NORTH);
		northPanel.add(choicePanel, BorderLayout.CENTER);

		setLayout(new BorderLayout());
		add(northPanel, BorderLayout.NORTH);
		add(new JScrollPane(this.table), BorderLayout.CENTER);
	}

	public final boolean isDirty()
	{
		return this.dirty;
	}

	public final void setDirty(boolean dirty)
	{
		this.dirty = dirty;
	}

	/**
	 * Sends the trader's records that hold a rate. A failed save shows the error and leaves the
	 * changes pending.
	 */
	public final void saveChanges()
	{
		if (this.table.isEditing())
		{
			// Commits the value typed in an open cell, so it is included in what is sent.
			this.table.getCellEditor().stopCellEditing();
		}
		// Re-matches the records, because a rate edited in place does not by itself move a record
		// into or out of the filter.
		this.nonEmptyMatcherEditor.refresh();
		final CommissionUserRecord[] commissions =
			(CommissionUserRecord[]) this.nonEmptyRecords.toArray(new CommissionUserRecord[this.nonEmptyRecords.size()]);
		try
		{
			AdminTool.getStaticDataServer().saveTraderCommissions(this.traderSource.getTraderName(), commissions);
			// Cleared only when the save succeeds. On failure the panel stays dirty.
			this.dirty = false;
		}
		catch (Exception e)
		{
			AdminTool.showError("ERROR", "Failed to save commissions", e);
		}
	}

	/**
	 * Loads the records of the trader now shown in the editor, dropping local edits. After a load
	 * failure the table stays empty.
	 */
	public final void reload()
	{
		if (this.table.isEditing())
		{
			// Cancelled rather than stopped, so a pending edit is discarded instead of written
			// into a record about to be dropped.
			this.table.getCellEditor().cancelCellEditing();
		}
		// Cleared before the load, so a failed load leaves the table empty.
		this.records.clear();
		try
		{
			final CommissionUserRecord[] commissions =
				AdminTool.getStaticDataServer().loadTraderCommissions(this.traderSource.getTraderName());
			if (commissions != null)
			{
				for (CommissionUserRecord commission : commissions)
				{
					this.records.add(commission);
				}
			}
		}
		catch (Exception e)
		{
			AdminTool.showError("ERROR", "Failed to load commissions", e);
		}
		// Reset even after a failed load, because there are no local edits left to lose.
		this.dirty = false;
	}
}
