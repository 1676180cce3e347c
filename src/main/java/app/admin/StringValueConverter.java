package app.admin;

/**
 * Turns the text of a configuration value into an object of the given type.
 */
public abstract class StringValueConverter {

	private final Class type;

	protected StringValueConverter(final Class type) {
		if (type == null) throw new NullPointerException("type");
		this.type = type;
	}

	/**
	 * @throws IllegalArgumentException when the text cannot be converted
	 */
	public final Object convert(final String rawValue) {
		// Class.cast throws ClassCastException when the subclass returns another type; null passes
		// through.
		return type.cast(convertValue(rawValue));
	}

	protected abstract Object convertValue(String rawValue);
}
