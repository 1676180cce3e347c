package app.admin;

import java.io.InputStream;
import java.security.PrivilegedAction;

/**
 * Used by LineReader when opening a Resource.
 *
 */
final class ResourceLoader implements PrivilegedAction
{
    private String resourceName;

    /**
     * Creates an instance with specified resource.
     * 
     * @param resourceName the resource to find
     */
    ResourceLoader(String resourceName)
    {
        this.resourceName = resourceName;
    }

    /**
     * @return new Input Stream.
     */
    @Override
    public final Object run()
    {
        InputStream in = null;

        // A null class loader means the bootstrap loader, so the system loader is used in its
        // place.
        ClassLoader classLoader = LineReader.class.getClassLoader();

        if (classLoader == null)
        {
            in = ClassLoader.getSystemResourceAsStream(resourceName);
        }
        else
        {
            in = classLoader.getResourceAsStream(resourceName);
        }

        return in;
    }
}
