package app.admin;

import com.google.protobuf.MessageOrBuilder;

/**
 * Common view of the labeled messages and their builders.
 */
public interface LabeledMessageOrBuilder extends MessageOrBuilder {
}
