/*
 * Mutable builder for LabeledMessage that records which required fields are set in bits, with 0x1
 * for first and 0x2 for name. buildPartial copies these bits and values into a new message, and
 * build adds a check that both are set and the Location is complete. The Location lives either in
 * the plain field or, once the test switch forces it, in a SingleFieldBuilder. Merging from
 * another message or from a stream goes through mergeFromLabeled, which overlays only the fields
 * the source has set.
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

public final class LabeledMessageBuilder
   extends GeneratedMessage.Builder
   implements LabeledMessageOrBuilder {
        
  private Location first = Location.getDefaultInstance();
  /**
   * When non-null it owns the Location value and first is null; every read and write of the
   * Location checks this first.
   */
  private SingleFieldBuilder firstBuilder;
  /**
   * Holds a String or, when copied from a parsed message, the raw ByteString.
   */
  private Object name = "";
  private int bits;

  
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors.labeledAccessorTable.ensureFieldAccessorsInitialized(LabeledMessage.class, LabeledMessageBuilder.class);
  }


  // Construct using LabeledMessage.newBuilder()
  LabeledMessageBuilder() {
    super();
    maybeForceBuilderInitialization();
  }
  // Entry point for the message's newBuilderForType(parent). The parent type is protected in
  // GeneratedMessage and cannot be named here; builders are never nested, so it is not kept.
  LabeledMessageBuilder(Object parent, byte unused) {
    this();
  }
  private void maybeForceBuilderInitialization() {
    if (LabeledMessage.alwaysUseFieldBuilders) {
      if (firstBuilder == null) {
        firstBuilder = new SingleFieldBuilder<>(first, getParentForChildren(), isClean());
        first = null;
      }
    }
  }
  private LabeledMessageBuilder resetBuilder() {
    // super.clear drops unknown fields; clearing both presence bits makes build reject the builder
    // until both fields are set again.
    super.clear();
    if (firstBuilder == null) {
      first = Location.getDefaultInstance();
    } else {
      firstBuilder.clear();
    }
    (bits) = ((bits)&~(0x00000001));
    this.name = "";
    (bits) = ((bits)&~(0x00000002));
    return this;
  }

  
  public Descriptors.Descriptor getDescriptorForType() {
    return ProtoDescriptors.labeledDescriptor;
  }

  
  public LabeledMessage build() {
    LabeledMessage result = buildPartialImpl();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }
  private LabeledMessage buildPartialImpl() {
    LabeledMessage result = new LabeledMessage(this, (byte) 0);
    // Presence bits are copied one by one into the message's flags, so bits 0x2 alone gives a
    // message with hasName true and hasFirst false.
    int from_bits = bits;
    int to_bits = 0;
    if ((((from_bits) & 0x00000001) == 0x00000001)) {
      to_bits |= 0x00000001;
    }
    if (firstBuilder == null) {
      result.first = first;
    } else {
      result.first = (Location) firstBuilder.build();
    }
    if ((((from_bits) & 0x00000002) == 0x00000002)) {
      to_bits |= 0x00000002;
    }
    // The name object is handed over as is, whether String or ByteString.
    result.name = name;
    result.bitField0_ = to_bits;
    onBuilt();
    return result;
  }

  public LabeledMessageBuilder clear() {
    return resetBuilder();
  }

  public LabeledMessageBuilder clone() {
    // Copies by building a partial message and merging it into a fresh builder, so unset fields
    // stay unset in the copy.
    return new LabeledMessageBuilder().mergeFromLabeled(buildPartialImpl());
  }

  public LabeledMessage buildPartial() {
    return buildPartialImpl();
  }

  public LabeledMessage getDefaultInstanceForType() {
    return LabeledMessage.getDefaultInstance();
  }

  
  public LabeledMessageBuilder mergeFrom(Message other) {
    if (other instanceof LabeledMessage) {
      return mergeFromLabeled((LabeledMessage)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public LabeledMessageBuilder mergeFromLabeled(LabeledMessage other) {
    // The default instance has nothing set, so merging it changes nothing.
    if (other == LabeledMessage.getDefaultInstance()) return this;
    if (other.hasFirst()) {
      Location value = other.getFirst();
      if (firstBuilder == null) {
        // An already set, non-default Location is merged field by field with the incoming one;
        // otherwise the incoming one simply replaces it.
        if (((bits) & 0x00000001) == 0x00000001 && first != Location.getDefaultInstance()) {
          first = Location.newBuilder(first).mergeFrom(value).buildPartial();
        } else {
          first = value;
        }
        onChanged();
      } else {
        firstBuilder.mergeFrom(value);
      }
      (bits) = ((bits)|0x00000001);
    }
    if (other.hasName()) {
      bits |= 2;
      // A set name always overwrites; the raw field is copied, so the bytes or String form carries
      // over.
      name = other.name;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  
  public final boolean isInitialized() {
    // Not memoized; the checks run afresh on each call.
    if (!(((bits) & 0x00000001) == 0x00000001)) {
      return false;
    }
    if (!(((bits) & 0x00000002) == 0x00000002)) {
      return false;
    }
    if (!((firstBuilder == null ?
          this.first : (Location) firstBuilder.getMessage()).isInitialized())) {
      return false;
    }
    return true;
  }

  public LabeledMessageBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    LabeledMessage parsedMessage = null;
    try {
      parsedMessage = (LabeledMessage) LabeledMessage.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Whatever was parsed before the failure is taken from the exception and merged in the
      // finally block before the exception propagates.
      parsedMessage = (LabeledMessage) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFromLabeled(parsedMessage);
      }
    }
    return this;
  }

  // required Location first = 1;
  /**
   * <code>required Location first = 1;</code>
   */
  public LabeledMessageBuilder setFirst(Location value) {
    if (firstBuilder == null) {
      if (value == null) {
        // Only the plain-field path checks for null here; the field-builder path passes the value
        // straight to setMessage.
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

  // required string name = 2;
  /**
   * <code>required string name = 2;</code>
   */
  public LabeledMessageBuilder setName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    (bits) = ((bits)|0x00000002);
    name = value;
    onChanged();
    return this;
  }
}
