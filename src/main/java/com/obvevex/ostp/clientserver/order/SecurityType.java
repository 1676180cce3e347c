/*
 * Defines seven fixed security kinds as singletons, each registered in a shared array by its
 * number. fromCode maps a character code to a singleton, and nameOf maps a number to a display
 * name.
 */
package com.obvevex.ostp.clientserver.order;

import java.io.Serializable;

public final class SecurityType implements Serializable
{
    private static final long serialVersionUID = -6789558859627698897L;

    /**
     * Must be declared before the constants because static fields initialize in textual order;
     * otherwise the constructors would write into a null array. Size 7 covers numbers 0 to 6.
     */
    private static SecurityType[] instances = new SecurityType[7];

    private static SecurityType PUT = new SecurityType(0, 'P');
    private static SecurityType CALL = new SecurityType(1, 'C');
    private static SecurityType FUTURE = new SecurityType(2, 'F');
    private static SecurityType UNKNOWN = new SecurityType(3, '?');
    private static SecurityType STOCK = new SecurityType(4, 'S');
    private static SecurityType OTHER = new SecurityType(5, 'O');
    private static SecurityType CROSS = new SecurityType(6, 'X');

    /**
     * A number outside 0 to 6 would throw ArrayIndexOutOfBoundsException during class
     * initialization.
     */
    private SecurityType(int nVal, char cVal)
    {
        instances[nVal] = this;
    }

    /**
     * The comparison is case-sensitive, so 'c', '?' or any unlisted character returns UNKNOWN.
     */
    public static SecurityType fromCode(char cVal)
    {
        String secType = String.valueOf(cVal);

        if (secType.equals("C"))
        {
            return SecurityType.CALL;
        }

        if (secType.equals("P"))
        {
            return SecurityType.PUT;
        }

        if (secType.equals("F"))
        {
            return SecurityType.FUTURE;
        }

        if (secType.equals("S"))
        {
            return SecurityType.STOCK;
        }

        if (secType.equals("O"))
        {
            return SecurityType.OTHER;
        }

        if (secType.equals("X"))
        {
            return SecurityType.CROSS;
        }

        return UNKNOWN;
    }

    /**
     * Numbers 0 to 4 have names, with 3 named "None"; 5, 6 and any other number give "?".
     */
    public static String nameOf(int nVal)
    {
        switch (nVal)
        {
        case 1:
            return "Call";
        case 2:
            return "Future";
        case 3:
            return "None";
        case 0:
            return "Put";
        case 4:
            return "Stock";
        default:
            return "?";
        }
    }
}
