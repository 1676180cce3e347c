package app.admin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * One remote call or its reply, as the codecs serialise it: a request carries the call id, the
 * method name, its parameter type names and the arguments; the reply carries the same call id and
 * either the result or the exception the call threw.
 *
 * The exception travels in Java serialised form, because the field serialisers of the codecs cannot
 * reach the private fields of java.lang.Throwable on Java 17.
 */
public final class Packet implements Serializable {
    private static final long serialVersionUID = 1L;

    private long callId;
    private String method;
    private String[] parameterTypes;
    private Object[] arguments;
    private Object result;
    /**
     * The thrown exception in Java serialised bytes. It is null for a request and for a reply that
     * returned normally.
     */
    private byte[] exception;

    /** No-argument constructor for the codecs. */
    public Packet() {
    }

    /** A request. */
    public Packet(long callId, String method, String[] parameterTypes, Object[] arguments) {
        this.callId = callId;
        this.method = method;
        this.parameterTypes = parameterTypes;
        this.arguments = arguments;
    }

    /** A reply: the result, or the exception when it is not null. */
    public Packet(long callId, Object result, Throwable exception) throws IOException {
        this.callId = callId;
        this.result = result;
        if (exception != null) {
            // The exception and everything it references must be Serializable, or writeObject
            // throws from this constructor and no reply is built.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(exception);
            }
            this.exception = bytes.toByteArray();
        }
    }

    public final long getCallId() {
        return this.callId;
    }

    public final String getMethod() {
        return this.method;
    }

    public final String[] getParameterTypes() {
        return this.parameterTypes;
    }

    public final Object[] getArguments() {
        return this.arguments;
    }

    public final Object getResult() {
        return this.result;
    }

    /** @return the exception of a reply, or null when the call returned normally. */
    public final Throwable getException() throws IOException, ClassNotFoundException {
        if (this.exception == null) {
            return null;
        }
        // Each call deserialises again, so two calls return two distinct Throwable objects.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(this.exception))) {
            return (Throwable) in.readObject();
        }
    }

    @Override
    public final String toString() {
        // Only the request constructor sets method, so a null method marks a reply in this text.
        return "packet " + this.callId + (this.method == null ? " (reply)" : ": " + this.method);
    }
}
