/*
 * Running totals for received messages: record bumps the count, adds the byte length and stamps
 * the time, and toString reports all three. Both methods are synchronized, so the shared
 * SimpleDateFormat and the counters are used by one thread at a time.
 */
package app.admin;

import java.text.SimpleDateFormat;

public final class MessageStats
{
    private final SimpleDateFormat dateFormat;
    private long lastMessageTime;
    private long messageCount;
    private long messageBytes;
    
    public MessageStats() {
        super();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        lastMessageTime = 0L;
        messageCount = 0L;
        messageBytes = 0L;
    }
    
    public final synchronized void record(final byte[] bytes) {
        lastMessageTime = System.currentTimeMillis();
        ++messageCount;
        messageBytes += Checks.length(bytes);
    }
    
    @Override
    public final synchronized String toString() {
        final StringBuilder sb = new StringBuilder();
        // Before any record call lastMessageTime is 0 and formats as the epoch in the local zone.
        sb.append("messageLastTime: ").append(dateFormat.format(lastMessageTime)).append(", ");
        sb.append("messageCount: ").append(messageCount).append(", ");
        sb.append("messageBytes: ").append(messageBytes).append(", ");
        return sb.toString();
    }
}
