package app.admin;

/**
 * The applications the single sign-on launcher starts (the first program argument, or the
 * ApplicationType setting). Each has its name, the path of its configuration file on the server,
 * the base name of its deployed binary there, and the connection listener that takes over once
 * the user has signed in.
 */
public enum AppConfig
{
    /**
     * The name, path and base name are all "AdminTool"; the path holds no leading slash.
     */
    AdminTool("AdminTool", "config/AdminTool.properties", "AdminTool")
    {
        // Each constant supplies its own listener; a new one is made on every call.
        @Override
        public ConnectionListener createConnectionListener()
        {
            return new AdminToolLauncher();
        }
    };

    private final String appName;
    private final String path;
    private final String baseName;

    private AppConfig(String appName, String path, String baseName)
    {
        this.appName = appName;
        this.path = path;
        this.baseName = baseName;
    }

    public final String getAppName()
    {
        return appName;
    }

    /** Server path of the configuration file, without the leading slash. */
    public final String getPath()
    {
        return path;
    }

    public final String getBaseName()
    {
        return baseName;
    }

    /** Server path of the sign-in page; the page answers there once the user has signed in. */
    public static String getDefaultPath()
    {
        // Unlike getPath, this path begins and ends with a slash.
        return "/sso/";
    }

    public abstract ConnectionListener createConnectionListener();
}
