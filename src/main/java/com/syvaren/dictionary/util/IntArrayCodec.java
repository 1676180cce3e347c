package com.syvaren.dictionary.util;

/**
 * Packs an int array into one long, 32 bits per element with the first element highest, and
 * writes that long as hexadecimal text (DictionaryUtils.toHexString).
 */
final class IntArrayCodec {

    private IntArrayCodec() {
    }

    static long toLong(int[] values) {
        long packed = 0L;
        for (int value : values) {
            // The mask stops a negative value's sign from spreading over earlier elements. For
            // example, {1, 2} gives 0x100000002. In a longer array only the last two elements
            // survive.
            packed = (packed << 32) | (value & 0xffffffffL);
        }
        return packed;
    }

    static String toText(long packed) {
        // The output has no leading zeros; a long with its top bit set prints as 16 unsigned hex
        // digits.
        return Long.toHexString(packed);
    }
}
