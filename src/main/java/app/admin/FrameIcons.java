/*
 * Sets a frame's icon from an image path read from configuration under the given key. Loaded icons
 * are cached per key through weak references, so an icon is reused while still reachable and
 * reloaded after it has been collected.
 */
package app.admin;

import com.obvevex.ostp.configuration.ConfigurationSource;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public final class FrameIcons {

    private static final Map iconCache = new HashMap();

    public static void setFrameIconFromConfig(Class cls, JFrame frame, String name, String prefix, ConfigurationSource bootProps) {
        setFrameIcon(cls, frame, name, (String)bootProps.get(String.class, name, null));
    }

    /**
     * Synchronized so that reading and updating the shared cache happen one caller at a time. If
     * no icon can be loaded, nothing is cached and the frame's icon is left unchanged.
     */
    private static synchronized void setFrameIcon(Class cls, JFrame frame, String name, String path) {
        WeakReference ref = (WeakReference)iconCache.get(name);
        ImageIcon frameIcon = null;
        if (ref != null)
            frameIcon = (ImageIcon) ref.get();
        if (frameIcon == null) {
            // Passes the configured path together with a default image resource name.
            frameIcon = UiResources.loadIconOrDefault(cls, path, "images/company_icon.png", name, true);
            if (frameIcon != null)
                iconCache.put(name, new WeakReference(frameIcon));
        }
        if (frameIcon != null)
            frame.setIconImage(frameIcon.getImage());
    }
}
