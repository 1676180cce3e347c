package app.admin;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.KryoException;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * Kryo serialiser/deserialiser for an array of {@link Integer}s.
 */
public final class IntegerArraySerializer extends Serializer {

    @Override
    public final Object read(Kryo kryo, Input input, Class type) {
        // length is stored plus one, zero marks null
        final int length = input.readInt(true);
        if (0 == length) {
            return null;
        }
        // every element takes at least one byte, so a buffered input must hold that many
        if (length < 0 || (null == input.getInputStream()
                && length - 1 > input.limit() - input.position())) {
            throw new KryoException("invalid array length: " + length);
        }
        // Length minus one is the element count, matching the plus one used in write.
        final Integer[] value = new Integer[length - 1];
        final Integer[] arr = value;
        for (int i = 0; i < arr.length; i++) {
            final int x = input.readInt(false);
            arr[i] = x;
        }
        return value;
    }

    @Override
    public final void write(Kryo kryo, Output output, final Object object) {
        final Integer[] value = (Integer[]) object;
        if (null == value) {
            // A single zero byte equals a variable-length int of 0, so read sees it as null.
            output.writeByte((byte) 0);
            return;
        }
        output.writeInt(value.length + 1, true);
        for (final Integer x : value) {
            // A null element would fail on unboxing here.
            output.writeInt(x, false);
        }
    }
}
