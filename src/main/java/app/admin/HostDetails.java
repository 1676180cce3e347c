/*
 * Resolves the local IP address and host name once, on first use, and serves them from a
 * synchronized singleton. The constructor runs DnsLookupTask on a daemon thread that shares a map
 * and a latch with it, then waits up to 20 seconds. A timeout or a missing value goes to
 * logDnsError, which logs and calls ProcessExit.terminate(-1).
 */
package app.admin;

import static app.admin.Checks.hasText;
import static com.syvaren.dictionary.util.DictionaryUtils.requireVisibleText;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.obvevex.ostp.clientserver.ProcessExit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class HostDetails {

	static final Logger LOG = LoggerFactory.getLogger(HostDetails.class);
	private final String ipAddress;
	private final String addressDesc;
	private static HostDetails instance;

	private HostDetails() {
		final CountDownLatch cdl = new CountDownLatch(1);
		final Map dnsInfo = new HashMap();
		final Runnable dnsLookupTask = new DnsLookupTask(this, dnsInfo, cdl);
		final Thread dnsLookupThread = new Thread(dnsLookupTask, "DNS LOOKUP");
		// As a daemon, a lookup that hangs past the timeout cannot by itself keep the JVM running.
		dnsLookupThread.setDaemon(true);
		dnsLookupThread.start();

		try {
			// await returns false on timeout. After a countdown, the task's writes to the plain
			// HashMap are visible to this thread.
			final boolean dnsLookupSuccessful = cdl.await(20L, TimeUnit.SECONDS);

			if (!dnsLookupSuccessful) {
				logDnsError("DNS server lookup timed out (no response within 20 seconds)", new Exception());
			}

			// lookupValue throws on a missing or blank entry; the catch below then logs it and
			// throws ExceptionInInitializerError.
			this.ipAddress = lookupValue("IP_ADDRESS", dnsInfo);
			final String hostName = lookupValue("HOST_NAME", dnsInfo);
			this.addressDesc = lookupValue("ADDRESS_DESC", dnsInfo);

		} catch (Exception e) {

			logDnsError(e.getMessage(), e);
			throw new ExceptionInInitializerError();

		}
	}

	static void logDnsError(final String msg, final Exception e) {
		final String errMsg = "DNS LOOKUP - DNS ERROR occurred looking up local host details. " + "Please check your DNS configuration and DNS server - err: " + msg;
		LOG.error(errMsg, e);
		ProcessExit.terminate(-1);

	}

	/**
	 * Returns the non-blank String stored under key, and otherwise throws a checked Exception
	 * naming the key.
	 */
	static String lookupValue(final String key, final Map dnsInfo) throws Exception {
		requireVisibleText(key);
		final String value = (String) dnsInfo.get(key);
		if (!hasText(value)) {
			throw new Exception("no value found for key: " + key);
		}
		return value;
	}

	/**
	 * Synchronized, so concurrent first callers trigger only one lookup. If the constructor
	 * throws, instance stays null and the next call tries again.
	 */
	private static synchronized HostDetails getInstance() {
		final HostDetails hd;
		if (instance == null) {
			instance = new HostDetails();
		}
		hd = instance;
		return hd;
	}

	public static String getAddressDescription() {
		final String addressDescription = getInstance().addressDesc;
		return addressDescription;
	}

	public static String getIpAddress() {
		return getInstance().ipAddress;
	}

}
