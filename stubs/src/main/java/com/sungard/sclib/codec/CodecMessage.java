package com.sungard.sclib.codec;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the codec library's tag-based message, which is outside code that cannot be had
 * here: values kept as text by tag and read back as text or as a number.
 */
public class CodecMessage {

    private final Map<Integer, String> values = new LinkedHashMap<>();

    public CodecMessage(Map<Integer, String> values) {
        this.values.putAll(values);
    }

    /**
     * Returns null when the message has no such tag.
     */
    public String getString(int tag) {
        return values.get(tag);
    }

    /**
     * Throws NumberFormatException when the tag is missing or not a whole number.
     */
    public int getInt(int tag) {
        return Integer.parseInt(values.get(tag));
    }
}
