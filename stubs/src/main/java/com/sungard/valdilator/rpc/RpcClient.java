/*
 * Stand-in for the Valdilator RPC client (com.sungard.valdilator.rpc), which is outside code that
 * cannot be had here.
 *
 * create() opens the project's ClientSession for the service, with the settings of the
 * "ValdilatorService" section (ClientTransportType, Host, Port, WebSocketPath, InfoPath,
 * ConnectionTimeout, and here LoginTimeout and RequestTimeout in milliseconds), waits until the
 * session is logged in, and hands out a proxy of the service interface. Each call on the proxy
 * travels as a Packet through the project's Kryo codec; the reply's result is returned and its
 * exception thrown. Refused credentials end in a PasswordException. Once the session is up, its
 * state changes go to the given listener, until the client is released.
 */
package com.sungard.valdilator.rpc;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.net.JarURLConnection;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Deque;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.admin.ClientSession;
import app.admin.ClientSessionFactory;
import app.admin.Disconnect;
import app.admin.DisconnectType;
import app.admin.MessageCodec2;
import app.admin.Packet;
import app.admin.SerializerCodecFactory;
import app.admin.SerializerKind;
import app.admin.SessionConfig;
import app.admin.SessionListener;
import app.admin.SessionState;
import app.admin.SessionStateListener;

import com.obvevex.ostp.clientserver.password.PasswordException;
import com.obvevex.ostp.configuration.ConfigurationSource;

public final class RpcClient implements SessionListener, InvocationHandler {

    private static final Logger LOG = LoggerFactory.getLogger(RpcClient.class);

    private final MessageCodec2 codec;
    private final Class serviceInterface;
    private final Object service;
    private final SessionStateListener listener;
    private final long requestTimeout;
    private final AtomicLong callIds = new AtomicLong();
    private final Map<Long, CompletableFuture<Packet>> pending = new ConcurrentHashMap<>();
    private volatile ClientSession session;
    private SessionState state;
    private volatile boolean reporting;

    private RpcClient(MessageCodec2 codec, Class serviceInterface, SessionStateListener listener, long requestTimeout) {
        this.codec = codec;
        this.serviceInterface = serviceInterface;
        this.listener = listener;
        this.requestTimeout = requestTimeout;
        this.service = Proxy.newProxyInstance(serviceInterface.getClassLoader(), new Class[] { serviceInterface }, this);
    }

    /**
     * @param user the qualified user name (FIRM\USER)
     * @param token the session key of the single sign-on
     * @param config the application configuration; the "ValdilatorService" section is used
     * @param serviceName the session (service) name
     * @param appName the application, sent as the session environment
     * @param serviceInterface the interface of the service
     * @param listener receives the session state changes once the session is up
     */
    public static RpcClient create(String user, String token, ConfigurationSource config, String serviceName, String appName,
            Class serviceInterface, SessionStateListener listener) throws Exception {
        ConfigurationSource settings = config.getSection("ValdilatorService");
        SessionConfig sessionConfig = new SessionConfig(user, token, serviceName, appName, settings);
        MessageCodec2 codec = new SerializerCodecFactory(SerializerKind.KRYO, serviceClasses(serviceInterface)).createCodec(true);
        long loginTimeout = ((Integer) settings.getValue(Integer.class, "LoginTimeout", Integer.valueOf(30000))).longValue();
        long requestTimeout = ((Integer) settings.getValue(Integer.class, "RequestTimeout", Integer.valueOf(60000))).longValue();

        RpcClient client = new RpcClient(codec, serviceInterface, listener, requestTimeout);
        client.session = ClientSessionFactory.create(settings, client, sessionConfig);
        try {
            client.awaitLogin(loginTimeout);
        } catch (Exception e) {
            client.close();
            throw e;
        }
        return client;
    }

    /** @return the proxy of the service interface. */
    public Object getSession() {
        return this.service;
    }

    /**
     * Ends the session; the listener is told nothing more.
     */
    public static void release(RpcClient client) {
        if (client != null) {
            client.close();
        }
    }

