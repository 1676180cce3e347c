package app.admin;

/**
 * Interface to encode for logging.
 * 
 * 
 */
public interface LogEncodable
{
	/**
	 * @return encoding for log events.
	 */
	String encodeForLogX();
}
