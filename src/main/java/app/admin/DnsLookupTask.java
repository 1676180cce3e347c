/*
 * Runs the local host lookup on its own thread and fills the shared map with the IP address, the
 * host name and a "name (ip)" description. It then releases the latch that the HostDetails
 * constructor waits on. Each value is read back through HostDetails.lookupValue, so a blank result
 * throws and skips the remaining steps.
 */
package app.admin;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

final class DnsLookupTask implements Runnable {

	private CountDownLatch latch;
	private Map dnsInfo;

	DnsLookupTask(final HostDetails hostDetails, final Map dnsInfo, final CountDownLatch latch) {
		this.dnsInfo = dnsInfo;
		this.latch = latch;
	}

	@Override
	public void run() {

		final Stopwatch lookupStopwatch = new Stopwatch().start();

		try {

			HostDetails.LOG.info("DNS LOOKUP - getting local host details");
			final InetAddress localhost = InetAddress.getLocalHost();

			HostDetails.LOG.info("DNS LOOKUP - looking up local address details");
			this.dnsInfo.put("IP_ADDRESS", localhost.getHostAddress());
			HostDetails.LOG.info("DNS LOOKUP - local ip address: " + HostDetails.lookupValue("IP_ADDRESS", this.dnsInfo));

			this.dnsInfo.put("HOST_NAME", localhost.getHostName());
			HostDetails.LOG.info("DNS LOOKUP - local host name: " + HostDetails.lookupValue("HOST_NAME", this.dnsInfo));

			this.dnsInfo.put("ADDRESS_DESC", HostDetails.lookupValue("HOST_NAME", this.dnsInfo) + " (" + HostDetails.lookupValue("IP_ADDRESS", this.dnsInfo) + ")");
			HostDetails.LOG.info("DNS LOOKUP - local address desc: " + HostDetails.lookupValue("ADDRESS_DESC", this.dnsInfo));

			HostDetails.LOG.info("DNS LOOKUP - lookup duration: " + lookupStopwatch.stop().formatElapsed());

		} catch (Exception e) {

			// Any failure, including a blank value found by lookupValue, is logged with the
			// elapsed time through logDnsError.
			HostDetails.logDnsError(e.getMessage() + " (duration: " + lookupStopwatch.stop().formatElapsed() + ")", e);

		}

		// The latch is counted down outside the try, so the waiting thread is released after a
		// caught failure as well as on success.
		this.latch.countDown();
	}

}
