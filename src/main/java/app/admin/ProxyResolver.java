/*
 * Finds an HTTP proxy address for a URL. An explicit ProxyAddress setting wins outright; otherwise
 * the JVM's default ProxySelector is asked, after WebSocket schemes are mapped to their HTTP
 * equivalents. The result is null when no HTTP proxy with an address turns up.
 */
package app.admin;

import static app.admin.Sanitizer.encodeForHtml;
import static com.syvaren.dictionary.util.DictionaryUtils.requireNonNull;
import static com.syvaren.dictionary.util.DictionaryUtils.requireVisibleText;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.obvevex.ostp.configuration.ConfigurationSource;

/**
 * Utility class to resolve proxy.
 */
public final class ProxyResolver {
  private static final Logger log = LoggerFactory.getLogger(ProxyResolver.class);

  private ProxyResolver() {
    // hide constructor
  }

  /** @param baseSettings settings that may hold an explicit proxy address
   * @param url the url to find a proxy for
   * @return the http proxy address, or null if none was found */
  public static InetSocketAddress resolveProxy(final ConfigurationSource baseSettings, String url) {
    requireNonNull(baseSettings);
    requireVisibleText(url);

    InetSocketAddress proxyAddress = null;
    // A configured address skips the selector lookup and its logging entirely.
    if ((proxyAddress =
        baseSettings.get(InetSocketAddress.class, "ProxyAddress", null)) == null) {
      final String origUrl = url;
      boolean proxyFound = false;
      if (url.startsWith("ws://")) {
        url = "http" + url.substring(2);
      } else if (url.startsWith("wss://")) {
        url = "https" + url.substring(3);
      }
      final ProxySelector proxySelector = ProxySelector.getDefault();

      if (proxySelector == null) {
        proxyAddress = null;
        log.info(
            "ProxySelector.getDefault() returned null - no proxy found for url: " + encodeForHtml(origUrl));
      } else {
        log.info("Selecting proxy settings using url: " + encodeForHtml(url));
        // URI.create throws IllegalArgumentException for a malformed URL, and the exception
        // propagates to the caller.
        final List proxyList = proxySelector.select(URI.create(url));
        if (proxyList != null) {

          Proxy proxy;
          // Stops at the first HTTP entry with a non-null address; DIRECT and SOCKS entries are
          // passed over.
          for (Iterator i = proxyList.iterator(); i.hasNext() && !proxyFound;) {
            proxy = (Proxy) i.next();
            if (proxy.type() == Proxy.Type.HTTP) {
              if (proxy.address() != null) {
                proxyFound = true;
                proxyAddress = (InetSocketAddress) proxy.address();
              }
            }
          }

          if (proxyFound) {
            log.info("http proxy [" + proxyAddress + "] for url: " + encodeForHtml(origUrl));
          } else {
            log.info("http proxy setting not found for url: " + encodeForHtml(origUrl));
          }
        } else {
          proxyAddress = null;
          log.info(
              "proxySelector.select() returned null - no proxy found for url: " + encodeForHtml(url));
        }
      }
    }
    // Null unless a setting or an HTTP selector entry supplied an address.
    return proxyAddress;
  }
}
