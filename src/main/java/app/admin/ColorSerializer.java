/*
 * Kryo serialiser that stores a Color as one packed ARGB int taken from getRGB and rebuilds the
 * Color from that int, alpha included.
 */
package app.admin;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.awt.Color;

/**
 * Kryo serialiser/deserialiser for java's {@link Color} class.
 */
public final class ColorSerializer extends Serializer {

    @Override
    public final Object read(Kryo kryo, Input input, Class type) {
        int red = input.readInt();
        // The true flag makes Color read alpha from the top eight bits of the int.
        return new Color(red, true);
    }

    @Override
    public final void write(Kryo kryo, Output output, final Object object) {
        final Color value = (Color) object;
        output.writeInt(value.getRGB());
    }
}
