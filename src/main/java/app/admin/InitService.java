/*
 * Announces a service as the INIT_SERVICE envelope: a ServiceInfo plus a separate service name.
 * toMessage serialises them into a LabeledMessage, with the info as first and the name as name.
 * The constructor checks both values, so equals compares them without null guards.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.google.protobuf.Message;

public final class InitService implements Envelope {
    private final ServiceInfo serviceInfo;
    private final String serviceName;

    public InitService(ServiceInfo serviceInfo, String serviceName) {
        DictionaryUtils.requireNonNull(serviceInfo);
        DictionaryUtils.requireVisibleText(serviceName);
        this.serviceInfo = serviceInfo;
        this.serviceName = serviceName;
    }

    @Override
    public final MessageType getType() { return MessageType.INIT_SERVICE; }

    @Override
    public final int hashCode() {
        int result = 31 + (this.serviceInfo == null ? 0 : this.serviceInfo.hashCode());
        result = 31 * result + (this.serviceName == null ? 0 : this.serviceName.hashCode());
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
            InitService other = (InitService)obj;
            // The separate serviceName is compared on its own, apart from the serviceName held
            // inside ServiceInfo.
            equal = this.serviceInfo.equals(other.serviceInfo) && this.serviceName.equals(other.serviceName);
        }
        return equal;
    }

    @Override
    public final String toString() { return this.serviceInfo.toString(); }

    @Override
    public final Message toMessage() {
        LabeledMessageBuilder builder = LabeledMessage.newBuilder();
        builder.setFirst(this.serviceInfo.toProto());
        builder.setName(this.serviceName);
        return builder.build();
    }
}
