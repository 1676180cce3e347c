package app.admin;

import com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * The running tool's static data server failing one call, for the tests of the error paths of
 * the tabs.
 */
final class FailingServer {

    interface Job {
        void run() throws Exception;
    }

    private FailingServer() {
    }

    /** Runs the job while every call of the named method fails. */
    static void failing(String method, Job job) throws Exception {
        // The server is read from and written to AdminTool's static field by name, so renaming
        // that field makes this throw NoSuchFieldException when a test runs.
        final Field field = AdminTool.class.getDeclaredField("staticDataServer");
        field.setAccessible(true);
        // The server in use is kept so the finally block can put it back.
        final StaticDataServerIF real = (StaticDataServerIF) field.get(null);
        // The proxy implements only StaticDataServerIF, so the field must keep that type for the
        // set to succeed.
        field.set(null, Proxy.newProxyInstance(StaticDataServerIF.class.getClassLoader(), new Class[] { StaticDataServerIF.class }, (proxy, m, args) -> {
            if (m.getName().equals(method)) {
                // This is unchecked, so it reaches the tab as thrown, whatever the method
                // declares.
                throw new IllegalStateException(method + " failed");
            }
            try {
                return m.invoke(real, args);
            } catch (InvocationTargetException e) {
                // Unwrapping keeps the server's own exception rather than the reflection wrapper,
                // so other calls behave as without the proxy.
                throw e.getCause();
            }
        }));
        try {
            job.run();
        } finally {
            // The server is restored even when the job throws, so later tests in the same JVM see
            // it working.
            field.set(null, real);
        }
    }
}
