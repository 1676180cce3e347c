package app.admin;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Builds a SessionProto straight from the stream; required fields are not checked here.
 */
final class SessionProtoParser extends AbstractParser {
    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Missing required fields pass here. Only build or isInitialized on the result catch them.
        return new SessionProto(input, extensionRegistry, (byte) 0);
    }
}
