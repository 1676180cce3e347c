package app.admin;

import static app.admin.Checks.equalsNullSafe;
import static app.admin.Checks.hasText;
import static app.admin.Checks.length;
import static com.syvaren.dictionary.util.DictionaryUtils.requireNonEmpty;
import static com.syvaren.dictionary.util.DictionaryUtils.requireNonNull;
import static com.syvaren.dictionary.util.DictionaryUtils.requireVisibleText;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.owasp.esapi.ESAPI;
import org.owasp.esapi.Validator;
import org.owasp.esapi.errors.ValidationException;
import org.owasp.esapi.reference.DefaultEncoder;
import org.owasp.esapi.reference.DefaultValidator;

import com.obvevex.ostp.configuration.ConfigurationException;
import com.obvevex.ostp.configuration.ConfigurationSource;

import lombok.SneakyThrows;

/**
 * Canonicalizes and validates directory and file paths using ESAPI validators.
 */
public final class PathResolver
{
	/**
	 * The validator
	 */
	private Validator validator;

	/**
	 * Canonicalize and validate the path of a file.
	 *
	 * @param file to canonicalize
	 * @param windowsAllowed when true, the path is validated as an existing directory path; otherwise it must match the
	 *            &quot;DirectoryName&quot; rule and equal its validated form
	 *
	 * @return the canonicalized form of the file
	 *
	 * @throws IOException when unable to resolve the canonical path
	 * @throws NullPointerException when file is null
	 * @throws ValidationException when not a valid path
	 * @see File#getCanonicalFile()
	 */
	public final File canonicalize(File file, boolean windowsAllowed) throws IOException
	{
		requireNonNull(file);
		// The canonical path is validated first, then canonicalized again so that the returned
		// file is in canonical form.
		String pathId = validateDirectory(file.getCanonicalPath(), windowsAllowed);
		return new File(pathId).getCanonicalFile();
	}

	/**
	 * check directory
	 * @param directory to check
	 * @param windowsAllowed when true, the path is validated as an existing directory path; otherwise it must match the
	 *             &quot;DirectoryName&quot; rule and equal its validated form
	 * @return the validated directory
	 * @throws ValidationException
	 */
	@SneakyThrows
	private String validateDirectory(final String directory, final boolean windowsAllowed)
	{
		String name;
		if(windowsAllowed)
			name = ESAPI.validator().getValidDirectoryPath("Directory Path", directory, /*parent*/ new File("/"), /*allowNull*/ false);
		else if(!equalsNullSafe(name = this.getValidator().getValidInput("Directory Path", directory, "DirectoryName", /*max length*/ 255, /*allowNull*/ false), directory))
			throw new ValidationException("Directory Path: Invalid directory name", "Invalid directory name does not match the canonical path: context=Directory Path, input=" + directory + ", canonical=" + name, "Directory Path");
		return name;
	}

	/**
	 * Canonicalize and validate a path.
	 *
	 * @param path to validate
	 * @param windowsAllowed see {@link #canonicalize(File, boolean)}
	 * @return the canonicalized form of the file
	 *
	 * @throws IOException when unable to resolve the canonical path
	 * @throws NullPointerException path is null
	 * @throws ValidationException when illegal chars detected
	 * @see File#getCanonicalFile()
	 */
	public final File canonicalizePath(String path, boolean windowsAllowed) throws IOException
	{
		requireVisibleText(path);
		return this.canonicalize(new File(path).getCanonicalFile(), windowsAllowed);
	}

	/**
	 * Get reference to the file given a path and a list of regex filters.
	 * The file is resolved without requiring it to exist; windowsAllowed is not used.
	 *
	 * @param path where to begin
	 * @param fileName is file name
	 * @param filters set of regex for validating the file name
	 *
	 * @return file found by pattern
	 *
	 * @throws NullPointerException when path is null
	 * @throws IOException when unable to determine pathway
	 * @throws ValidationException when illegal chars detected
	 * @see #resolveFileName(String, String, boolean, String...)
	 */
	public final File resolveFile(File path, String fileName, boolean windowsAllowed, String... filters) throws IOException, ValidationException
	{
		// Always passes false, so the file does not have to exist and the directory is checked by
		// the DirectoryName rule.
		return this.resolveFileName(path.getCanonicalPath(), fileName, false, filters);
	}

	/**
	 * Get reference to the file given a path and a list of regex filters as a String.
	 *
	 * @param path where to begin
	 * @param fileName is file name
	 * @param windowsAllowed when true, the directory is validated as an existing path and the file must exist
	 * @param filters set of regex for validating the file name
	 *
	 * @return file found by pattern
	 *
	 * @throws NullPointerException when path is null
	 * @throws IOException when unable to determine pathway
	 * @throws ValidationException when illegal chars detected
	 * @see #canonicalize(File, boolean)
	 */
	@SneakyThrows
	public final File resolveFileName(String path, String fileName, boolean windowsAllowed, String... filters)
			throws IOException, ValidationException
	{
		File dir = this.canonicalizePath(path, windowsAllowed);
		// Filters are checked only after the directory is resolved, so a bad path fails before an
		// empty filter list does.
		requireNonEmpty(filters);
		File canonicalizeFileName =
				new File(dir, ESAPI.validator().getValidFileName("File Name", fileName, Arrays.asList(filters), /*allow null*/ false)).getCanonicalFile();
		// The file must exist only when windowsAllowed is true.
		if(windowsAllowed && !canonicalizeFileName.isFile())
			throw new Exception("File doesn't exist: " + canonicalizeFileName);
		return canonicalizeFileName;
	}

