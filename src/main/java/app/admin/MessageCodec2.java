package app.admin;

/**
 * For serialising and deserialising {@link Packet} objects.
 */
public interface MessageCodec2 {

    /**
     * @param value Packet to be serialised.
     * @return Packet as a byte array.
     */
    byte[] serialize(Packet value);

    /**
     * @param data byte array to deserialise
     * @return The deserialised Packet.
     */
    Packet deserialize(byte[] data);
}
