package app;

import com.obvevex.ostp.configuration.ConfigurationSource;

/**
 * Time limits for the launcher's HTTP(S) connections, in milliseconds: "ConnectionTimeout"
 * (default 10000) to connect and "ReadTimeout" (default 30000) to wait for data.
 */
public final class ConnectionOptions
{
  private final int connectTimeout;
  private final int readTimeout;

  private ConnectionOptions(int connectTimeout, int readTimeout)
  {
    this.connectTimeout = connectTimeout;
    this.readTimeout = readTimeout;
  }

  /**
   * Values are read once here; later configuration changes do not reach this instance.
   */
  public static ConnectionOptions fromConfig(ConfigurationSource config)
  {
    // Both values are Integer settings in milliseconds; a missing key takes its default.
    return new ConnectionOptions(config.getProperty(Integer.class, "ConnectionTimeout", 10000),
      config.getProperty(Integer.class, "ReadTimeout", 30000));
  }

  public final int getConnectTimeout()
  {
    return connectTimeout;
  }

  public final int getReadTimeout()
  {
    return readTimeout;
  }
}
