package app.admin;

import javax.swing.JSpinner;
import javax.swing.event.ChangeListener;

/**
 * Registers change listeners directly in the listener list.
 * 
 */
final class DirectListenerSpinner extends JSpinner {

	/**
	 * The JSpinner override normally installs a model forwarding listener; skipping it registers
	 * the listener alone.
	 */
	@Override
	public void addChangeListener(final ChangeListener listener) {
		listenerList.add(ChangeListener.class, listener);
	}

}