    private void close() {
        this.reporting = false;
        ClientSession s = this.session;
        if (s != null) {
            s.shutdown();
            // the transport closes a moment later, after the disconnect message has gone out
            s.start2();
        }
    }

    private void awaitLogin(long timeout) throws Exception {
        long end = System.currentTimeMillis() + timeout;
        synchronized (this) {
            while (this.state != SessionState.LOGICAL_CONNECTED) {
                if (this.state == SessionState.SHUTDOWN) {
                    Disconnect disconnect = this.session.getShutdownMessage();
                    if (disconnect != null && disconnect.getDisconnectType() == DisconnectType.INVALID_CREDENTIALS_SHUTDOWN) {
                        throw new PasswordException(disconnect.getPasswordExceptionType() != null ? disconnect.getPasswordExceptionType()
                                : PasswordException.Type.INVALID_PASSWORD);
                    }
                    throw new RemoteException("session refused: " + (disconnect == null ? "shutdown" : disconnect.getReason()));
                }
                if (this.state == SessionState.PHYSICAL_DISCONNECTED) {
                    throw new RemoteException("cannot connect to " + this.serviceInterface.getSimpleName() + ": " + this.session);
                }
                long wait = end - System.currentTimeMillis();
                if (wait <= 0) {
                    throw new RemoteException("no session within " + timeout + " ms: " + this.session);
                }
                this.wait(wait);
            }
            this.reporting = true;
        }
        this.listener.onStateChanged(null, SessionState.LOGICAL_CONNECTED);
    }

    @Override
    public void onStateChanged(SessionState oldState, SessionState newState) {
        final boolean report;
        synchronized (this) {
            // SHUTDOWN is final; the transport closing after it does not replace it
            if (this.state != SessionState.SHUTDOWN) {
                this.state = newState;
            }
            report = this.reporting;
            this.notifyAll();
        }
        if (newState == SessionState.SHUTDOWN || newState == SessionState.PHYSICAL_DISCONNECTED) {
            for (CompletableFuture<Packet> call : this.pending.values()) {
                call.completeExceptionally(new RemoteException("session ended: " + newState));
            }
        }
        if (report) {
            this.listener.onStateChanged(oldState, newState);
        }
    }

