package app.admin;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Loading the class creates a StaticDataCache as a side effect, once per class load.
 */
public abstract class StaticDataBase {

	static {
		// Initialize cache when class is loaded
		new com.obvevex.ostp.clientserver.staticdata.StaticDataCache();
	}

	protected StaticDataBase() {
		new ConcurrentHashMap<>();
	}

}
