package app.admin;

import static app.admin.Checks.isNotEmpty;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Abstract base class for enumeration lookup classes
 *
 * 
 * @see CodedEnum
 */
public abstract class EnumLookup
{
	/**
	 * The map of enum constants by value.
	 */
	private final Map valueMap = new ConcurrentHashMap();

	/**
	 * Constructs from the constants of an enum.
	 * 
	 * @param codes enum class whose constants implement {@link CodedEnum} (--values must be unique--)
	 */
	public EnumLookup(Class codes)
	{
		// Throws ClassCastException when codes is not an enum whose constants implement CodedEnum;
		// getEnumConstants returns null for a non-enum class.
		final CodedEnum[] vals = (CodedEnum[])codes.getEnumConstants();
		if(isNotEmpty(vals))
		{
			CodedEnum linkage;
			for(CodedEnum val : vals)
			{
				// ConcurrentHashMap rejects null keys, so a constant with a null value throws
				// NullPointerException. Duplicate values fail construction.
				if((linkage = (CodedEnum)this.valueMap.put(val.getValue(), val)) != null)
					throw new IllegalArgumentException("duplicate value found: " + val.getValue() + " for enum: " + val);
			}
		}
		else
			throw new IllegalArgumentException("no enum constants for: " + codes);
	}
	
	/**
	 * Get the enumeration given the value.
	 * 
	 * @param value
	 * @return the enumeration, or null when not found.
	 * 
	 * @see #findOrDefault(Object, CodedEnum)
	 */
	public final CodedEnum findByValue(Object value)
	{
		return this.findOrDefault(value, /*default*/ (CodedEnum)null);
	}
	
	/**
	 * Find the enumeration given a value when available, otherwise return the default value.
	 * 
	 * @param value to find
	 * @param defaultValue when not able to find the value, or value is null
	 * @return the enumeration when found, or the default when not
	 * 
	 * @see #findByValue(Object)
	 */
	public final CodedEnum findOrDefault(Object value, CodedEnum defaultValue)
	{
		// The null check is needed because ConcurrentHashMap.get throws on a null key.
		CodedEnum val = value == null ? null : (CodedEnum)this.valueMap.get(value);
		return val == null ? defaultValue : val;
	}
	
	/**
	 * Find by value type, delegating to {@link #nameOrDefault(Object, String)} using the default String.valueOf(Object).
	 * 
	 * @param value to check
	 * @return the enum name
	 * 
	 * @see #nameOrDefault(Object, String)
	 */
	public String nameOf(Object value)
	{
		// For an unknown value the result is String.valueOf(value), and for null it is null.
		return nameOrDefault(value, String.valueOf(value));
	}
	
	/**
	 * Find by value type
	 * 
	 * @param value to check
	 * @param defaultName when no enumeration is found
	 * @return the enum name, or null when value is null
	 */
	public final String nameOrDefault(Object value, String defaultName)
	{
		if(value == null)
			return null;
		CodedEnum val = findOrDefault(value, (CodedEnum)null);
		// The name comes from toString, which may differ from name() when the enum overrides it.
		return val == null ? defaultName : val.toString();
	}
}
