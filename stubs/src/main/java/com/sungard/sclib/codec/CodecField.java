package com.sungard.sclib.codec;

/**
 * Stand-in for the codec library's message field, which is outside code that cannot be had here:
 * one value of a message.
 */
public class CodecField {

    private final Object value;

    public CodecField(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
