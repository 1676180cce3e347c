/*
 * Envelope announcing that a numbered session has ended, with optional details. It compares by
 * session number only and converts to the protobuf form, adding the details only when present.
 */
package app.admin;

import com.google.protobuf.Message;

import com.syvaren.dictionary.util.DictionaryUtils;

public final class SessionDisconnectedMessage implements Envelope
{
    private final Integer sessionNo;
    private final Disconnect disconnectInfo;
    
    public SessionDisconnectedMessage(final Integer sessionNo, final Disconnect disconnectInfo) {
        super();
        // Only the number is checked; disconnectInfo may be null.
        DictionaryUtils.requireNonNull(sessionNo);
        this.sessionNo = sessionNo;
        this.disconnectInfo = disconnectInfo;
    }
    
    @Override
    public final MessageType getType() {
        return MessageType.SESSION_DISCONNECTED;
    }
    
    @Override
    public final int hashCode() {
        // 31 plus the Integer hash, which is the value itself, e.g. session 7 gives 38;
        // disconnectInfo does not count, matching equals.
        return 31 + this.sessionNo.hashCode();
    }
    
    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        return this.sessionNo.equals(((SessionDisconnectedMessage)obj).sessionNo);
    }
    
    @Override
    public final String toString() {
        // A missing disconnectInfo prints as "null".
        return "sessionNo: " + this.sessionNo.toString() + " - disconnectInfo: " + this.disconnectInfo;
    }
    
    @Override
    public final Message toMessage() {
        final SessionDisconnectedProtoBuilder builder;
        (builder = SessionDisconnectedProto.newBuilder()).setSessionNo(this.sessionNo.intValue());
        // With no details the optional proto field stays unset rather than holding an empty value.
        if (this.disconnectInfo != null) {
            builder.setDisconnectInfo(this.disconnectInfo.toProto());
        }
        return builder.build();
    }
}
