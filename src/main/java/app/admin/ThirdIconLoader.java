package app.admin;

import java.security.PrivilegedAction;

/**
 * Loads the small blank icon, shown when a price is unchanged or missing, with an
 * empty description; used through AccessController.doPrivileged.
 */
final class ThirdIconLoader implements PrivilegedAction
{
    /**
     * Passing getClass() lets the loader resolve the image path from this class.
     */
    @Override
    public final Object run()
    {
        // Returns null if the image cannot be loaded.
        return UiResources.loadIcon(getClass(),
                "images/blanksmall.gif",
                "");
    }
}
