/*
 * Kryo-based packet codec that registers a fixed set of classes at construction, checks each class
 * for serialisability, and then turns packets into bytes and back. Serialise and deserialise share
 * one Kryo instance and one reusable input and output buffer, so both methods are synchronized on
 * the codec. Several standard Java types get the custom serialisers defined alongside this class.
 */
package app.admin;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.esotericsoftware.kryo.serializers.DefaultSerializers;

import java.awt.Color;
import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Implements {@link MessageCodec2} using the Kryo serialization engine.
 */
final class KryoCodec implements MessageCodec2 {

    private static final byte[] EMPTY_BYTES = new byte[0];

    private final Kryo kryo;

    private final Input input = new Input(EMPTY_BYTES);
    /**
     * The buffer starts at the chunk size and may grow up to the maximum write size; a larger
     * packet makes Kryo throw.
     */
    private final Output output = new Output(
            MessageCodec.getInstance().getChunkSize(),
            MessageCodec.getInstance().getMaxWriteSerializerSize());

    /**
     * Constructor.
     * 
     * @param classes the classes that will need to be serialised.
     */
    KryoCodec(Class[] classes) {
        this.kryo = new Kryo();
        // With registration required, writing any unregistered class fails. Kryo numbers
        // registrations in order, so both ends must pass the same classes in the same order.
        this.kryo.setRegistrationRequired(true);
        this.kryo.setMaxDepth(100);

        // register well known Java objects that freaking Kryo doesn't know about!
        Map<Class, Serializer> javaObjects = new HashMap<>();
        javaObjects.put(Date.class, new DefaultSerializers.DateSerializer());
        javaObjects.put(Timestamp.class, new TimestampSerializer());
        javaObjects.put(Color.class, new ColorSerializer());
        javaObjects.put(BigDecimal.class, new DefaultSerializers.BigDecimalSerializer());
        javaObjects.put(Integer[].class, new IntegerArraySerializer());

        // register classes, rejecting duplicates
        Set<Class> registered = new HashSet<>();
        for (Class cls : classes) {
            // A class listed twice would be registered twice, so it is rejected up front.
            if (!registered.add(cls)) {
                throw new IllegalArgumentException("duplicate class: " + cls);
            }
            final Serializer serializer = javaObjects.get(cls);
            if (null == serializer) {
                this.kryo.register(cls);
            } else {
                this.kryo.register(cls, serializer);
            }
        }

        // validate serialisation classes
        for (Class cls : classes) {
            // For array types the element type is checked, so String[] is checked as String.
            Class clazz = cls.isArray() ? cls.getComponentType() : cls;
            if (clazz.isPrimitive() || Number.class.isAssignableFrom(clazz)
                    || Object.class == clazz || clazz.isEnum()) {
                continue;
            }

            // Throwable classes get an extra check before the abstract skip below, so abstract
            // exception types are checked too.
            if (Throwable.class.isAssignableFrom(clazz)) {
                com.sungard.valdilator.rpc.ExceptionChecks.requireServerExceptionClass(clazz);
            }

            if (Modifier.isAbstract(clazz.getModifiers())) {
                continue;
            }
            // Abstract classes were skipped above, so only concrete classes must be Serializable.
            if (!Serializable.class.isAssignableFrom(clazz)) {
                throw sneakyThrow(new Exception("class not serializable: " + cls + " / " + clazz));
            }

            // JDK classes skip the no-args constructor probe.
            if (clazz.getName().startsWith("java.")) {
                continue;
            }

            // check for no args constructor
            try {
                // This probes that a no-args instance can be made, which Kryo's default
                // instantiation needs; the instance is discarded.
                clazz.newInstance();
            } catch (Exception e) {
                throw sneakyThrow(new Exception("missing no-args constructor: " + cls, e));
            }
        }

    }

    @Override
    public final synchronized byte[] serialize(Packet packet) {
        this.output.reset();
        this.kryo.writeClassAndObject(this.output, packet);
        // toBytes copies the written bytes, so the returned array stays valid after the next
        // reset.
        return this.output.toBytes();
    }

    @Override
    public final synchronized Packet deserialize(final byte[] bytes) {
        this.input.setBuffer(bytes);
        Packet packet = (Packet) this.kryo.readClassAndObject(this.input);
        this.input.setBuffer(EMPTY_BYTES); //Input buffers won't be garbage collected unless we do this.
        // A null result means the bytes encoded a null reference rather than a packet.
        if (null == packet) {
            throw sneakyThrow(new Exception("failed to deserialise bytes: " + Arrays.toString(bytes)));
        }
        return packet;
    }

    /** Throws a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so checked exceptions pass the compiler;
        // the return type only lets callers write throw.
        throw (T) thrown;
    }
}
