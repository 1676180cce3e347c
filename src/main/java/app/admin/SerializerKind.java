package app.admin;

/**
 * Different types of serialiser.
 */
public enum SerializerKind {

    /** XStream. */
    XSTREAM(false),
    /** Kryo. */
    KRYO(true);

    /**
     * Tells whether one instance of this serialiser kind may be shared across threads without an
     * extra lock.
     */
    private final boolean isThreadSafe;

    /**
     * Immutable constructor.
     * 
     * @param isThreadSafe yes if the serialiser is thread safe.
     */
    private SerializerKind(boolean isThreadSafe) {
        // Fixed per constant: XStream is not thread safe, Kryo is.
        this.isThreadSafe = isThreadSafe;
    }

    /** @return yes if the serialiser is thread safe. */
    public final boolean isThreadSafe() {
        return this.isThreadSafe;
    }
}
