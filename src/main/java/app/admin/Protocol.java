/*
 * Server-side protocols, each with a default port taken from ServicePort and a flag saying whether
 * it is secure; HTTP is the one marked not secure.
 */
package app.admin;

public enum Protocol {
	HTTP(ServicePort.VALDILATOR_SERVICE_HTTP_80.getPort(), false), HTTPS(
			ServicePort.VALDILATOR_SERVICE_HTTPS_443.getPort(), true), TCPS(
					ServicePort.VALDILATOR_SERVICE_TCPS_4444.getPort(), true);

	private final int defaultPort;
	private final boolean isSecure;

	Protocol(final int defaultPort, final boolean isSecure) {
		this.defaultPort = defaultPort;
		this.isSecure = isSecure;
	}

	public int getDefaultPort() {
		return defaultPort;
	}

	public boolean isSecure() {
		return isSecure;
	}
}
