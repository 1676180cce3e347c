/*
 * Immutable description of one configuration entry: its key, readable description, value type and
 * default value as a string, which ConfigFields looks up by key.
 */
package app.admin;

public final class ConfigField {
	private final String key;
	private final String description;
	private final Class type;
	private final String defaultValue;

	public ConfigField(String key, String description, Class type, String defaultValue) {
		super();

		this.key = key;
		this.description = description;
		this.type = type;
		this.defaultValue = defaultValue;
	}

	public final String getKey() {
		return key;
	}

	public final String getDescription() {
		return description;
	}

	public final Class getType() {
		return type;
	}

	public final String getDefaultValue() {
		return defaultValue;
	}
}
