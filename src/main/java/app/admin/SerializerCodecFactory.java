package app.admin;

/**
 * Creates the codecs of one serialiser kind; a codec that is not thread safe by itself is wrapped
 * in a SynchronizedCodec when a thread safe one is asked for.
 */
public final class SerializerCodecFactory implements CodecFactory {

    private final SerializerKind kind;
    /**
     * Stored as given, not copied. Kryo needs the same order on both peers.
     */
    private final Class[] classes;

    /**
     * @param kind the serialiser.
     * @param classes the classes the codec must serialise; Kryo registers them in this order, so
     *            both peers must pass the same list.
     */
    public SerializerCodecFactory(SerializerKind kind, Class[] classes) {
        com.syvaren.dictionary.util.DictionaryUtils.requireNonNull(kind);
        com.syvaren.dictionary.util.DictionaryUtils.requireNonNull(classes);
        this.kind = kind;
        this.classes = classes;
    }

    @Override
    public final MessageCodec2 createCodec(boolean threadSafe) {
        // Every call makes a new codec.
        MessageCodec2 codec;
        switch (this.kind) {
            case KRYO:
                codec = new KryoCodec(this.classes);
                break;
            case XSTREAM:
                codec = new StringCodec();
                break;
            // Reached only by a kind that has no case here.
            default:
                throw new IllegalArgumentException("unknown serializer: " + this.kind);
        }
        // Kinds that are thread safe on their own are never wrapped.
        if (threadSafe && !this.kind.isThreadSafe()) {
            codec = new SynchronizedCodec(codec);
        }
        return codec;
    }
}
