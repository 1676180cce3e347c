/*
 * Converts a raw configured firm name by trimming and upper-casing it, so " abc " becomes "ABC";
 * normalizeFirmName rejects blank input.
 */
package app.admin;

final class FirmNameConverter extends StringValueConverter {

	public FirmNameConverter() {
		super(String.class);
	}

	@Override
	protected Object convertValue(final String rawValue) {
		String firmName;
		firmName = FirmUser.normalizeFirmName(rawValue, false);
		return firmName;
	}

}
