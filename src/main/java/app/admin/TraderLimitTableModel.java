/*
 * Read-only Swing table model over an array of TraderLimitInfo, sorted once at construction by
 * TraderLimitComparator so rows run by exchange, instrument label and market type. It shows five
 * columns: exchange, instrument label, market type, and the warning and absolute limits. Cell
 * editing falls back to AbstractTableModel, which reports no editable cells.
 */
package app.admin;

import com.obvevex.ostp.clientserver.order.TraderLimitInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.table.AbstractTableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TraderLimitTableModel extends AbstractTableModel implements ActionListener
{
	private static final Logger LOG = LoggerFactory.getLogger(TraderLimitTableModel.class);
    private static final long serialVersionUID = 4858541243667002416L;

    @Override
	public void actionPerformed(final ActionEvent e)
	{
    LOG.info("");
	}

	private TraderLimitInfo[] tradeLimits;
	private final String[] columnNames = new String[] { "Exchange", "Instrument", "Market", "Warn", "Absolute" };

	public TraderLimitTableModel(final TraderLimitInfo[] tradeLimits)
	{
		this.tradeLimits = tradeLimits;
		// Sorts the caller's array in place, because the field holds the same reference. A null
		// array skips the sort, and getRowCount then reports 0.
		if (this.tradeLimits != null)
			Arrays.sort(this.tradeLimits, new TraderLimitComparator(this));
	}

	@Override
	public int getColumnCount()
	{
		return this.columnNames.length;
	}

	@Override
	public int getRowCount()
	{
		// A model built with a null array has no rows.
		return this.tradeLimits == null ? 0 : this.tradeLimits.length;
	}

	@Override
	@SuppressWarnings({ "incomplete-switch", "rawtypes", "unchecked" })
	public Class getColumnClass(final int col)
	{
		Class clazz = String.class;
		switch (col)
		{
			// Warn and Absolute are declared Integer, which matches the Integer values getValueAt
			// returns for them.
			case 3:
				clazz = Integer.class;
				break;
			case 4:
				clazz = Integer.class;
				break;
			case 5:
				clazz = super.getColumnClass(col);
		}
		return clazz;
	}

	@Override
	public String getColumnName(final int col)
	{
		return this.columnNames[col];
	}

	@Override
	@SuppressWarnings("incomplete-switch")
	public Object getValueAt(final int row, final int col)
	{
		Object return_value = null;
		switch (col)
		{
			case 0:
				return_value = this.tradeLimits[row].getExchange();
				break;
			case 1:
				// The instrument label is computed from AdminTool on each read, not stored in the
				// record.
				return_value = AdminTool.getTraderLimitInstruments().getLimitLabel(this.tradeLimits[row]);
				break;
			case 2:
				return_value = this.tradeLimits[row].getMarketType();
				break;
			case 3:
				return_value = new Integer(this.tradeLimits[row].getWarningLimit());
				break;
			case 4:
				return_value = new Integer(this.tradeLimits[row].getAbsoluteLimit());
				break;
			default:
				// Any other column index returns the whole record object.
				return_value = this.tradeLimits[row];
		}
		return return_value;
	}
}
