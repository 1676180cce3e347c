package com.obvevex.ostp.clientserver;

import app.admin.Checks;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.net.JarURLConnection;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * Reads version strings from the misc.version_info bundle and from the jar manifest. Computed
 * values are cached in static fields for the life of the class.
 */
public final class VersionInfo
{
	private static String implementationVersion;
	private static String baseVersion;
	private static Manifest manifest;

	private VersionInfo()
	{
		// cannot be instantiated
	}

	/**
	 * Returns the product version
	 * 
	 * @return the product version
	 */
	public static String getProductVersion()
	{
		return lookupVersionInfo("product.version");
	}

	public static String getCopyrightYear()
	{
		return lookupVersionInfo("copyright.year");
	}

	private static String lookupVersionInfo(final String key)
	{
		// Rejects a blank key before looking up the bundle.
		DictionaryUtils.requireVisibleText(key);
		ResourceBundle bundle = ResourceBundle.getBundle("misc.version_info");
		DictionaryUtils.requireNonNullWithMessage(bundle, "version bundle not found");
		// getString throws MissingResourceException for an absent key, so the blank check below
		// only catches keys that are present but have empty values.
		String out = bundle.getString(key);
		DictionaryUtils.requireNonBlank(out, "value not found for key: " + key);
		return out;
	}

	/**
	 * Returns the full product and implementation version, e.g "1.0.0 - 1.0.0.0"
	 * 
	 * @return the full product and implementation version.
	 */
	public static String getFullVersion()
	{
		return getProductVersion() + " - " + getImplementationVersion();
	}

	/**
	 * Returns the implementation version (MF file version), or the base version when the class is not loaded from a jar file
	 * 
	 * @return the implementation version
	 */
	public static synchronized String getImplementationVersion()
	{
		// read the implementation-version attribute from the MANIFEST
		// and check its format
		if (implementationVersion == null)
		{
			// Outside a jar, for example when running from class folders, the base version stands
			// in for the manifest value.
			implementationVersion = readManifestAttribute("Implementation-Version", getBaseVersion());
			// A malformed value throws on every call, because the field stays set and the check
			// runs only while it is null.
			validateVersion(implementationVersion);
		}

		return implementationVersion;
	}

	/**
	 * Returns the specified attribute from manifest of the jar file containing the class. Returns the specified default value if the class
	 * does not belong to a jar file.
	 * 
	 * @param key the manifest attribute key to search for
	 * @param defaultValue the default value to be returned if the class is not in a jar file.
	 * 
	 * @return specified attribute or default value otherwise
	 */
	private static synchronized String readManifestAttribute(String key, String defaultValue)
	{
		String manifestAttribute = defaultValue;
		Class clazz = VersionInfo.class;
		String classShortName = clazz.getSimpleName();
		// The resource URL has the protocol "jar" only when this class was loaded from a jar file.
		URL url = clazz.getResource(classShortName + ".class");

		if (Checks.equalsIgnoreCase(url.getProtocol(), "jar"))
		{
			try
			{
				if (manifest == null)
				{
					JarURLConnection connection = (JarURLConnection)url.openConnection();
					manifest = connection.getManifest();
				}

				Attributes mainAttributes = manifest.getMainAttributes();
				// Returns null when the attribute is missing. Null is then rejected by
				// validateVersion.
				manifestAttribute = mainAttributes.getValue(key);
			}
			catch (Exception e)
			{
				throw new RuntimeException("failed to get key [" + key + "] from jar manifest: " + url, e);
			}
		}

		return manifestAttribute;
	}

	/**
	 * Validate the MF file version string: one to four dot separated numbers of up to four digits each.
	 * 
	 * @param version the working file version string.
	 * 
	 * @throws RuntimeException if the version is missing or badly formatted.
	 */
	private static void validateVersion(String version)
	{
		if (!Checks.hasText(version) || !version.matches("^(\\d{1,4})(\\.\\d{1,4}){0,3}$"))
		{
			throw new RuntimeException("invalid file version format: " + version);
		}
	}

	/**
	 * Returns the base version: the version prefix from the version bundle followed by ".0.0"
	 * 
	 * @return the base version
	 */
	private static synchronized String getBaseVersion()
	{
		if (baseVersion == null)
		{
			String versionPrefix = lookupVersionInfo("version.prefix");
			baseVersion = versionPrefix + ".0.0";
			validateVersion(baseVersion);
		}
		return baseVersion;
	}

	/**
	 * verifies that two versions match. If either version matches getBaseVersion, then it is acceptable.
	 */
	public static boolean isVersionMatch(String version1, String version2)
	{
		// if either one is the baseVersion then consider it acceptable
		if (Checks.equalsNullSafe(version1, getBaseVersion()))
		{
			return true;
		}
		if (Checks.equalsNullSafe(version2, getBaseVersion()))
		{
			return true;
		}

		return Checks.equalsNullSafe(version1, version2);
	}
}
