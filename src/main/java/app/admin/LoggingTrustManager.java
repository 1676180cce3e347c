/*
 * Implements X509TrustManager by accepting every client and server chain without throwing and by
 * naming no accepted issuers. When built with debug on, it logs each certificate's subject through
 * SslSocketSetup's logger.
 */
package app.admin;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trusts every certificate chain (the trust-all setting); with debug on, each chain it is shown is
 * logged.
 */
final class LoggingTrustManager implements X509TrustManager
{
  private final boolean debug;

  LoggingTrustManager(boolean debug)
  {
    this.debug = debug;
  }

  @Override
  public final void checkClientTrusted(X509Certificate[] chain, String authType)
  {
    log("client", chain, authType);
  }

  @Override
  public final void checkServerTrusted(X509Certificate[] chain, String authType)
  {
    log("server", chain, authType);
  }

  @Override
  public final X509Certificate[] getAcceptedIssuers()
  {
    // Returns an empty array rather than null, so no issuers are advertised.
    return new X509Certificate[0];
  }

  private void log(String side, X509Certificate[] chain, String authType)
  {
    // A null chain is skipped rather than iterated.
    if (debug && chain != null)
    {
      for (X509Certificate certificate : chain)
      {
        SslSocketSetup.logger.info("trusting " + side + " certificate (" + authType + "): "
          + Sanitizer.encodeForHtml(String.valueOf(certificate.getSubjectX500Principal())));
      }
    }
  }
}
