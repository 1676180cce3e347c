package app.admin;

import app.ConnectionOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Reads short text answers (digests, keys, session data) from HTTP(S) connections. */
public final class DigestReader
{
  private static final Logger logger = LoggerFactory.getLogger(DigestReader.class);

  private DigestReader()
  {
  }

  /**
   * The whole body as UTF-8 text without leading or trailing white space. An answer other than
   * 2xx throws IOException.
   */
  public static String read(HttpURLConnection connection) throws IOException
  {
    final int code = connection.getResponseCode();
    // Only 200 to 299 count as success. Any other code throws before the body is read, so an error
    // body is never returned.
    if (code < 200 || code > 299)
    {
      throw new IOException("HTTP " + code + " from " + connection.getURL());
    }
    try (InputStream in = connection.getInputStream())
    {
      final ByteArrayOutputStream out = new ByteArrayOutputStream();
      final byte[] buffer = new byte[4096];
      int n;
      // Reads until end of stream and holds the whole body in memory, so this suits short answers
      // only.
      while ((n = in.read(buffer)) != -1)
      {
        out.write(buffer, 0, n);
      }
      // Decoded as UTF-8 whatever charset the server names. trim drops leading and trailing spaces
      // and control characters.
      return new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
    }
  }

  public static void disconnect(HttpURLConnection connection)
  {
    // Null is ignored, so a finally block can pass a connection that was never opened.
    if (connection != null)
    {
      connection.disconnect();
    }
  }

  /**
   * True when the server at the URI answers an HTTP request, through the given proxy or, when it
   * is null, the default route.
   */
  public static boolean canConnect(URI uri, Proxy proxy, ConnectionOptions options)
  {
    HttpURLConnection connection = null;
    try
    {
      connection = (HttpURLConnection)(proxy == null ? uri.toURL().openConnection() : uri.toURL().openConnection(proxy));
      connection.setConnectTimeout(options.getConnectTimeout());
      connection.setReadTimeout(options.getReadTimeout());
      // HEAD asks for headers only, so the check transfers no body.
      connection.setRequestMethod("HEAD");
      final int code = connection.getResponseCode();
      logger.info("reached " + Sanitizer.encodeForLog(uri) + " via " + proxy + " - HTTP " + code);
      // Any status, even 4xx or 5xx, counts as reachable, because an answer shows the route works.
      return true;
    }
    catch (Exception ex)
    {
      // Any failure, such as a malformed URI, a timeout or a refused connection, means
      // unreachable.
      logger.warn("cannot reach " + Sanitizer.encodeForLog(uri) + " via " + proxy + " - " + ex.getMessage());
      return false;
    }
    finally
    {
      // Runs on both paths. The connection is still null when opening it failed.
      disconnect(connection);
    }
  }
}
