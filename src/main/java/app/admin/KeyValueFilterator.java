/*
 * Supplies the strings a text filter matches against for each KeyValuePairStrings entry: its
 * description from ConfigFields, its value, and the last segment of its key; the panel argument is
 * not kept.
 */
package app.admin;

import ca.odell.glazedlists.TextFilterator;

import com.obvevex.ostp.clientserver.admin.KeyValuePairStrings;

import java.util.List;

/**
 * Text filterator for table entries.
 */

final class KeyValueFilterator implements TextFilterator {

	KeyValueFilterator(ConnectionPanel panel) {
	}

	@Override
	public final void getFilterStrings(List baseList, Object element) {
		KeyValuePairStrings configEntry = (KeyValuePairStrings)element;
		List list = baseList;
		String description = ConfigFields.getDescription(configEntry);
		String value = configEntry.getValue();
		String key = ConfigFields.lastSegment(configEntry.getKey());
		// Description and value are added only when non-null; the key segment is added without a
		// check.
		if (description != null) {
			list.add(description);			
		}
		if (value != null) {
			list.add(value);
		}
		list.add(key);
	}
}
