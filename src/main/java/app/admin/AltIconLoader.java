package app.admin;

import java.security.PrivilegedAction;

/**
 * Loads the small down arrow icon, shown when a price fell, with "-" as its
 * description; used through AccessController.doPrivileged.
 */
final class AltIconLoader implements PrivilegedAction
{
    /**
     * PrivilegedAction is raw here, so the icon is returned as Object.
     */
    @Override
    public final Object run()
    {
        // Returns null if the image cannot be loaded.
        return UiResources.loadIcon(getClass(),
                "images/downarrowsmall.gif",
                "-");
    }
}
