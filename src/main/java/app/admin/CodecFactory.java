package app.admin;

/**
 * Creates instances of {@link MessageCodec2} for serialising and deserialising {@link Packet}
 * objects.
 */
public interface CodecFactory {

    /**
     * Creates a codec instance.
     *
     * @param threadSafe yes if the instance needs to thread safe.
     *
     * @return a {@link MessageCodec2} instance.
     */
    MessageCodec2 createCodec(boolean threadSafe);
}
