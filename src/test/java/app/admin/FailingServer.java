package app.admin;

import com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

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

    /**
     * Runs the job while every call of the named method fails, with a RemoteException where the
     * method declares one, as a call to a server that has gone away does; a panel that kept the
     * server reaches it again afterwards.
     */
    static void failing(String method, Job job) throws Exception {
        final Field field = AdminTool.class.getDeclaredField("staticDataServer");
        field.setAccessible(true);
        final StaticDataServerIF real = (StaticDataServerIF) field.get(null);
        final AtomicBoolean down = new AtomicBoolean(true);
        field.set(null, Proxy.newProxyInstance(StaticDataServerIF.class.getClassLoader(), new Class[] { StaticDataServerIF.class }, (proxy, m, args) -> {
            if (down.get() && m.getName().equals(method)) {
                throw Arrays.asList(m.getExceptionTypes()).contains(RemoteException.class) ? new RemoteException(method + " failed")
                        : new IllegalStateException(method + " failed");
            }
            try {
                return m.invoke(real, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }));
        try {
            job.run();
        } finally {
            down.set(false);
            field.set(null, real);
        }
    }
}
