package app.admin;

import java.security.PrivilegedAction;

/**
 * Loads the fast market indicator icon, with "Fast market" as its description; used
 * through AccessController.doPrivileged.
 */
final class FourthIconLoader implements PrivilegedAction
{
    /**
     * doPrivileged hands back this raw Object, which callers cast to the icon and must check for
     * null.
     */
    @Override
    public final Object run()
    {
        // Returns null if the image cannot be loaded.
        return UiResources.loadIcon(getClass(),
                "images/fastmarket.gif",
                "Fast market");
    }
}
