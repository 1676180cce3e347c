/*
 * Positions components on the screen and climbs the AWT parent chain to find the enclosing frame,
 * internal frame, dialog or window.
 */
package app.admin;

import java.awt.AWTError;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WindowUtils {

	private static final Logger LOG = LoggerFactory.getLogger(WindowUtils.class);

	private WindowUtils() {
		// Nothing
	}

	/**
	 * Centers the component using its current size. With a 1920x1080 screen, an 800x600 component
	 * goes to (560, 240).
	 */
	public static void centerOnScreen(final Component component) {

		// Falls back to (640, 480) when the screen size is not available.
		Dimension screenSize;
		try {
			screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		} catch (AWTError noDisplayErr) {
			screenSize = new Dimension(640, 480);
		}
		Dimension frameSize = component.getSize();

		// Clamping keeps the location from going negative, so a component 2000 wide gets x 0. Only
		// the computed position uses the clamped size; the component is not resized.
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		component.setLocation(screenSize.width / 2 - frameSize.width / 2, screenSize.height / 2 - frameSize.height / 2);
	}

	/**
	 * The search starts from the parent, so the component itself is never returned. It stops at
	 * the first JFrame, JInternalFrame or JDialog, and returns null when none is found.
	 */
	public static Container findParentFrame(final Container component) {
		Container candidate = component;
		while (candidate != null) {
			candidate = candidate.getParent();
			if (candidate instanceof JFrame) {
				break;
			}
			if (candidate instanceof JInternalFrame) {
				break;
			}
			if (candidate instanceof JDialog) {
				break;
			}
		}
		return candidate;
	}

	/**
	 * Same search as findParentFrame, but typed as Component.
	 */
	public static Component findFrameComponent(final Container component) {
		Component candidate = component;
		while (candidate != null) {
			candidate = candidate.getParent();
			if (candidate instanceof JFrame) {
				break;
			}
			if (candidate instanceof JInternalFrame) {
				break;
			}
			if (candidate instanceof JDialog) {
				break;
			}
		}
		return candidate;
	}

	/**
	 * Matches any java.awt.Dialog, which includes JDialog; returns null when none is found.
	 */
	public static Container findParentDialog(final Container component) {
		Container candidate = component;
		while (candidate != null) {
			candidate = candidate.getParent();
			if (candidate instanceof Dialog) {
				break;
			}
		}
		return candidate;
	}

	/**
	 * Unlike the finders above, this checks the component itself first, so a Window argument
	 * returns itself.
	 */
	public static Window findWindow(final Container component) {
		if (component == null) {
			return null;
		} else if (component instanceof Window) {
			return (Window) component;
		} else {
			return findWindow(component.getParent());
		}
	}

}
