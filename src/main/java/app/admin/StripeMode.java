/*
 * Stripe mode constants for ZebraCellRenderer; values() returns a fresh copy, so callers cannot
 * alter the shared array.
 */
package app.admin;

public final class StripeMode
{
    private StripeMode()
    {
    }

    public static final int ODD_EVEN = 1;
    public static final int CHECK = 2;
    public static final int GROUP = 3;

    private static final int[] VALUES = {ODD_EVEN, CHECK, GROUP};

    public static int[] values()
    {
        return VALUES.clone();
    }
}
