/*
 * Validates a String firm name after upper-casing it, so "abc" passes as "ABC".
 */
package app.admin;

public final class FirmNameEditor extends AbstractValidator {

	@Override
	public void check(final Object value) {
		FirmUser.validateFirmName(((String) value).toUpperCase());
	}

}
