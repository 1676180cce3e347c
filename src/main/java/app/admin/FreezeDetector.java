package app.admin;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.configuration.ConfigurationSource;

/**
 * Detects potential EDT freezes. It runs a continuous loop in a separate thread
 * and drops a test message onto to the EDT. If the message is not picked up in
 * a certain time a notice is printed to the log.
 * 
 *
 */
public final class FreezeDetector {

  static final Logger LOG = LoggerFactory.getLogger(FreezeDetector.class);

  // ---------------- Class Fields ------------------

  private static FreezeDetector instance;

  // ---------------- Instance Fields ------------------

  private final Thread monitorThread;

  /**
   * Guards probeAcked and carries the notify from the EDT to the monitor thread.
   */
  final Object probeLock = new Object();

  final Runnable edtProbe;
  final ProbeConfig config;

  volatile boolean running;

  /**
   * Read and written only while holding probeLock.
   */
  boolean probeAcked;

  // ------------- The constructor ---------------

  private FreezeDetector(ProbeConfig config) {
    DictionaryUtils.requireNonNull(config);
    this.config = config;
    edtProbe = new EdtNotifier(this);
    monitorThread =
	    new Thread(new ProbeLoop(this), FreezeDetector.class.getSimpleName());
    // A daemon thread, so the detector never keeps the JVM alive.
    monitorThread.setDaemon(true);
  }

  // *********** Static Methods ****************

  /**
   * Install the freeze detector. It is not installed if:<br>
   * <ul>
   * <li>The configuration property <b>'GuiFreezeDetector.Enabled'</b> is
   * <b>'false'</b>. If non-existent the default is <b>'true'</b>.
   * </ul>
   * 
   * @param configSource source of configuration information
   */
  public static void install(ConfigurationSource configSource) {
    boolean enabled;

    // A missing property counts as enabled.
    enabled =
	    configSource.get(Boolean.class,
			    "GuiFreezeDetector.Enabled", Boolean.TRUE).booleanValue();
    if (enabled) {
      startDetector(new DefaultProbeConfig());
    }
  }

  // ------------- Private Methods -------------------

  /**
   * Internal method which starts the static detector instance.
   *
   * @param config ProbeConfiguration
   */
  private static synchronized void startDetector(ProbeConfig config) {
    // Synchronized, so at most one detector is ever created; later installs only log.
    if (instance == null) {
      instance = new FreezeDetector(config);
      // Set before start() so the loop sees running as true on its first check.
      instance.running = true;
      instance.monitorThread.start();
    } else {
      LOG.info("already installed");
    } 
  }
}
