package app.admin;

import java.net.InetSocketAddress;

/**
 * Turns a "host:port" setting, such as a proxy address, into an InetSocketAddress.
 */
public final class SocketAddressConverter extends StringValueConverter {

	public SocketAddressConverter() {
		super(InetSocketAddress.class);
	}

	@Override
	protected Object convertValue(final String rawValue) {
		final String value = rawValue.trim();
		// The last colon splits, so a host with colons keeps them: "::1:8080" gives host "::1" and
		// port 8080.
		final int colon = value.lastIndexOf(':');
		// -1 means no colon at all, and 0 means an empty host.
		if (colon <= 0) {
			throw new IllegalArgumentException("expected host:port, got: " + rawValue);
		}
		// An empty or non-numeric port throws NumberFormatException, and a port outside 0-65535
		// throws IllegalArgumentException.
		return new InetSocketAddress(value.substring(0, colon), Integer.parseInt(value.substring(colon + 1)));
	}
}
