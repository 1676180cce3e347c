package app.admin;

/**
 * Immutable country entry.
 *
 */
public final class CountryEntry
{
	private final String code;
	private final String name;

	public CountryEntry(String code, String name)
	{
		this.code = code;
		this.name = name;
	}

	/**
	 * Get the country code.
	 */
	public final String getCode()
	{
		return code;
	}

	/**
	 * Return the country code and name concatenated in the format
	 * <code>CC, Full Country Name</code>
	 */
	@Override
	public final String toString()
	{
		return code + ", " + name;
	}
}
