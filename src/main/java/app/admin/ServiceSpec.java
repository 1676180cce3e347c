/*
 * Envelope that describes a set of classes by name and serial version, together with a name, and
 * converts to and from a protobuf Metadata message. The public constructor gathers serial info
 * from live classes, while fromProto rebuilds an instance from received metadata through the
 * private constructor.
 */
package app.admin;

import com.google.protobuf.Message;

import java.util.Arrays;

/**
 * A message containing the service information.
 */
public final class ServiceSpec implements Envelope {

    private final String name;
    private final ClassSerialInfo[] services;

    /**
     * Constructor.
     * 
     * @param services the classes to describe.
     */
    public ServiceSpec(Class[] services) {
        // The name is the implementation version reported by VersionInfo.
        this.name = com.obvevex.ostp.clientserver.VersionInfo.getImplementationVersion();
        ClassSerialInfo[] infos = SerialVersionCollector.collectSerialInfo(services);
        com.syvaren.dictionary.util.DictionaryUtils.requireNonNull(infos);
        this.services = infos;
    }

    /**
     * Private constructor.
     * 
     * @param name the name / version.
     * @param services the classes.
     */
    private ServiceSpec(String name, ClassSerialInfo[] services) {
        // Stores the array as given, without copying.
        this.name = name;
        this.services = services;
    }

    @Override
    public final MessageType getType() {
        // NONE makes MessageParser.parse reject this as a top-level message; it arrives inside
        // INIT_SERVER instead.
        return MessageType.NONE;
    }

    public final Metadata toProto() {
        MetadataBuilder builder = Metadata.newBuilder();
        builder.setName(this.name);
        // With no services the metadata carries only the name.
        if (Checks.isNotEmpty(this.services)) {
            ClassSerialInfoProtoBuilder infoBuilder = ClassSerialInfoProto.newBuilder();
            for (ClassSerialInfo info : this.services) {
                // One builder is reused for every entry, so it is cleared to keep no field from
                // the previous entry.
                infoBuilder.clear();
                infoBuilder.setClassName(info.getClassName());
                infoBuilder.setSerialVersion(info.getSerialVersion());
                builder.addServices(infoBuilder.build());
            }
        }
        return builder.build();
    }

    public static ServiceSpec fromProto(Metadata metadata) {
        // Entries are rebuilt in proto order, and that order matters because equals compares the
        // arrays position by position.
        ClassSerialInfo[] services = new ClassSerialInfo[metadata.getServicesCount()];
        for (int i = 0; i < services.length; i++) {
            ClassSerialInfoProto proto = metadata.getServices(i);
            services[i] = new ClassSerialInfo(proto.getClassName(), proto.getSerialVersion());
        }
        return new ServiceSpec(metadata.getName(), services);
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the same two fields as equals, element by element, so equal specs hash alike.
        result = prime * result + Arrays.hashCode(this.services);
        result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        ServiceSpec other = (ServiceSpec) obj;
        if (!Checks.equalsNullSafe((Object) this.name, (Object) other.name)) {
            return false;
        }
        if (!Arrays.equals(this.services, other.services)) {
            return false;
        }
        return true;
    }

    @Override
    public final Message toMessage() {
        return toProto();
    }
}