    @Override
    public void receive(byte[] bytes) {
        Packet reply = this.codec.deserialize(bytes);
        CompletableFuture<Packet> call = this.pending.get(reply.getCallId());
        if (call == null) {
            LOG.warn("reply to no pending call: " + reply);
        } else {
            call.complete(reply);
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "proxy of " + this.serviceInterface.getName() + " - " + this.session;
            }
        }
        long callId = this.callIds.incrementAndGet();
        String[] parameterTypes = new String[method.getParameterCount()];
        for (int i = 0; i < parameterTypes.length; i++) {
            parameterTypes[i] = method.getParameterTypes()[i].getName();
        }
        CompletableFuture<Packet> call = new CompletableFuture<>();
        this.pending.put(callId, call);
        try {
            try {
                this.session.sendBytes(this.codec.serialize(new Packet(callId, method.getName(), parameterTypes, args)));
            } catch (IllegalStateException e) {
                throw new RemoteException(method.getName() + ": " + e.getMessage(), e);
            }
            Packet reply = call.get(this.requestTimeout, TimeUnit.MILLISECONDS);
            Throwable thrown = reply.getException();
            if (thrown != null) {
                throw thrown;
            }
            return reply.getResult();
        } catch (TimeoutException e) {
            throw new RemoteException(method.getName() + ": no reply within " + this.requestTimeout + " ms");
        } catch (ExecutionException e) {
            throw e.getCause();
        } finally {
            this.pending.remove(callId);
        }
    }

    /**
     * The classes the codec registers for a service, in a fixed order (by name) so that client and
     * server register alike: Packet and its arrays, the parameter and return types of the
     * service's methods, the types of their fields, the collections that untyped fields may hold,
     * and the classes of the shared client/server model (com.obvevex.ostp.clientserver) that
     * extend a class already listed. Exceptions are not listed: they travel in Java serialised
     * form.
     */
    public static Class[] serviceClasses(Class serviceInterface) throws IOException {
        Set<Class> listed = new LinkedHashSet<>();
        Deque<Class> todo = new ArrayDeque<>();
        todo.addAll(Arrays.asList(Packet.class, Object[].class, String[].class, byte[].class));
        for (Method method : serviceInterface.getMethods()) {
            todo.addAll(Arrays.asList(method.getParameterTypes()));
            todo.add(method.getReturnType());
        }
        List<Class> model = modelClasses();
        while (!todo.isEmpty()) {
            Class type = todo.pop();
            if (type.isPrimitive() || Throwable.class.isAssignableFrom(type) || !listed.add(type)) {
                continue;
            }
            if (type.isArray()) {
                todo.add(type.getComponentType());
                // an array of a model subclass may be passed where the array is declared
                for (Class m : model) {
                    if (m != type.getComponentType() && !type.getComponentType().getName().startsWith("java.")
                            && type.getComponentType().isAssignableFrom(m)) {
                        todo.add(java.lang.reflect.Array.newInstance(m, 0).getClass());
                    }
                }
                continue;
            }
            if (type.getName().startsWith("java.")) {
                continue;
            }
            for (Class c = type; c != null && !c.getName().startsWith("java."); c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                        continue;
                    }
                    Class fieldType = field.getType();
                    if (fieldType == Object.class || Collection.class.isAssignableFrom(fieldType) || Map.class.isAssignableFrom(fieldType)) {
                        todo.addAll(Arrays.asList(ArrayList.class, LinkedList.class, HashSet.class, LinkedHashSet.class, TreeSet.class,
                                HashMap.class, LinkedHashMap.class, TreeMap.class));
                    }
                    todo.add(fieldType);
                }
            }
            for (Class m : model) {
                if (m != type && type.isAssignableFrom(m)) {
                    todo.add(m);
                }
            }
        }
        listed.removeIf(c -> c.isInterface() && !c.isArray() || c == Object.class);
        Class[] classes = listed.toArray(new Class[0]);
        Arrays.sort(classes, Comparator.comparing(Class::getName));
        return classes;
    }

    /** The concrete, serialisable classes of the shared client/server model on the class path. */
    private static List<Class> modelClasses() throws IOException {
        String root = "com/obvevex/ostp/clientserver";
        Set<String> names = new TreeSet<>();
        ClassLoader loader = RpcClient.class.getClassLoader();
        for (Enumeration<URL> urls = loader.getResources(root); urls.hasMoreElements();) {
            URL url = urls.nextElement();
            if ("jar".equals(url.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements();) {
                        String entry = entries.nextElement().getName();
                        if (entry.startsWith(root) && entry.endsWith(".class")) {
                            names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
                        }
                    }
                }
            } else if ("file".equals(url.getProtocol())) {
                collect(new File(url.getPath().replace("%20", " ")), root.replace('/', '.'), names);
            }
        }
        List<Class> classes = new ArrayList<>();
        for (String name : names) {
            try {
                Class c = Class.forName(name, false, loader);
                if (!c.isInterface() && !Modifier.isAbstract(c.getModifiers()) && !c.isAnonymousClass() && !c.isLocalClass()
                        && java.io.Serializable.class.isAssignableFrom(c) && !Throwable.class.isAssignableFrom(c)) {
                    classes.add(c);
                }
            } catch (Throwable e) {
                // a class that cannot be loaded cannot travel either
                LOG.debug("model class not loaded: " + name + " - " + e);
            }
        }
        return classes;
    }

    private static void collect(File dir, String pkg, Set<String> names) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    collect(f, pkg + "." + f.getName(), names);
                } else if (f.getName().endsWith(".class")) {
                    names.add(pkg + "." + f.getName().substring(0, f.getName().length() - 6));
                }
            }
        }
    }
}
