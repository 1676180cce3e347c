/*
 * Static helpers for strings, arrays, collections and maps that tolerate null, plus a few
 * conversions. Most treat null as empty or as no match rather than throwing: length and size
 * return 0, isNotEmpty returns false, and the equality helpers count two nulls as equal.
 * containsItem on arrays goes through indexFromArray and equalsNullSafe, while toUri and
 * toDisplayString turn text into a URI and any object into a printable string.
 */
package app.admin;

import java.lang.reflect.Array;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Checks
{
    private final static Logger log = LoggerFactory.getLogger(Checks.class);

    private Checks()
    {

    }

    /**
     * Returns null for null input and otherwise the trimmed string, so "  a " becomes "a" and "
     * " becomes "".
     */
    public static String trimToNull(String s)
    {
        if (s == null)
        {
            // input is already null
            return null;
        }

        return s.trim();
    }

    /**
     * Whitespace-only strings count as having no text: "  " gives false, " x " gives true.
     */
    public static boolean hasText(String s)
    {
        if (s == null || s.trim().length() <= 0)
        {
            return false;
        }

        return true;
    }

    public static boolean isNotEmpty(Object[] array)
    {
        if (array == null || array.length <= 0)
        {
            return false;
        }

        return true;
    }

    public static boolean isNotEmpty(byte[] array)
    {
        if (array == null || array.length <= 0)
        {
            return false;
        }

        return true;
    }

    public static boolean isNotEmpty(long[] array)
    {
        if (array == null || array.length <= 0)
        {
            return false;
        }

        return true;
    }

    public static boolean isNotEmpty(Collection<?> c)
    {
        if (c == null || c.size() <= 0)
        {
            return false;
        }

        return true;
    }

    public static boolean isNotEmpty(Map<?,?> m)
    {
        if (m == null || m.size() <= 0)
        {
            return false;
        }

        return true;
    }

    /**
     * Both bounds are inclusive, so inRange(5, 1, 5) is true and inRange(0, 1, 5) is false; min
     * greater than max throws before i is looked at.
     */
    public static boolean inRange(int i, int min, int max)
    {
        if (min > max)
        {
            throw new IllegalArgumentException("Low is greater than High.");
        }

        if (min <= i && i <= max)
        {
            return true;
        }

        return false;
    }

    /**
     * Two nulls are equal; a null and a non-null are not, whichever side the null is on.
     */
    public static boolean equalsNullSafe(Object o1, Object o2)
    {
        if (o1 == null)
        {
            if (o2 == null)
            {
                return true;
            }

            return false;
        }

        // now we know o1 is not null
        // o2 could be anything

        // this assumes o1 properly implements equals method
        return o1.equals(o2);
    }

    public static boolean equalsIgnoreCase(String s1, String s2)
    {
        if (s1 == null)
        {
            if (s2 == null)
            {
                return true;
            }

            return false;
        }

        // now we know s1 is not null
        // s2 could be anything

        return s1.equalsIgnoreCase(s2);
    }

    /**
     * Compares the first prefix.length() characters without regard to case; a prefix longer than
     * text returns false before regionMatches runs. E.g. "Hello" with "he" gives true.
     */
    public static boolean startsWithIgnoreCase(String text, String prefix,
        boolean ignoreCase)
    {
        if (text == null || prefix == null)
        {
            return false;
        }

        int length = prefix.length();
        if (length > text.length())
        {
            return false;
        }

        return text.regionMatches(true, 0, prefix, 0, length);
    }

    /**
     * Matches the last suffix.length() characters without regard to case: for "Report.TXT" and
     * ".txt" the region starts at 10 - 4 = 6.
     */
    public static boolean endsWithIgnoreCase(String text, String suffix,
        boolean ignoreCase)
    {
        if (text == null)
        {
            return false;
        }

        int length = suffix.length();
        if (length > text.length())
        {
            return false;
        }

        return text.regionMatches(true, text.length() - length, suffix, 0, length);
    }

    /**
     * A null s gives false; text goes to String.contains, which throws on a null argument.
     */
    public static boolean containsText(String s, CharSequence text)
    {
        if (s == null || !s.contains(text))
        {
            return false;
        }

        return true;
    }

    public static URI toUri(String uriText)
    {
        try
        {
            String uriTextDecoded = URLDecoder.decode(uriText, "UTF-8");

            URL url = new URL(uriTextDecoded);

            URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(),
                url.getPort(), url.getPath(), url.getQuery(), url.getRef());

            return uri;
        }
        catch (Exception e)
        {
            log.error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * A null or empty collection gives false without calling contains.
     */
    @SuppressWarnings("rawtypes")
    public static boolean containsItem(Collection c, Object value)
    {
        if (isNotEmpty(c))
        {
            if (c.contains(value))
            {
                return true;
            }
        }

        return false;
    }

    public static boolean containsItem(Object[] a, Object value)
    {
        if (indexFromArray(a, value) >= 0)
        {
            return true;
        }

        return false;
    }

    /**
     * Returns the first index whose element matches by equalsNullSafe, so a null value finds a
     * null element; -1 when nothing matches or the array is null or empty.
     */
    private static int indexFromArray(Object[] a, Object value)
    {
        if (isNotEmpty(a))
        {
            for (int i = 0; i < a.length; i++)
            {
                Object val = a[i];
                if (equalsNullSafe(val, value))
                {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Valid indexes are 0 to 31, the bit positions of an int: bitFlag(3) is 8, and bitFlag(31) is
     * Integer.MIN_VALUE.
     */
    public static int bitFlag(int index)
    {
        if (index < 0 || index > 31)
        {
            throw new IllegalArgumentException("invalid index: " + index);
        }

        return (1 << index);
    }

    /**
     * Same protocol, host, port and path; the query and a trailing slash do not count.
     */
    public static boolean sameUrl(URL u1, URL u2)
    {
        return equalsIgnoreCase(u1.getProtocol(), u2.getProtocol())
                && equalsIgnoreCase(u1.getHost(), u2.getHost())
                && (u1.getPort() == -1 ? u1.getDefaultPort() : u1.getPort())
                    == (u2.getPort() == -1 ? u2.getDefaultPort() : u2.getPort())
                && u1.getPath().replaceAll("/+$", "").equals(u2.getPath().replaceAll("/+$", ""));
    }

    public static int length(String s)
    {
        if (s == null)
        {
            return 0;
        }

        return s.length();
    }

    public static int length(byte[] arr)
    {
        if (arr == null)
        {
            return 0;
        }

        return arr.length;
    }

    public static int length(int[] arr)
    {
        if (arr == null)
        {
            return 0;
        }

        return arr.length;
    }

    public static int length(Object[] arr)
    {
        if (arr == null)
        {
            return 0;
        }

        return arr.length;
    }
    
    public static int size(Collection<?> c)
    {
        if (c == null)
        {
            return 0;
        }
        
        return c.size();
    }
    
    public static int size(Map<?, ?> m)
    {
        if (m == null)
        {
            return 0;
        }
        
        return m.size();
    }

    public static void noop()
    {
    }

    /**
     * Returns a string containing the contents of the object as spelled out by
     * the {@link Arrays#toString} method if the object is an array, otherwise
     * the return value is returned from {@link String#valueOf(Object)}.
     * 
     * @param obj
     *            The Object to be converted to a display string
     * 
     * @return The string representation of the specified object
     */
    @SuppressWarnings({
        "rawtypes", "unchecked"
    })
    public static String toDisplayString(Object obj)
    {
        // Primitive arrays cannot be cast to Object[], so their elements are boxed one by one
        // through reflection into a list first; int[]{1, 2} prints "[1, 2]". A null obj gives the
        // text "null".
        if (null != obj)
        {
            if (obj.getClass().isArray())
            {
                Object array = obj;
                Class c = obj.getClass().getComponentType();
                Object[] arr;
                if (c.isPrimitive())
                {
                    int length = Array.getLength(array);
                    List l = new ArrayList(length);
                    for (int i = 0; i < length; i++)
                    {
                        l.add(Array.get(array, i));
                    }
                    arr = l.toArray();
                }
                else
                {
                    arr = (Object[])array;
                }
                return Arrays.toString(arr);
            }
            return String.valueOf(obj);
        }
        return "null";
    }
}
