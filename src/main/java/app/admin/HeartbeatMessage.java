/*
 * Heartbeat envelope carrying a sequence number, sender name, send time and sender time zone, plus
 * receive-side timing filled in later. The sender builds it with the public constructor and sends
 * toMessage; the receiver rebuilds it with fromProto, calls markReceived, and toString reports the
 * delay and both clock times. receivedTime and roundTrip are volatile so values written by
 * markReceived are seen by threads that read them afterwards.
 */
package app.admin;

import com.google.protobuf.Message;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class HeartbeatMessage implements Envelope
{
    private final long sequence;
    private final String name;
    private final long sentTime;
    private volatile long receivedTime;
    private final String timeZoneId;
    private volatile String roundTrip;
    
    public HeartbeatMessage(final long sequence, final String name) {
        // Stamps the current wall-clock time and this JVM's default zone id, so the sender's local
        // time can be shown on the receiving side.
        this(sequence, name, System.currentTimeMillis(), TimeZone.getDefault().getID());
    }
    
    private HeartbeatMessage(final long sequence, final String name, final long sentTime, final String timeZoneId) {
        super();
        DictionaryUtils.requireVisibleText(name);
        this.sequence = sequence;
        this.name = name;
        this.sentTime = sentTime;
        this.timeZoneId = timeZoneId;
    }
    
    @Override
    public final MessageType getType() {
        return MessageType.SESSION_HEARTBEAT;
    }
    
    /**
     * receivedTime starts at 0 and roundTrip at null until markReceived runs, because the proto
     * carries neither.
     */
    public static HeartbeatMessage fromProto(final SessionEventProto proto) {
        return new HeartbeatMessage(proto.getSequence(), proto.getName(), proto.getSentTime(), proto.getTimeZoneId());
    }
    
    public final void markReceived(final HeartbeatMessage sent) {
        this.receivedTime = System.currentTimeMillis();
        if (sent == null) {
            this.roundTrip = "-";
        }
        else {
            // roundTrip is this message's new receive time minus the given message's receivedTime,
            // kept as text; with no message given it is "-". E.g. receipts at 5000 and 3000 give
            // "2000".
            this.roundTrip = String.valueOf(this.receivedTime - sent.receivedTime);
        }
    }
    
    @Override
    public final int hashCode() {
        // Combines the same four fields that equals compares; sequence and roundTrip take no part,
        // and because markReceived changes receivedTime the hash differs before and after it runs.
        return (((31 + ((this.name == null) ? 0 : this.name.hashCode())) * 31 + (int)(this.receivedTime ^ this.receivedTime >>> 32)) * 31 + (int)(this.sentTime ^ this.sentTime >>> 32)) * 31 + ((this.timeZoneId == null) ? 0 : this.timeZoneId.hashCode());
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
        final HeartbeatMessage other = (HeartbeatMessage)obj;
        return this.receivedTime == other.receivedTime && this.sentTime == other.sentTime && Checks.equalsNullSafe((Object)this.name, (Object)other.name) && Checks.equalsNullSafe((Object)this.timeZoneId, (Object)other.timeZoneId);
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb;
        (sb = new StringBuilder()).append(this.name);
        sb.append(" (").append(this.sequence).append(")");
        // diff is receive minus send time in milliseconds, e.g. sent 1000 and received 1250 prints
        // 250; before markReceived it is 0 minus sentTime.
        sb.append(" - diff: ").append(this.receivedTime - this.sentTime);
        sb.append("/").append(this.roundTrip);
        sb.append(", sender timezone: ").append(this.timeZoneId);
        final SimpleDateFormat dateFormat;
        (dateFormat = new SimpleDateFormat("HH:mm:ss [z] [Z]")).setTimeZone(TimeZone.getTimeZone(this.timeZoneId));
        sb.append(", sender time: ").append(dateFormat.format(new Date(this.sentTime)));
        dateFormat.setTimeZone(TimeZone.getDefault());
        sb.append(", receiver time: ").append(dateFormat.format(new Date(this.receivedTime)));
        return sb.toString();
    }
    
    @Override
    public final Message toMessage() {
        // Only the four sender-side fields go out; receive timing stays local.
        final SessionEventProtoBuilder builder;
        (builder = SessionEventProto.newBuilder()).setSequence(this.sequence);
        builder.setName(this.name);
        builder.setSentTime(this.sentTime);
        builder.setTimeZoneId(this.timeZoneId);
        return builder.build();
    }
}
