package app.admin;

/**
 * Interface for an enum with code.
 *
 *
 */
public interface CodedEnum
{
	/**
	 * @return the type's value.
	 */
	Object getValue();
}
