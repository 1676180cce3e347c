package app.admin;

import com.obvevex.ostp.clientserver.datamodel.types.Modality;

import javafx.util.StringConverter;

/**
 * Modality String Converter
 */

final class ModalityStringConverter extends StringConverter {

	/** Converts a String to a type. */
	@Override
	public final Object fromString(String value) {
		// Null maps to null in both directions. An unknown name makes Modality.valueOf throw
		// IllegalArgumentException.
		if (value == null) {
			return null;
		}
		return Modality.valueOf(value);

	}

	/** Converts a type to a String. */
	@Override
	public final String toString(Object entity) {
		Modality modality = (Modality) entity;
		if (modality == null) {
			return null;
		}
		return modality.name();
	}

}
