package app.admin;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Protobuf enum of the disconnect types; the wire number is the position in the descriptor.
 */
public enum DisconnectTypeProto implements ProtocolMessageEnum {
    /**
     * The numbers must stay 0 to 5 in declaration order. getValueDescriptor uses the number as an
     * index into the descriptor's values.
     */
    INVALID_CREDENTIALS_SHUTDOWN(0),
    OTHER(1),
    ALREADY_LOGGED_IN_SHUTDOWN(2),
    ERROR_PROCESSING_MESSAGE(3),
    SERVICE(4),
    SHUTDOWN(5);

    private final int value;

    private DisconnectTypeProto(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    /**
     * Unknown numbers return null rather than throw, as protobuf expects of forNumber.
     */
    public static DisconnectTypeProto forNumber(int value) {
        // A linear scan. With six constants, a lookup map would not gain anything.
        for (DisconnectTypeProto type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }

    @Override
    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        // Works only while each number equals its position in the descriptor.
        return getDescriptorForType().getValues().get(this.value);
    }

    @Override
    public final Descriptors.EnumDescriptor getDescriptorForType() {
        // The enum is the only one declared in the DisconnectProto descriptor.
        return ProtoDescriptors.disconnectDescriptor.getEnumTypes().get(0);
    }
}
