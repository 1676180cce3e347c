package app.admin;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/** Accepts every host name (the trust-all setting) and logs the ones that do not match. */
final class LoggingHostnameVerifier implements HostnameVerifier
{
  @Override
  public final boolean verify(String hostname, SSLSession session)
  {
    // Case is ignored when comparing. Both names are HTML-encoded before they reach the log.
    if (!Checks.equalsIgnoreCase(hostname, session.getPeerHost()))
    {
      SslSocketSetup.logger.warn("accepting host name " + Sanitizer.encodeForHtml(hostname)
        + " for peer " + Sanitizer.encodeForHtml(session.getPeerHost()));
    }
    // Every host name is accepted; a mismatch is only logged.
    return true;
  }
}
