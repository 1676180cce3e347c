/*
 * Maps CommissionUserRecord objects onto four columns of a Glazed Lists table. getColumnValue
 * formats the three numeric fields as display text, and setColumnValue parses edited text back
 * into the record. isEditable locks the instrument column and leaves the numeric columns editable.
 */
package app.admin;

import ca.odell.glazedlists.gui.WritableTableFormat;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.user.CommissionUserRecord;

public final class CommissionTableFormat implements WritableTableFormat
{
	private final String[] columnNames =
	{ "Instrument","Commission","Short Carry","Long Carry" };

	public final int getColumnCount()
	{
		return columnNames.length;
	}

	public final String getColumnName(final int column)
	{
		return columnNames[column];
	}

	/**
	 * Writes the value into the given record and returns that same record; an unknown column index
	 * leaves it unchanged.
	 */
	public final Object setColumnValue(final Object item, final Object object, final int column)
	{
		CommissionUserRecord commRec = (CommissionUserRecord) item;
		switch (column)
		{
			case 0:
				commRec.setInstrument((String) object);
				break;
			case 1:
				// Edited cell content arrives as an Object and is parsed to a number through
				// DictionaryUtils before it is stored.
				commRec.setCommission(DictionaryUtils.parseDouble(object));
				break;
			case 2:
				commRec.setShortCarry(DictionaryUtils.parseDouble(object));
				break;
			case 3:
				commRec.setLongCarry(DictionaryUtils.parseDouble(object));
				break;
			default:
				break;
		}
		return commRec;
	}

	public final boolean isEditable(final Object item, final int column)
	{
		// Column 0 and any index outside 0 to 3 are read-only, so the instrument cannot be changed
		// from the table.
		boolean flag = false;
		switch (column)
		{
			case 0:
				flag = false;
				break;

			case 1:
				flag = true;
				break;

			case 2:
				flag = true;
				break;

			case 3:
				flag = true;
				break;

			default:
				flag = false;
				break;
		}

		return flag;
	}

	public final Object getColumnValue(final Object item, final int column)
	{
		CommissionUserRecord commRec = (CommissionUserRecord) item;
		Object object = null;
		switch (column)
		{
			case 0:
				object = commRec.getInstrument();
				break;

			case 1:
				object = DictionaryUtils.formatNumber(commRec.getCommission());
				break;

			case 2:
				object = DictionaryUtils.formatNumber(commRec.getShortCarry());
				break;

			case 3:
				object = DictionaryUtils.formatNumber(commRec.getLongCarry());
				break;

			default:
				break;
		}
		// Returns null for a column index outside 0 to 3.
		return object;
	}
}
