/*
 * Converts raw configuration key/value strings into typed values, using a static table of
 * ConfigField entries loaded at class load from the "Failover Group" and "Connection Group"
 * settings. Keys are cut down to their last dot-separated segment before lookup. The entry's type
 * then decides whether the value stays a string or becomes a Boolean, an Integer, or a combo box
 * of supported transport types.
 */
package app.admin;

import com.obvevex.ostp.clientserver.admin.KeyValuePairStrings;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;

public final class ConfigFields {
	private static Map configTypes = new HashMap();

	static {
		// putAll overwrites, so on a duplicate key the "Connection Group" entry replaces the
		// "Failover Group" one.
		configTypes.putAll(com.syvaren.dictionary.util.DictionaryUtils.getGroupSettings("Failover Group"));
		configTypes.putAll(com.syvaren.dictionary.util.DictionaryUtils.getGroupSettings("Connection Group"));
	}


	public static Object convertValue(KeyValuePairStrings item) throws MalformedURLException {
		Object result;
		String key = lastSegment(item.getKey());


		Class type = ((ConfigField) configTypes.get(key)).getType();


		if (type == null) {
			result = item.getValue();
		} else if (type == Boolean.class) {
			result = Boolean.parseBoolean(item.getValue());
		} else if (type == Integer.class) {
			try {
				// Text that is not an integer becomes 0 instead of raising an exception.
				result = Integer.parseInt(item.getValue());
			} catch (NumberFormatException e) {
				result = 0;
			}
		} else if (type == TransportType.class) {
			final JComboBox box = new JComboBox();
			for (TransportType type1 : (List<TransportType>) TransportType.getSupportedTypes()) {
				box.addItem(type1.toString());
			}
			// The box lists every supported transport by its string form and preselects the stored
			// value.
			box.setSelectedItem(item.getValue());
			result = box;
		} else {
			result = (String) item.getValue();
		}

		return result;
	}

	public static String lastSegment(final String key) {
		String result = key;

		// With a limit of 3 the key is split at most twice, so "a.b.c.d" gives "a", "b", "c.d" and
		// the result is "c.d", not "d". A key without dots comes back unchanged.
		final String[] segments = key.split("\\.", 3);
		if (segments.length > 0) {
			result = segments[segments.length - 1];
		}

		return result;
	}

	public static String getDescription(KeyValuePairStrings item) {
		String key = lastSegment(item.getKey());
		return ((ConfigField) configTypes.get(key)).getDescription();
	}

	public static String getDefault(String dictionaryName) {
		String key = lastSegment(dictionaryName);
		// Unlike convertValue and getDescription, a key missing from the table gives null here.
		if (configTypes.get(key) != null) {
			return ((ConfigField) configTypes.get(key)).getDefaultValue();
		} else {
			return null;
		}
	}

}
