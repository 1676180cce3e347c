package app.admin;

import static app.admin.Checks.equalsNullSafe;
import static app.admin.Checks.hasText;
import static com.syvaren.dictionary.util.DictionaryUtils.checkArgumentWithMessage;
import static com.syvaren.dictionary.util.DictionaryUtils.requireNonBlank;
import static com.syvaren.dictionary.util.DictionaryUtils.requireVisibleText;

import com.obvevex.ostp.configuration.ConfigurationException;
import com.obvevex.ostp.configuration.ConfigurationSource;

public final class FirmUser {

	private static final String ADMIN = "ADMIN";

	static {
		// Checks at class load that the ADMIN constant itself passes the firm-name rules, so
		// isAdmin can ever match it.
		validateFirmName(ADMIN);
	}

	public static boolean isAdmin(final String fullUsername) {
		requireNonBlank(fullUsername, "empty username");
		// The backslash must exist and must not come first, so the firm part is never empty:
		// "ADMIN\bob" gives true, while "\bob" throws.
		checkArgumentWithMessage(fullUsername.indexOf('\\') > 0, "invalid firm user: " + fullUsername);
		// Everything before the first backslash is the firm; the part after it is not checked
		// here.
		final String firmName = fullUsername.substring(0, fullUsername.indexOf('\\'));
		validateFirmName(firmName);
		return equalsNullSafe(ADMIN, firmName);
	}

	public static String qualifiedUsername(String username, final ConfigurationSource conf) throws ConfigurationException {
		requireVisibleText(username);
		// FirmNameConverter trims and upper-cases the configured value, and FirmNameEditor
		// validates it. Both names are then checked again before joining, so ABC and bob give
		// "ABC\bob".
		final String firmName = readFirmName(conf, new FirmNameEditor());
		validateFirmName(firmName);
		validateUsername(username);
		return firmName + '\\' + username;
	}

	public static String readFirmName(final ConfigurationSource configuration, final FirmNameEditor validator) throws ConfigurationException {
		return (String) configuration.get(new FirmNameConverter(), validator, "FirmName");
	}

	public static String normalizeFirmName(final String fullFirmNameOrDomain, final boolean domain) {
		requireNonBlank(fullFirmNameOrDomain, "firm name empty");
		String result;
		// Only trims and upper-cases; unlike normalizeUsername, no pattern check is made here.
		final String trimmed = fullFirmNameOrDomain.trim().toUpperCase();
		result = trimmed;
		return result;
	}

	public static String normalizeUsername(String username) {
		requireNonBlank(username, "username empty");
		String result;
		// Upper-casing happens before validation, so lower-case input is accepted and returned
		// upper-case.
		final String trimmed = username.trim().toUpperCase();
		validateUsername(trimmed);
		result = trimmed;
		return result;
	}

	public static void validateFirmName(final String firmName) {
		if (!hasText(firmName)) {
			throw new IllegalArgumentException("firm name empty");
		}
		// The whole string must be upper-case ASCII letters or digits, 3 to 5 long: "AB1" passes,
		// while "ab1" and "ABCDEF" fail. The literal "FIRM" is then rejected separately.
		final boolean matchesPattern = hasText(firmName) && firmName.matches("^[A-Z0-9]{3,5}$");
		if (!matchesPattern) {
			throw new IllegalArgumentException("Firm name should be 3-5 characters long, and upper case alphanumeric, starting with non numeric character: " + firmName);
		}
		final boolean altered = !equalsNullSafe(firmName, "FIRM");
		if (!altered) {
			throw new IllegalArgumentException("Default firm name must be changed: " + firmName);
		}
	}

	public static void validateUsername(String fullUsername) {
		if (!hasText(fullUsername)) {
			throw new IllegalArgumentException("username empty");
		}
		// The first and last characters must be alphanumeric, with 1 to 38 letters, digits, dots
		// or underscores between them, giving 3 to 40 characters: "a.b" passes, while "ab" and
		// "a._" fail.
		final boolean matchesPattern = hasText(fullUsername) && fullUsername.matches("^[a-zA-Z0-9][a-zA-Z0-9\\._]{1,38}[a-zA-Z0-9]$");
		if (!matchesPattern) {
			throw new IllegalArgumentException("Username should be 3-40 characters long and alphanumeric, underscores and dots are only allowed in the middle: " + fullUsername);
		}
	}
}
