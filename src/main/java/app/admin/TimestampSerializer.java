/*
 * Kryo serialiser that writes a Timestamp as its getTime millisecond count in one long and
 * rebuilds the Timestamp from that value.
 */
package app.admin;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.sql.Timestamp;

/**
 * Kryo serialiser/deserialiser for a {@link Timestamp}.
 */
public final class TimestampSerializer extends Serializer {

    @Override
    public final Object read(Kryo kryo, Input input, Class type) {
        long time = input.readLong();
        // Only milliseconds are restored, so nanoseconds below one millisecond are lost.
        return new Timestamp(time);
    }

    @Override
    public final void write(Kryo kryo, Output output, final Object object) {
        final Timestamp value = (Timestamp) object;
        output.writeLong(value.getTime());
    }
}
