package app;

import app.admin.SslContextFactory;

import com.obvevex.ostp.configuration.ConfigurationException;
import com.obvevex.ostp.configuration.ConfigurationSource;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Local HTTPS listener for signing in through the system browser. The sign-in service sends the
 * browser, once the user has signed in, to https://localhost:{LoginCallback.Port}{LoginCallback.Path}
 * (default path "/callback") with the query parameters "token" (the user) and "encodedToken" (the
 * session key). The first such request is answered with a page that tells the user to go back to
 * the application, handed on to onTokenReceived and onComplete, and the listener stops. TLS comes
 * from SslContextFactory (the "SSL" settings).
 */
public abstract class LoginCallbackServer
{
  private static final Logger logger = LoggerFactory.getLogger(LoginCallbackServer.class);

  private final HttpsServer server;

  protected LoginCallbackServer(ConfigurationSource config)
    throws ConfigurationException, IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException,
    NoSuchProviderException, UnrecoverableKeyException
  {
    // Required: there is no default port.
    final int port = config.getRequiredValue(Integer.class, "LoginCallback.Port");
    final String path = config.getProperty(String.class, "LoginCallback.Path", "/callback");

    // Bound to the loopback address only, so only local clients reach it. A backlog of 0 takes the
    // system default.
    server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(SslContextFactory.getDefaultContext()));
    // The context matches request paths that begin with this path.
    server.createContext(path, this::handle);
  }

  public final void start()
  {
    server.start();
    logger.info("login callback listening on " + server.getAddress());
  }

  private void handle(HttpExchange exchange) throws IOException
  {
    final Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
    final String token = query.get("token");
    final String encodedToken = query.get("encodedToken");
    // Both parameters must be present. If either is missing, the answer is 400 and the listener
    // stays open for another request.
    final boolean complete = token != null && encodedToken != null;

    final String page = complete
      ? "<html><body><h2>Signed in</h2><p>You can close this page and go back to the application.</p></body></html>"
      : "<html><body><h2>Sign-in incomplete</h2><p>The sign-in service sent no session.</p></body></html>";
    final byte[] body = page.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
    // The length is the byte count of the UTF-8 body, not the character count.
    exchange.sendResponseHeaders(complete ? 200 : 400, body.length);
    // Closing the body stream ends the exchange.
    try (OutputStream out = exchange.getResponseBody())
    {
      out.write(body);
    }

    // The response is sent before the callbacks run, so the browser is answered even if a callback
    // blocks.
    if (complete)
    {
      // stops on a thread of its own, since stop waits for this exchange to finish
      new Thread(() -> server.stop(1), "LoginCallbackServer-stop").start();
      // Runs on the server's handler thread, before onComplete.
      onTokenReceived(token, encodedToken);
      onComplete();
    }
  }

  private static Map<String, String> parseQuery(String rawQuery)
  {
    final Map<String, String> values = new HashMap<>();
    if (rawQuery != null)
    {
      for (String pair : rawQuery.split("&"))
      {
        // Pairs without '=' or with an empty name are skipped; "a=" gives an empty value. A
        // repeated name keeps its last value.
        final int eq = pair.indexOf('=');
        if (eq > 0)
        {
          // Decoded after splitting, so an encoded '&' or '=' stays inside its value. For example,
          // "a=1&b=x%20y&c" gives {a=1, b=x y}.
          values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
      }
    }
    return values;
  }

  public abstract void onTokenReceived(String token, String encodedToken);

  public abstract void onComplete();
}
