/*
 * Creates HttpURLConnections to one fixed URL, each with caching off and with the connect and read
 * time limits read once from the configuration at construction; open() only configures a
 * connection and does not connect it.
 */
package app.admin;

import app.ConnectionOptions;

import com.obvevex.ostp.configuration.ConfigurationSource;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Opens HTTP(S) connections to one URL with the configured connect and read time limits. */
public final class HttpConnectionFactory
{
  private final String url;
  private final ConnectionOptions options;

  public HttpConnectionFactory(String url, ConfigurationSource config)
  {
    com.syvaren.dictionary.util.DictionaryUtils.requireVisibleText(url);
    this.url = url;
    this.options = ConnectionOptions.fromConfig(config);
  }

  public final HttpURLConnection open() throws IOException
  {
    // The cast holds only for http and https URLs; other schemes fail here with a
    // ClassCastException.
    final HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
    connection.setConnectTimeout(options.getConnectTimeout());
    connection.setReadTimeout(options.getReadTimeout());
    connection.setUseCaches(false);
    return connection;
  }
}
