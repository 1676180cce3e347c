package app.admin;

import ca.odell.glazedlists.gui.TableFormat;

import com.obvevex.ostp.clientserver.failover.ConnectionObjectConfig;

public final class ConfigTableFormat implements TableFormat
{

	private boolean showType = false;

	/**
	 * @param showType
	 *            true to show a column of object types for this table, false to not do so
	 */
	public ConfigTableFormat(boolean showType)
	{
		this.showType = showType;

	}

	@Override
	public final int getColumnCount()
	{
		// Column 1 (Type) exists only when showType is true.
		return showType ? 2 : 1;

	}

	@Override
	public final String getColumnName(int column)
	{
		switch (column)
		{
		case 0:
			return "Name";
		case 1:
			return "Type";
		default:
			// Never reached while getColumnCount() is honoured.
			return "?";
		}
	}

	@Override
	public final Object getColumnValue(Object baseObject, int column)
	{
		ConnectionObjectConfig config = (ConnectionObjectConfig) baseObject;
		switch (column)
		{
		case 0:
			// Only the last dot-separated segment of the full name is shown.
			return ConfigFields.lastSegment(config.getName());

		case 1:
			return config.getType();
		default:
			return "";
		}
	}

}
