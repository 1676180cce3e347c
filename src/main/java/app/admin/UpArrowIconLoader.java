/*
 * Privileged action for UiResources.getUpArrowIcon that loads the small up-arrow GIF with the
 * description "+", and returns null if loading fails.
 */
package app.admin;

import java.security.PrivilegedAction;

final class UpArrowIconLoader implements PrivilegedAction
{
    @Override
    public final Object run()
    {
        final UpArrowIconLoader task = this;
        return UiResources.loadIcon(getClass(),
                "images/uparrowsmall.gif",
                "+");
    }
}
