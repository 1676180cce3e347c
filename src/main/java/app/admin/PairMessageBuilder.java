/*
 * Mutable builder for PairMessage with two required message fields: a Location as field 1 and a
 * Metadata as field 2. Presence is tracked in bits as 0x1 and 0x2. Each value lives either in its
 * plain field or in its SingleFieldBuilder once the test switch forces one. buildPartial copies
 * the bits and values into a new PairMessage, and build also requires both bits set and both
 * nested messages initialized. Merges from a message and from a stream both end in mergeFromPair.
 */
package app.admin;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;

public final class PairMessageBuilder
   extends GeneratedMessage.Builder
   implements LabeledMessageOrBuilder {
        
  private Location first = app.admin.Location.getDefaultInstance();
  /**
   * Non-null only after maybeForceBuilderInitialization; it then owns the Location and first is
   * null.
   */
  private SingleFieldBuilder firstBuilder;
  private Metadata second = app.admin.Metadata.getDefaultInstance();
  /**
   * Same arrangement as firstBuilder, for the Metadata in second.
   */
  private SingleFieldBuilder secondBuilder;
  private int bits;

  
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return app.admin.ProtoDescriptors.pairAccessorTable.ensureFieldAccessorsInitialized(app.admin.PairMessage.class, app.admin.PairMessageBuilder.class);
  }


  PairMessageBuilder() {
    super();
    maybeForceBuilderInitialization();
  }
  // Entry point for a newBuilderForType(parent). The parent type is protected in
  // GeneratedMessage and cannot be named here; builders are never nested, so it is not kept.
  PairMessageBuilder(Object parent, byte unused) {
    this();
  }
  private void maybeForceBuilderInitialization() {
    // Each value passes to its field builder and the plain field is nulled, so later code must
    // read it through the builder.
    if (app.admin.PairMessage.alwaysUseFieldBuilders) {
      if (firstBuilder == null) {
        firstBuilder = new SingleFieldBuilder<>(first, getParentForChildren(), isClean());
        first = null;
      }
      if (secondBuilder == null) {
        secondBuilder = new SingleFieldBuilder<>(second, getParentForChildren(), isClean());
        second = null;
      }
    }
  }
  /**
   * super.clear drops unknown fields; each field returns to its default and its bit is cleared, so
   * isInitialized is false until both are set again.
   */
  private PairMessageBuilder resetBuilder() {
    super.clear();
    if (firstBuilder == null) {
      first = app.admin.Location.getDefaultInstance();
    } else {
      firstBuilder.clear();
    }
    (bits) = ((bits)&~(0x00000001));
    if (secondBuilder == null) {
      second = app.admin.Metadata.getDefaultInstance();
    } else {
      secondBuilder.clear();
    }
    (bits) = ((bits)&~(0x00000002));
    return this;
  }

  
  public Descriptors.Descriptor getDescriptorForType() {
    return app.admin.ProtoDescriptors.pairDescriptor;
  }

  
  public app.admin.PairMessage build() {
    app.admin.PairMessage result = buildPartialImpl();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }
  private app.admin.PairMessage buildPartialImpl() {
    app.admin.PairMessage result = new app.admin.PairMessage(this, (byte) 0);
    int from_bits = bits;
    int to_bits = 0;
    // Each set bit is copied to the result; with bits 0x1 the Metadata value is still copied but
    // marked absent, while 0x3 marks both present.
    if ((((from_bits) & 0x00000001) == 0x00000001)) {
      to_bits |= 0x00000001;
    }
    if (firstBuilder == null) {
      result.first = first;
    } else {
      result.first = (app.admin.Location) firstBuilder.build();
    }
    if ((((from_bits) & 0x00000002) == 0x00000002)) {
      to_bits |= 0x00000002;
    }
    if (secondBuilder == null) {
      result.second = second;
    } else {
      result.second = (app.admin.Metadata) secondBuilder.build();
    }
    // The result's presence flags are written last, after both values are in place.
    result.bits = to_bits;
    onBuilt();
    return result;
  }

  public PairMessageBuilder clear() {
    return resetBuilder();
  }

  public PairMessageBuilder clone() {
    // The copy keeps the set fields and their bits but starts with plain fields, not field
    // builders, unless the test switch forces them.
    return new PairMessageBuilder().mergeFromPair(buildPartialImpl());
  }

  public app.admin.PairMessage buildPartial() {
    return buildPartialImpl();
  }

  public app.admin.PairMessage getDefaultInstanceForType() {
    return app.admin.PairMessage.getDefaultInstance();
  }

  
  public PairMessageBuilder mergeFrom(Message other) {
    if (other instanceof app.admin.PairMessage) {
      return mergeFromPair((app.admin.PairMessage)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public PairMessageBuilder mergeFromPair(app.admin.PairMessage other) {
    // Merging the default instance does nothing, since it has no field set.
    if (other == app.admin.PairMessage.getDefaultInstance()) return this;
    if (other.hasFirst()) {
      app.admin.Location value = other.getFirst();
      if (firstBuilder == null) {
        // An already set, non-default Location absorbs the incoming one field by field; otherwise
        // the incoming value replaces it.
        if (((bits) & 0x00000001) == 0x00000001 && first != app.admin.Location.getDefaultInstance()) {
          first = app.admin.Location.newBuilder(first).mergeFrom(value).buildPartial();
        } else {
          first = value;
        }
        onChanged();
      } else {
        firstBuilder.mergeFrom(value);
      }
      (bits) = ((bits)|0x00000001);
    }
    if (other.hasSecond()) {
      app.admin.Metadata value = other.getSecond();
      if (secondBuilder == null) {
        // Same rule for Metadata: merge into a set, non-default value, otherwise replace it.
        if (((bits) & 0x00000002) == 0x00000002 && second != app.admin.Metadata.getDefaultInstance()) {
          second = app.admin.Metadata.newBuilder(second).mergeFrom(value).buildPartial();
        } else {
          second = value;
        }
        onChanged();
      } else {
        secondBuilder.mergeFrom(value);
      }
      (bits) = ((bits)|0x00000002);
    }
    // Unknown fields from the source are added after the known fields are merged.
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  
  public final boolean isInitialized() {
    if (!(((bits) & 0x00000001) == 0x00000001)) {
      return false;
    }
    if (!(((bits) & 0x00000002) == 0x00000002)) {
      return false;
    }
    if (!((firstBuilder == null ?
          this.first : (app.admin.Location) firstBuilder.getMessage()).isInitialized())) {
      return false;
    }
    // Both nested messages must pass their own check, read from the field builder when one exists.
    if (!((secondBuilder == null ?
          this.second : (app.admin.Metadata) secondBuilder.getMessage()).isInitialized())) {
      return false;
    }
    return true;
  }

  public PairMessageBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    app.admin.PairMessage parsedMessage = null;
    try {
      parsedMessage = (app.admin.PairMessage) app.admin.PairMessage.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse error the partial message from the exception is merged in the finally block,
      // then the error is rethrown.
      parsedMessage = (app.admin.PairMessage) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFromPair(parsedMessage);
      }
    }
    return this;
  }

  // required Location first = 1;
  /**
   * <code>required Location first = 1;</code>
   */
  public PairMessageBuilder setFirst(app.admin.Location value) {
    if (firstBuilder == null) {
      // The null check applies only on the plain-field path.
      if (value == null) {
        throw new NullPointerException();
      }
      first = value;
      onChanged();
    } else {
      firstBuilder.setMessage(value);
    }
    (bits) = ((bits)|0x00000001);
    return this;
  }

  // required Metadata second = 2;
  /**
   * <code>required Metadata second = 2;</code>
   */
  public PairMessageBuilder setSecond(app.admin.Metadata value) {
    if (secondBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      second = value;
      onChanged();
    } else {
      secondBuilder.setMessage(value);
    }
    (bits) = ((bits)|0x00000002);
    return this;
  }
}
