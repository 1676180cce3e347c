/*
 * Lets protobuf look up TransportType2 constants by wire number through forNumber, which returns
 * null for unknown numbers.
 */
package app.admin;

import com.google.protobuf.Internal;

final class TransportTypeLiteMap implements Internal.EnumLiteMap {
    @Override
    public final Internal.EnumLite findValueByNumber(int number) { return TransportType2.forNumber(number); }
}
