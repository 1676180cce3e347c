/*
 * Holds a client's connection details: host, port, user agent, a numeric mode, a source/local
 * value and the client's public IP. toProto copies them unchanged into a ClientInfoProto. The
 * constructor stores whatever it is given, without checks. equals and hashCode both cover all six
 * fields, so two instances are equal only when every field matches.
 */
package app.admin;

import com.google.protobuf.Message;

public final class ClientInfo implements Envelope {
    private final String hostName;
    private final int port;
    private final String userAgent;
    private final int mode;
    private final String sourceLocal;
    private final String clientPublicIp;

    public ClientInfo(String hostName, int port, String userAgent, int mode, String sourceLocal, String clientPublicIp) {
        this.hostName = hostName;
        this.port = port;
        this.userAgent = userAgent;
        this.mode = mode;
        this.sourceLocal = sourceLocal;
        this.clientPublicIp = clientPublicIp;
    }

    @Override
    public final MessageType getType() { return MessageType.NONE; }

    public final ClientInfoProto toProto() {
        // Each field goes straight into the builder in the same form it was passed to the
        // constructor.
        ClientInfoProtoBuilder builder = ClientInfoProto.newBuilder();
        builder.setHostName(this.hostName);
        builder.setPort(this.port);
        builder.setUserAgent(this.userAgent);
        builder.setMode(this.mode);
        builder.setSourceLocal(this.sourceLocal);
        builder.setClientPublicIp(this.clientPublicIp);
        return builder.build();
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Mixes the fields in the order sourceLocal, userAgent, mode, hostName, port,
        // clientPublicIp, multiplying the running value by 31 before each; a null string adds 0.
        result = 31 * result + (this.sourceLocal == null ? 0 : this.sourceLocal.hashCode());
        result = 31 * result + (this.userAgent == null ? 0 : this.userAgent.hashCode());
        result = 31 * result + this.mode;
        result = 31 * result + (this.hostName == null ? 0 : this.hostName.hashCode());
        result = 31 * result + this.port;
        return 31 * result + (this.clientPublicIp == null ? 0 : this.clientPublicIp.hashCode());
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
            ClientInfo other = (ClientInfo)obj;
            equal = this.mode == other.mode 
                && this.port == other.port 
                && Checks.equalsNullSafe(this.sourceLocal, other.sourceLocal) 
                && Checks.equalsNullSafe(this.userAgent, other.userAgent) 
                && Checks.equalsNullSafe(this.hostName, other.hostName) 
                && Checks.equalsNullSafe(this.clientPublicIp, other.clientPublicIp);
        }
        return equal;
    }

    @Override
    public final String toString() {
        // Only sourceLocal and the public IP appear, giving text like "source/local: a, client
        // public ip: b"; host, port, user agent and mode are left out.
        StringBuilder builder = new StringBuilder();
        builder.append("source/local: ").append(this.sourceLocal);
        builder.append(", client public ip: ").append(this.clientPublicIp);
        return builder.toString();
    }

    @Override
    public final Message toMessage() { return this.toProto(); }
}
