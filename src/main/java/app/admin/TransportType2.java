/*
 * Maps each transport kind to its protobuf enum number, and to its entry in the first enum
 * declared in HandshakeClientMessage's descriptor. getNumber and forNumber convert between
 * constants and wire numbers. getValueDescriptor uses the separate index to pick the matching
 * EnumValueDescriptor. Here index and number are equal for every constant, from 0 to 5.
 */
package app.admin;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum TransportType2 implements ProtocolMessageEnum {
    SOCKET_SECURE(0, 0), 
    WEBSOCKET_SECURE(1, 1), 
    WEBSOCKET2_SECURE(2, 2), 
    HTTP_STREAMING_SECURE(3, 3), 
    HTTP_STREAMING2_SECURE(4, 4), 
    HTTP_POLL_SECURE(5, 5);
    /**
     * These constants repeat the values passed to the enum constructors above, so each pair must
     * change together.
     */
    public static final int SOCKET_SECURE_VALUE = 0;
    public static final int WEBSOCKET_SECURE_VALUE = 1;
    public static final int WEBSOCKET2_SECURE_VALUE = 2;
    public static final int HTTP_STREAMING_SECURE_VALUE = 3;
    public static final int HTTP_STREAMING2_SECURE_VALUE = 4;
    public static final int HTTP_POLL_SECURE_VALUE = 5;
    /**
     * Lookup object that hands number-to-constant conversion to forNumber through
     * TransportTypeLiteMap.
     */
    private static Internal.EnumLiteMap internalValueMap = new TransportTypeLiteMap();
    private static final TransportType2[] VALUES = values();
    private final int index;
    private final int value;

    @Override
    public final int getNumber() { return this.value; }

    public static TransportType2 forNumber(int value) {
        TransportType2 result;
        switch (value) {
            case 0:
                result = SOCKET_SECURE;
                break;
            case 1:
                result = WEBSOCKET_SECURE;
                break;
            case 2:
                result = WEBSOCKET2_SECURE;
                break;
            case 3:
                result = HTTP_STREAMING_SECURE;
                break;
            case 4:
                result = HTTP_STREAMING2_SECURE;
                break;
            case 5:
                result = HTTP_POLL_SECURE;
                break;
            default:
                // Unknown numbers, such as 6 or -1, give null rather than an exception, so callers
                // must check the result.
                result = null;
        }

        return result;
    }

    @Override
    public final Descriptors.EnumValueDescriptor getValueDescriptor() { 
        // Positions by index, not by value, in the descriptor's list, so reordering the declared
        // values there changes which descriptor each constant returns.
        return getDescriptor().getValues().get(this.index);
   }

    @Override
    public final Descriptors.EnumDescriptor getDescriptorForType() { return getDescriptor(); }

    private static Descriptors.EnumDescriptor getDescriptor() { 
        // Depends on the transport enum being the first enum type declared in
        // HandshakeClientMessage's descriptor.
        return HandshakeClientMessage.getDescriptor().getEnumTypes().get(0);
   }

    private TransportType2(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
