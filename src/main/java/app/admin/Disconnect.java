/*
 * Describes why a connection is being closed: an id, a reason text, a DisconnectType and, for
 * credential failures, a PasswordException.Type. Instances come from fromProto, which maps the
 * wire enum to DisconnectType and turns the stored ordinal back into a password type. toProto does
 * the reverse, so the two switches must list the same cases. getReason prefers the message of a
 * PasswordException built from the password type over the stored reason. encodeForLogX renders the
 * same fields as toString but passes the two free-text values through Sanitizer.encodeForHtml.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.google.protobuf.Message;
import com.obvevex.ostp.clientserver.password.PasswordException;

public final class Disconnect implements LogEncodable, Envelope {
    private final String id;
    private final String reason;
    private final DisconnectType disconnectType;
    private final PasswordException.Type passwordExceptionType;

    /**
     * Private, so within this class fromProto is the caller. id and reason go through
     * requireVisibleText and disconnectType through requireNonNull, while passwordExceptionType is
     * left free to be null.
     */
    private Disconnect(
        String id, 
        String reason, 
        DisconnectType disconnectType, 
        PasswordException.Type passwordExceptionType
   ) {
        DictionaryUtils.requireVisibleText(id);
        DictionaryUtils.requireVisibleText(reason);
        DictionaryUtils.requireNonNull(disconnectType);
        this.id = id;
        this.reason = reason;
        this.disconnectType = disconnectType;
        this.passwordExceptionType = passwordExceptionType;
    }

    @Override
    public final MessageType getType() { return MessageType.NONE; }

    public final DisconnectProto toProto() {
        DisconnectProto.Builder builder = DisconnectProto.newBuilder();
        DisconnectTypeProto disconnectTypeProto;
        // Maps each DisconnectType to the proto constant of the same name; a DisconnectType
        // constant without a case here reaches the default branch and toProto throws
        // IllegalArgumentException.
        switch (this.disconnectType) {
            case INVALID_CREDENTIALS_SHUTDOWN: {
                disconnectTypeProto = DisconnectTypeProto.INVALID_CREDENTIALS_SHUTDOWN;
                break;
            }
            case OTHER: {
                disconnectTypeProto = DisconnectTypeProto.OTHER;
                break;
            }
            case ALREADY_LOGGED_IN_SHUTDOWN: {
                disconnectTypeProto = DisconnectTypeProto.ALREADY_LOGGED_IN_SHUTDOWN;
                break;
            }
            case ERROR_PROCESSING_MESSAGE: {
                disconnectTypeProto = DisconnectTypeProto.ERROR_PROCESSING_MESSAGE;
                break;
            }
            case SERVICE: {
                disconnectTypeProto = DisconnectTypeProto.SERVICE;
                break;
            }
            case SHUTDOWN: {
                disconnectTypeProto = DisconnectTypeProto.SHUTDOWN;
                break;
            }
            default: {
                throw new IllegalArgumentException("unknown type: " + this.disconnectType);
            }
        }
        builder.setId(this.id);
        builder.setReason(this.reason);
        builder.setType(disconnectTypeProto);
        // -1 marks an absent password exception type
        builder.setPasswordExceptionType(this.passwordExceptionType == null ? -1 : this.passwordExceptionType.ordinal());
        return builder.build();
    }

    public static Disconnect fromProto(DisconnectProto proto) {
        DisconnectTypeProto disconnectTypeProto = proto.getType();
        DisconnectType disconnectType;
        // Inverse of the switch in toProto; any DisconnectTypeProto value not listed here ends in
        // IllegalArgumentException.
        switch (disconnectTypeProto) {
            case INVALID_CREDENTIALS_SHUTDOWN: {
                disconnectType = DisconnectType.INVALID_CREDENTIALS_SHUTDOWN;
                break;
            }
            case OTHER: {
                disconnectType = DisconnectType.OTHER;
                break;
            }
            case ALREADY_LOGGED_IN_SHUTDOWN: {
                disconnectType = DisconnectType.ALREADY_LOGGED_IN_SHUTDOWN;
                break;
            }
            case ERROR_PROCESSING_MESSAGE: {
                disconnectType = DisconnectType.ERROR_PROCESSING_MESSAGE;
                break;
            }
            case SERVICE: {
                disconnectType = DisconnectType.SERVICE;
                break;
            }
            case SHUTDOWN: {
                disconnectType = DisconnectType.SHUTDOWN;
                break;
            }
            default: {
                throw new IllegalArgumentException("unknown type: " + disconnectTypeProto);
            }
        }
        int typeOrdinal = proto.getPasswordExceptionType();
        // The ordinal indexes PasswordException.Type.values(), so sender and receiver must declare
        // those constants in the same order; ordinal 2 selects the third constant, and any value
        // other than -1 outside the array's range throws ArrayIndexOutOfBoundsException.
        PasswordException.Type type = typeOrdinal == -1 ? null : PasswordException.Type.values()[typeOrdinal];
        return new Disconnect(proto.getId(), proto.getReason(), disconnectType, type);
    }

    /**
     * When a password type is present, the stored reason text is ignored and the result is the
     * message of a PasswordException built from that type.
     */
    public final String getReason() { return this.passwordExceptionType == null ? this.reason : new PasswordException(this.passwordExceptionType).getMessage(); }

    public final DisconnectType getDisconnectType() { return this.disconnectType; }

    /** @return the password error type, or null when the disconnect is not about credentials. */
    public final PasswordException.Type getPasswordExceptionType() { return this.passwordExceptionType; }

    @Override
    public final int hashCode() {
        int result = 1;
        // Covers the same four fields as equals, so equal instances hash alike.
        result = 31 * result + (this.disconnectType == null ? 0 : this.disconnectType.hashCode());
        result = 31 * result + (this.id == null ? 0 : this.id.hashCode());
        result = 31 * result + (this.reason == null ? 0 : this.reason.hashCode());
        return 31 * result + (this.passwordExceptionType == null ? 0 : this.passwordExceptionType.hashCode());
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal;
        if (this == obj) {
            equal = true;
        } else if (obj == null) {
            equal = false;
        } else if (this.getClass() != obj.getClass()) {
            equal = false;
        } else {
            Disconnect other = (Disconnect)obj;
            // The two enum fields are compared by identity, which is exact for enum constants and
            // also matches when both password types are null.
            equal = this.disconnectType == other.disconnectType 
                && this.passwordExceptionType == other.passwordExceptionType 
                && Checks.equalsNullSafe(this.id, other.id) 
                && Checks.equalsNullSafe(this.reason, other.reason);
        }
        return equal;
    }

    @Override
    public final String toString() {
        return "id: " + this.id + " / disconnectType: " + this.disconnectType + " / reason: " + this.reason + " / " + 
            "passwordExceptionType: " + this.passwordExceptionType;
    }

    @Override
    public final String encodeForLogX() {
        // Only id and reason are HTML-encoded; the enum fields print their own toString text, so a
        // DisconnectType appears as, for example, SHUTDOWN [true].
        return "id: " + Sanitizer.encodeForHtml(this.id) + " / disconnectType: " + this.disconnectType + " / " + 
            "reason: " + Sanitizer.encodeForHtml(this.reason) + " / passwordExceptionType: " + this.passwordExceptionType;
    }

    @Override
    public final Message toMessage() { return this.toProto(); }
}