	/**
	 * Get the file named by a configuration value. The path is validated as a directory name; windowsAllowed is not used.
	 *
	 * @param configSource is a nonnull data source providing for key value lookups
	 * @param key is the property key
	 * @param defaultValue is the default, or null when there is none
	 *
	 * @return the canonical file, or null when the value has no text
	 *
	 * @throws ConfigurationException when the value cannot be read
	 * @throws NullPointerException configSource is null
	 * @throws IOException
	 * @throws ValidationException
	 */
	public final File readConfigFile(ConfigurationSource configSource, String key,
			Optional<String> defaultValue, boolean windowsAllowed)
			throws ConfigurationException, IOException
	{
		String path = readConfigValue(configSource, key, defaultValue);
		// Always validates with false, whatever windowsAllowed holds.
		return hasText(path) ? this.canonicalizePath(path, false) : null;
	}

	/**
	 * Get the existing file named by a configuration value. windowsAllowed is not used; the file must exist.
	 *
	 * @param configSource is a nonnull data source providing for key value lookups
	 * @param key is the property key
	 * @param defaultValue is the default, or null when there is none
	 * @param filenameFilters to apply to the file name
	 *
	 * @return the resolved file, or null when the value has no text
	 *
	 * @throws ConfigurationException when the value cannot be read
	 * @throws NullPointerException configSource is null
	 * @throws IOException
	 * @throws ValidationException
	 */
	@SneakyThrows
	public final File readConfigFileResolved(ConfigurationSource configSource, String key,
			Optional<String> defaultValue, boolean windowsAllowed,
			String... filenameFilters)
	{
		String path = readConfigValue(configSource, key, defaultValue);
		if(hasText(path))
		{
			requireVisibleText(path);
			File src = new File(path).getCanonicalFile();
			// The parent of a bare file name is null, which canonicalizePath rejects.
			return this.resolveFileName(src.getParent(), src.getName(), true, filenameFilters);
		}
		return null;
	}

	/**
	 * Get the config value, using the default held by an {@link Optional} when given.
	 *
	 * @param configSource is a nonnull data source providing for key value lookups
	 * @param key is the property key
	 * @param defaultValue is the default, or null when there is none
	 *
	 * @return the String value
	 *
	 * @throws ConfigurationException when the value cannot be read
	 * @throws NullPointerException unless configSource is provided
	 */
	private static String readConfigValue(ConfigurationSource configSource, String key,
			Optional<String> defaultValue) throws ConfigurationException
	{
		requireNonNull(configSource);
		requireVisibleText(key);
		// A null Optional means there is no default, which differs from Optional.empty(): empty
		// passes a null default.
		return defaultValue == null ? (String)configSource.getValue(String.class, key) : (String)configSource.getValue(String.class, key, defaultValue.orElse(null));
	}

	/**
	 * @return the validator (lazy initialized)
	 */
	private Validator getValidator()
	{
		// The validator is created lazily without synchronization, so two threads may each build
		// one. Each one is equivalent.
		if(this.validator == null)
		{
			// The validator canonicalizes input only with these two codecs before the rule is
			// applied.
			List codecList = new ArrayList();
			codecList.add("HTMLEntityCodec");
			codecList.add("PercentCodec");
			DefaultEncoder encoder = new DefaultEncoder(codecList);
			this.validator = new DefaultValidator(encoder);
		}
		return this.validator;
	}

	/**
	 * Get the directory named by a system property, validated as an existing directory path.
	 *
	 * @param systemProperty to obtain
	 *
	 * @return the validated directory path
	 *
	 * @throws ValidationException when not a valid directory
	 */
	private String getSystemDirectory(String systemProperty)
	{
		return this.validateDirectory(System.getProperty(systemProperty), true);
	}

	/**
	 * Obtain a User's home directory path with integrity checks performed.
	 *
	 * @return the fixed path to the home directory
	 *
	 * @see System#getProperty(String)
	 * @see #getSystemDirectory(String)
	 */
	public final String getUserHome()
	{
		return this.getSystemDirectory("user.home");
	}
	/**
	 * Obtain Java Home directory path with integrity checks performed.
	 *
	 * @return the fixed path to the Java home directory
	 *
	 * @see System#getProperty(String)
	 * @see #getSystemDirectory(String)
	 */
	public final String getJavaHome()
	{
		return this.getSystemDirectory("java.home");
	}

	/**
	 * Helper method to validate a URL.
	 *
	 * @param url to validate
	 *
	 * @return valid URL, null when url is null, or an empty string when url is empty
	 *
	 * @throws ValidationException when the URL is invalid
	 */
	public final String validateUrl(String url) throws ValidationException
	{
		if(url == null)
			return null;
		// length is checked rather than isEmpty, so an empty string returns "" instead of
		// failing the not-null rule.
		if(length(url) == 0)
			return "";
		// Input must match the HTTPURL rule and be at most 2000 characters.
		return this.getValidator().getValidInput("URL", url, "HTTPURL", /*max length*/ 2000, /*allow null*/ false);
	}
}
