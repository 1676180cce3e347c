package app.admin;

import com.obvevex.ostp.clientserver.user.TraderINIKey;

import java.util.Comparator;

/**
 * Compare KeySettingNode objects by KeyName property.
 * 
 */
final class KeyNameComparator
	implements Comparator
{
	/**
	 * The section argument is not kept; ordering depends only on the key names.
	 */
	KeyNameComparator(SectionNode keySetting)
	{
	}

	/**
	 * Compare method delegates to TraderINIKey.
	 * 
	 * @param o1 KeySettingNode
	 * @param o2 KeySettingNode
	 * @return int result of comparison
	 * @see Comparator#compare(Object, Object)
	 */
	@Override
	public final int compare(Object o1, Object o2)
	{
		// Both arguments must be KeySettingNode objects with non-null key names, or the cast or
		// compareTo fails; names compare case-sensitively.
		KeySettingNode setting1 = (KeySettingNode) o1;
		KeySettingNode setting2 = (KeySettingNode) o2;
		return ((TraderINIKey) setting1.getUserObject()).getKeyName().compareTo(
			((TraderINIKey) setting2.getUserObject()).getKeyName());
	}
}
