/*
 * Text codec that writes a packet as XML through XmlSerializer and encodes the text as UTF-8
 * bytes; deserialize decodes with the same charset and casts the result to Packet.
 */
package app.admin;

import java.nio.charset.Charset;

/**
 * Encodes {@link Packet}s as text using {@link XmlSerializer}.
 */
final class StringCodec implements MessageCodec2 {

    private final XmlSerializer serializer = XmlSerializer.create();
    private final Charset charset = Charsets.UTF8;

    @Override
    public final byte[] serialize(final Packet value) {
        return this.serializer.toXml(value).getBytes(this.charset);
    }

    @Override
    public final Packet deserialize(final byte[] value) {
        final String xml = new String(value, this.charset);
        return (Packet) this.serializer.fromXml(xml);
    }
}
