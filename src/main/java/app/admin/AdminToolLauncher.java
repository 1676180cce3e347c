package app.admin;

import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Connection listener of the admin tool: creates the tool as a reporting session whose progress
 * goes to the login window, loads its configuration, connects to the static data server and logs
 * the user in. A failed connect or login closes the session again, which disposes the tool and
 * shows the shutdown message; so does the auto logout.
 */
public final class AdminToolLauncher implements ConnectionListener
{
    static final Logger log = LoggerFactory.getLogger(AdminToolLauncher.class);

    @Override
    public final void handleRequest(Credentials credentials, StatusPanel statusPanel)
    {
        // The navigator is created before the tool and reaches it only through this reference, so
        // disposeAdminTool can find it and take it once.
        final AtomicReference pending = new AtomicReference();
        final SearchNavigator navigator = new SearchNavigator(this, pending, statusPanel);

        // The configuration is loaded before the tool is created.
        AdminTool.loadConfig();

        final AdminTool tool = ReportingSession.create(navigator);
        // Set right after creation, so a close during connect or login can dispose the tool.
        pending.set(tool);

        final String user = credentials.getUsername();
        // Login is tried only if connect succeeded. The callback handed to login closes with 0.
        final boolean loggedIn = tool.connect(user, credentials.getPassword())
            && tool.login(user, () -> tool.close(0));

        log.info("admin tool login of " + user + ": " + loggedIn);

        if (!loggedIn)
        {
            // Any failed step closes with -1.
            tool.close(-1);
        }
    }

    /** Safe to call more than once: only the first call finds the tool to dispose. */
    final void disposeAdminTool(AtomicReference pending)
    {
        // getAndSet hands the tool to one caller only; later calls get null.
        final AdminTool tool = (AdminTool)pending.getAndSet(null);

        if (tool != null)
        {
            // Disconnects first, then waits in ThreadUtil.runAndWait until dispose has run.
            tool.disconnect();
            ThreadUtil.runAndWait(tool::dispose);
        }
    }
}
