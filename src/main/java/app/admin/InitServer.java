/*
 * Pairs a ServiceInfo with a ServiceSpec as the INIT_SERVER envelope. toMessage serialises them
 * into a PairMessage, the service info as first and the spec as second. Both parts pass through
 * requireNonNull in the constructor. equals then calls equals on them directly.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.google.protobuf.Message;

public final class InitServer implements Envelope {
    private final ServiceInfo serviceInfo;
    private final ServiceSpec serverDetails;

    public InitServer(ServiceInfo serviceInfo, ServiceSpec serverDetails) {
        DictionaryUtils.requireNonNull(serviceInfo);
        DictionaryUtils.requireNonNull(serverDetails);
        this.serviceInfo = serviceInfo;
        this.serverDetails = serverDetails;
    }

    @Override
    public final MessageType getType() { return MessageType.INIT_SERVER; }

    @Override
    public final int hashCode() {
        int result = 31 + (this.serviceInfo == null ? 0 : this.serviceInfo.hashCode());
        result = 31 * result + (this.serverDetails == null ? 0 : this.serverDetails.hashCode());
        return result;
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
            InitServer other = (InitServer)obj;
            // Both parts must match; each comparison delegates to that type's own equals.
            equal = this.serviceInfo.equals(other.serviceInfo) && this.serverDetails.equals(other.serverDetails);
        }
        return equal;
    }

    @Override
    public final Message toMessage() {
        // The receiver must read first as the service info and second as the spec; swapping these
        // setters would change what each slot means.
        PairMessageBuilder builder = PairMessage.newBuilder();
        builder.setFirst(this.serviceInfo.toProto());
        builder.setSecond(this.serverDetails.toProto());
        return builder.build();
    }
}
