/*
 * Replaces the JVM-wide ProxySelector with one that, for http and https URIs, picks one working
 * proxy per host and remembers it. On the first request for a host, it collects candidates from
 * the previously installed default selector plus the configured HTTP proxies and moves the direct
 * connection to the end. It then probes the candidates in order with DigestReader.canConnect and
 * caches the first that connects under the host name. Null URIs and other schemes get a direct
 * connection. install sets the selector only when the Enabled flag is true, and that flag defaults
 * to whether any proxy address is configured.
 */
package com.quarenia.trader.sso.client.app;

import app.admin.Checks;
import app.ConnectionOptions;
import app.admin.DigestReader;
import app.admin.Sanitizer;
import app.admin.SocketAddressConverter;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.configuration.ConfigurationSource;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CustomProxySelector extends ProxySelector {

    private static final Logger logger = LoggerFactory.getLogger(CustomProxySelector.class);

    /**
     * Read in the constructor, before install calls setDefault, so it holds the previous system
     * selector and not this one.
     */
    private final ProxySelector defaultSelector;
    /**
     * Unmodifiable list built from the CustomProxy ProxyAddress entries, kept in config order; it
     * is empty when no addresses are configured.
     */
    private final List customProxies;
    private final List noProxyList = new ArrayList(Arrays.asList(Proxy.NO_PROXY));
    /**
     * Maps host name to the chosen proxy. If two threads ask for the same uncached host at once,
     * both probe, and the later put replaces the earlier one.
     */
    private final Map proxyCache = new ConcurrentHashMap();
    private final ConnectionOptions connectionOptions;

    private CustomProxySelector(final ConfigurationSource config, final ConnectionOptions connectionOptions) {
        
        DictionaryUtils.requireNonNull(config);
        DictionaryUtils.requireNonNull(connectionOptions);
        
        final ConfigurationSource customProxyConfig = getCustomProxyConfig(config);
        
        defaultSelector = ProxySelector.getDefault();
        customProxies = loadProxies(customProxyConfig);
        
        this.connectionOptions = connectionOptions;
    }
    
    private static ConfigurationSource getCustomProxyConfig(ConfigurationSource config) {
        return config.getSection("CustomProxy");
    }
    
    public static void install(final ConfigurationSource config, final ConnectionOptions connectionOptions) {
        final ConfigurationSource customProxyConfig = getCustomProxyConfig(config);
        
        // Example: with Enabled unset and two ProxyAddress entries, the default is true and the
        // selector is installed; with no addresses the default is false. An explicit Enabled=true
        // with no addresses still installs it, and then only the default selector's proxies and
        // the direct connection are tried.
        if (customProxyConfig.getProperty(Boolean.class, "Enabled", Checks.isNotEmpty(loadProxies(customProxyConfig)))) {
            ProxySelector.setDefault(new CustomProxySelector(config, connectionOptions));
        }
    }

    @Override
    public final List select(final URI uri) {

        if ((uri != null) && (Checks.equalsIgnoreCase("http", uri.getScheme())
                || Checks.equalsIgnoreCase("https", uri.getScheme()))) {
            // The cache key is the host only, so different ports or schemes on the same host share
            // one proxy choice.
            Proxy proxy = (Proxy) proxyCache.get(uri.getHost());
            
            // first request for a host: use and cache the first proxy that can reach it
            if (proxy == null) {
                List proxies = null;

                if (defaultSelector != null) {
                    // Copied because the list is changed below, and the default selector's own
                    // list must not be altered.
                    proxies = defaultSelector.select(uri);
                    if (proxies != null) {
                        proxies = new ArrayList(proxies);
                    }
                }

                if (proxies == null) {
                    proxies = new ArrayList();
                }

                if (customProxies != null) {
                    for (Iterator iter = customProxies.iterator(); iter.hasNext();) {
                        addProxyIfAbsent(proxies, (Proxy) iter.next());
                    }
                }

                // NOTE: move the direct connection (no proxy) to the end of the list
                proxies.remove(Proxy.NO_PROXY);
                // Added even when no source listed it, so the direct connection is always the last
                // candidate tried.
                addProxyIfAbsent(proxies, Proxy.NO_PROXY);
                
                final List proxies2 = proxies;
                final long timer = System.currentTimeMillis();
                logger.info("{} start - testing proxies for uri: {} - {}", timer, Sanitizer.encodeForLog(uri), proxies2);
                
                // Probing runs synchronously inside select, so the first request to a host waits
                // through the connection attempt of every candidate that fails.
                for (Iterator iter = proxies2.iterator(); iter.hasNext();) {
                    Proxy candidateProxy = (Proxy) iter.next();
                    
                    if (DigestReader.canConnect(uri, candidateProxy, connectionOptions)) {
                        proxy = candidateProxy;
                        break;
                    }
                }
                
                logger.info("{} end - testing proxies for uri: {} - {}/{}", timer, Sanitizer.encodeForLog(uri), proxy, proxies2);
                
                // When no candidate connects, nothing is cached, so the next request for this host
                // probes again; this call falls back to the direct connection below.
                if (proxy != null) {
                    proxyCache.put(uri.getHost(), proxy);
                }
                
                logger.warn("proxy mapped {} = {}", Sanitizer.encodeForLog(uri), proxy);
            }
            
            if (proxy == null) {
            	proxy = Proxy.NO_PROXY;
            }
            
            // A new single-element list is built on every call rather than handing out a shared
            // list.
            final List result = new ArrayList();
            result.add(proxy);
            
            return result;
        }
        
        return noProxyList;
    }

    @Override
    public final void connectFailed(final URI uri, final SocketAddress sa, final IOException ioe) {
        logger.warn("failed to connect to uri {} using proxy {} - err: {}", Sanitizer.encodeForLog(uri), sa, ioe.getMessage());
    }

    private static void addProxyIfAbsent(final List proxies, final Proxy proxy) {
        if ((proxy != null) && !proxies.contains(proxy)) {
            proxies.add(proxy);
        }
    }

    /**
     * Each address is converted by SocketAddressConverter and wrapped as an HTTP-type Proxy.
     * Config order is kept, and these proxies are probed after those from the default selector.
     */
    private static List loadProxies(final ConfigurationSource config) {
        final String[] proxyList = config.getProperty(String[].class, "ProxyAddress", null);
        final List proxies = new ArrayList();

        if (Checks.isNotEmpty(proxyList)) {
            for (String proxyAddress : proxyList) {
                final InetSocketAddress socketAddress = (InetSocketAddress) new SocketAddressConverter().convert(proxyAddress);

                logger.info("adding proxy from config: " + Sanitizer.encodeForHtml(proxyAddress));
                proxies.add(new Proxy(Proxy.Type.HTTP, socketAddress));
            }
        }

        return Collections.unmodifiableList(proxies);
    }
}
