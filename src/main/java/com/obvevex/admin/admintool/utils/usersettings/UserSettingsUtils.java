package com.obvevex.admin.admintool.utils.usersettings;

import app.admin.StringUtils;

import com.obvevex.ostp.client.common.UserSettings;
import com.obvevex.ostp.client.common.UserSettingsDescriptions;
import com.obvevex.ostp.client.common.SettingGroupRegistry;
import com.obvevex.ostp.clientserver.failover.FailOverConfig;
import com.obvevex.ostp.clientserver.price.PriceServiceConfig;
import com.obvevex.ostp.clientserver.settings.GLConnection;
import com.obvevex.ostp.clientserver.user.TraderINIKey;
import com.obvevex.ostp.configuration.ConfigurationException;

import java.awt.Color;
import java.awt.Font;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provide a set of utility methods for the administration tool.
 */
public final class UserSettingsUtils {
	private static final Logger logger = LoggerFactory.getLogger(UserSettingsUtils.class);

	/**
	 * Private constructor preventing class from instantiation. This class is
	 * only allowed use through static methods.
	 */
	private UserSettingsUtils() {
		super();
	}

	/**
	 * Initialise and get the map of available user settings keys.
	 * 
	 * @return the initialised map of available keys, by key name.
	 * 
	 * @throws ConfigurationException
	 *             when default user settings object cannot be loaded properly.
	 */
	public static Map getUserSettingsKeys() throws ConfigurationException {
		// Retrieve the list of existing user settings
		UserSettings userSettings = UserSettings.getDefaultUserSettings();
		
		// Create the map of keys to be populated
		Map map = new HashMap();

		// Generate user settings info with reflexion
		Field[] fields = userSettings.getClass().getFields();
		// Only public fields are returned by getFields(), so the public check below is redundant
		// but harmless; inherited public fields are included too.
		for (int i = 0, length = fields.length; i < length; i++) {
			Field field = fields[i];
			// Generate only for public final instance attributes
			if (Modifier.isFinal(field.getModifiers())
					&& Modifier.isPublic(field.getModifiers())
					&& !Modifier.isStatic(field.getModifiers())) {
				// Create a new user settings key
				TraderINIKey key = new TraderINIKey();
				
				// Any failure here (no matching description field, access error) is logged and the
				// key is still added below with whatever was set so far, so one bad setting never
				// aborts the whole map.
				try {
					key.setKeyName(field.getName());
					
					// Every public final setting needs a public static String field of the same
					// name in UserSettingsDescriptions; get(null) reads it as a static field.
					Field descriptionField = UserSettingsDescriptions.class.getField(field.getName());
					key.setKeyDescription((String) descriptionField.get(null));
					
					// Null when the setting name is in no registered group.
					key.setKeySector(SettingGroupRegistry.findGroup(key
							.getKeyName()));
					
					// Reads the value from the default settings instance, so the default shown is
					// the one that instance holds.
					setTypeAndDefault(key, field, userSettings);
				} catch (Exception e) {
					logger.error(e.getLocalizedMessage(), e);
				}

				// Add the key to the map
				map.put(key.getKeyName(), key);
			}
		}
		
		// Keys are unique by field name; a duplicate name would keep only the last key.
		return map;
	}

	/**
	 * Set the key type and default value according to the specified field type.
	 * 
	 * @param key
	 *            the key to fill in a type and default.
	 * @param field
	 *            instance of reflexion field to deal with.
	 * @param userSettings
	 *            the user settings source.
	 */
	private static final void setTypeAndDefault(final TraderINIKey key,
			final Field field, final UserSettings userSettings) {
		// Checks are ordered: boolean first because it is read with getBoolean, then Color before
		// the generic primitive branch, and the final else catches any remaining object type.
		Class clazz = field.getType();
		
		try {
			if (clazz == boolean.class) {
				key.setKeyTypeID(1);
				key.setDefaultValue(String.valueOf(field.getBoolean(userSettings)));
			} else {
				// Primitive values come back boxed, so value is never null for them and toString
				// gives e.g. "5" for an int field holding 5.
				Object value = field.get(userSettings);
				if (clazz == Color.class) {
					key.setKeyTypeID(6);
					
					if (value != null) {
					
						Color color = (Color) value;
						// Stored as "R,G,B" decimal components, e.g. pure red becomes "255,0,0";
						// alpha is dropped.
						key.setDefaultValue(color.getRed() + "," + color.getGreen() + "," + color.getBlue());
					}
				} else if (clazz.isPrimitive()) {
					key.setKeyTypeID(3);
					
					if (value != null) {
						
						key.setDefaultValue(value.toString());
					}
				} else if (clazz.isArray()) {
					key.setKeyTypeID(2);
					
					if (value != null) {
						
						StringBuffer sb = new StringBuffer();
						int length = Array.getLength(value);
						for (int i=0; i<length; i++) {
							// A null array element would throw here; the outer catch then logs it
							// and leaves the default unset.
							sb.append(Array.get(value, i).toString());
							// Comma-separated with no trailing comma, e.g. {"A","B"} becomes
							// "A,B"; an empty array gives "".
							if (i<length - 1) {
								sb.append(",");
							}
						}
						
						key.setDefaultValue(sb.toString());
					}
				} else if (clazz.isAssignableFrom(List.class)) {
					key.setKeyTypeID(2);
					
					if (value != null) {
						
						key.setDefaultValue(StringUtils.join(((List) value).toArray()));
					}
				} else if (clazz == Date.class || clazz == Calendar.class) {
					// Date and Calendar fields get a type but never a default value.
					key.setKeyTypeID(2);
				} else if (clazz == Font.class) {
					key.setKeyTypeID(9);
					
					if (value != null) {
						
						Font font = (Font) value;
						// Style is the numeric Font style constant, e.g. a bold 12pt Arial gives
						// "Arial,1,12".
						key.setDefaultValue(font.getFamily() + "," + font.getStyle() + "," + font.getSize());
					}
				} else if (clazz == GLConnection.class) {
					key.setKeyTypeID(13);
					// Structured config types get a placeholder default rather than a rendered
					// value.
					key.setDefaultValue("-");
				} else if (clazz == PriceServiceConfig.class) {
					key.setKeyTypeID(11);
					key.setDefaultValue("-");
				} else if (clazz == FailOverConfig.class) {
					key.setKeyTypeID(15);
					key.setDefaultValue("-");
				} else {
					key.setKeyTypeID(2);
					
					if (value != null) {
						key.setDefaultValue(value.toString());
					}
				}
			}
		} catch (Exception e) {

			logger.error(e.getLocalizedMessage(), e);
		}
	}
}
