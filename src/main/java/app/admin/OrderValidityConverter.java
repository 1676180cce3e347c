/*
 * Converts OrderValidity constants to and from their enum names, passing null through unchanged
 * both ways; an unknown name makes valueOf throw.
 */
package app.admin;

import com.obvevex.ostp.clientserver.datamodel.types.OrderValidity;

import javafx.util.StringConverter;

final class OrderValidityConverter
	extends StringConverter
{
	@Override
	public final Object fromString(String string)
	{
		if (string == null)
			return null;
		return OrderValidity.valueOf(string);
	}

	@Override
	public final String toString(Object object)
	{
		OrderValidity ov = (OrderValidity) object;

		if (ov == null)
			return null;

		return ov.name();
	}
}
