package app.admin;

import java.net.InetSocketAddress;

import org.owasp.esapi.ESAPI;
import org.owasp.esapi.Encoder;
import org.owasp.esapi.Validator;
import org.owasp.esapi.errors.ValidationException;

/**
 * Provides encoding as wrapper for ESAPI {@link Encoder}.
 *
 *
 */
public final class Sanitizer
{
	/**
	 * Singleton
	 */
	private static Sanitizer INSTANCE = new Sanitizer();

	/**
	 * ESAPI encoder
	 */
	private final Encoder encoder;

	/**
	 * Constructor.
	 */
	private Sanitizer()
	{
        this.encoder = ESAPI.encoder();
	}

	/**
	 * @return the ESAPI Encoder
	 */
	public final Encoder getEncoder()
	{
		return this.encoder;
	}

	/**
	 * @return the singleton
	 */
	public static Sanitizer getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Encodes for logging.
	 *
	 * @param val to encode
	 *
	 * @return X encoded object for logging, or the text &quot;null&quot; when object is null.
	 *
	 * @see LogEncodable#encodeForLogX()
	 */
	public static String encodeForLogX(LogEncodable val)
	{
        // Delegates to the value's own encoding; no HTML encoding is applied here.
        return val == null ? "null" :  val.encodeForLogX();
	}

	/**
	 * Encodes for logging. Uses {@link #encodeForHtml(String)} for unknown types.
	 *
	 * @param obj to encode
	 *
	 * @return encoded object for logging, or the text &quot;null&quot; when object is null.
	 * @see #encodeForLogX(LogEncodable)
	 * @see #encodeForHtml(String)
	 */
	public static String encodeForLog(Object obj)
	{
		if(obj instanceof LogEncodable)
			return encodeForLogX((LogEncodable)obj);
        else if(obj instanceof InetSocketAddress)
            return encodeAddress((InetSocketAddress)obj);
        else
            return encodeForHtml(String.valueOf(obj));
	}

	/**
	 * Encodes for HTML.
	 *
	 * @param str to encode
	 *
	 * @return encoded string, or the text &quot;null&quot; when object is null.
	 */
	public static String encodeForHtml(String str)
	{
		return str == null ? "null" : INSTANCE.getEncoder().encodeForHTML(str);
	}

	/**
	 * Encodes an address for logging output.
	 *
	 * @param addr to encode
	 *
	 * @return encoded object, or the text &quot;null&quot; when object is null.
	 */
	public static String encodeAddress(InetSocketAddress addr)
	{
		// Only the host string is encoded; the port is numeric. getHostString does not trigger a
		// reverse DNS lookup.
		return addr == null ? "null" : encodeForHtml(addr.getHostString()) + ":" + addr.getPort();
	}

	/**
	 * Validate a workspace name with the ESAPI &quot;WorksapceName&quot; rule and a max length of 100 characters.
	 *
	 * @param name of workspace to validate.
	 * @throws ValidationException when the name is not valid
	 */
	public static void validateWorkspaceName(String name) throws ValidationException
	{
		final Validator validator = ESAPI.validator();
		// The rule name is passed exactly as written here. It must match the name defined in the
		// ESAPI configuration.
		if(!validator.isValidInput("Validate workspace name", name, "WorksapceName", /*max length*/ 100, /*allow null*/ false))
			throw new ValidationException("Validate workspace name", "Invalid workspace name does not match the regex: context=Validate workspace name, input=" + name
					+ "Validate workspace name");
	}
}
