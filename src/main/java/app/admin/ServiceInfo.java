/*
 * Identifies a sending service by version, type, name and sender address, and converts to and from
 * the Location proto. The private constructor runs requireVisibleText on all four strings.
 * fromProto is the class's way in, so each decoded Location goes through those checks. InitServer
 * and InitService embed it through toProto. equals and hashCode both cover all four fields.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.google.protobuf.Message;

public final class ServiceInfo implements Envelope {
    private final String version;
    private final String serviceType;
    private final String serviceName;
    private final String senderAddress;

    private ServiceInfo(String version, String serviceType, String serviceName, String senderAddress) {
        DictionaryUtils.requireVisibleText(version);
        DictionaryUtils.requireVisibleText(serviceType);
        DictionaryUtils.requireVisibleText(serviceName);
        DictionaryUtils.requireVisibleText(senderAddress);
        this.version = version;
        this.serviceType = serviceType;
        this.serviceName = serviceName;
        this.senderAddress = senderAddress;
    }

    @Override
    public final MessageType getType() { return MessageType.NONE; }

    public final Location toProto() {
        LocationBuilder builder = Location.newBuilder();
        builder.setVersion(this.version);
        builder.setServiceType(this.serviceType);
        builder.setServiceName(this.serviceName);
        builder.setSenderAddress(this.senderAddress);
        return builder.build();
    }

    public static ServiceInfo fromProto(Location proto) {
        // Passes the four proto strings straight to the checking constructor, in the same order
        // toProto writes them.
        return new ServiceInfo(proto.getVersion(), proto.getServiceType(), proto.getServiceName(), proto.getSenderAddress());
    }

    @Override
    public final int hashCode() {
        int result = 31 + (this.senderAddress == null ? 0 : this.senderAddress.hashCode());
        result = 31 * result + (this.serviceType == null ? 0 : this.serviceType.hashCode());
        result = 31 * result + (this.serviceName == null ? 0 : this.serviceName.hashCode());
        result = 31 * result + (this.version == null ? 0 : this.version.hashCode());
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
            ServiceInfo other = (ServiceInfo)obj;
            // Fields are compared directly because the constructor has already checked all four.
            equal = this.version.equals(other.version) 
                && this.serviceType.equals(other.serviceType) 
                && this.serviceName.equals(other.serviceName) 
                && this.senderAddress.equals(other.senderAddress);
        }
        return equal;
    }

    @Override
    public final String toString() {
        // Builds text like "version: v,serviceType: t,serviceName: n,senderAddress: a", with a
        // bare comma and no space between entries.
        StringBuilder builder = new StringBuilder();
        builder.append("version: ").append(this.version);
        builder.append(",");
        builder.append("serviceType: ").append(this.serviceType);
        builder.append(",");
        builder.append("serviceName: ").append(this.serviceName);
        builder.append(",");
        builder.append("senderAddress: ").append(this.senderAddress);
        return builder.toString();
    }

    @Override
    public final Message toMessage() { return this.toProto(); }
}
