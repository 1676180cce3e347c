/*
 * Wrapper that forwards both operations to a non-null delegate codec while holding this wrapper's
 * lock, so only one thread at a time uses the delegate through it.
 */
package app.admin;

final class SynchronizedCodec implements MessageCodec2 {

    private final MessageCodec2 delegate;

    SynchronizedCodec(MessageCodec2 delegate) {
        com.syvaren.dictionary.util.DictionaryUtils.requireNonNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final synchronized byte[] serialize(Packet value) {
        return this.delegate.serialize(value);
    }

    @Override
    public final synchronized Packet deserialize(byte[] data) {
        return this.delegate.deserialize(data);
    }
}
