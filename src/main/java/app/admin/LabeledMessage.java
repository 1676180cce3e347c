/*
 * Immutable protobuf message with two required fields: a Location as field 1 and a name string as
 * field 2. Presence is tracked in bitField0_, with 0x1 for first and 0x2 for name. Instances come
 * from the shared default instance, from LabeledMessageBuilder through the builder constructor, or
 * from LabeledMessageParser through the stream constructor. Parsing keeps any unrecognised tag in
 * unknownFields. Writing and sizing emit only the fields whose bit is set, then the unknown
 * fields, and isInitialized and getSerializedSize memoize their answers.
 */
package app.admin;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class LabeledMessage extends GeneratedMessage implements LabeledMessageOrBuilder {
	private LabeledMessage( GeneratedMessage.Builder builder ) {
		super( builder );
		// Unknown fields come from the builder here; the builder copies the known fields and
		// presence bits into the result afterwards.
		unknownFields = builder.getUnknownFields();
	}

	private LabeledMessage() {
		unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	public static LabeledMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

    private final UnknownFieldSet unknownFields;

	public UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

	private LabeledMessage( CodedInputStream input,
	                        ExtensionRegistryLite extensionRegistry )
	    throws InvalidProtocolBufferException {
        // Defaults are set first, so a field absent from the stream reads as the default Location
        // or an empty name.
        initFields();
        UnknownFieldSet.Builder unknownFields
            = UnknownFieldSet.newBuilder();
        try {
        	int tag;
				boolean done = false;
          	while ( !done ) {
            	// A tag packs field number and wire type as (field << 3) | type, so 10 is field 1
            	// and 18 is field 2, both length-delimited; tag 0 means the input has ended.
            	switch ( ( tag = input.readTag() ) ) {
              		case 0:
                		done = true;
                		break;
					default: {
						if ( !parseUnknownField( input, unknownFields,
						                         extensionRegistry, tag ) ) {
							done = true;
                        }
						break;
					}
					case 10: {
						LocationBuilder subBuilder = null;
						// A second occurrence of field 1 merges into the value already read rather
						// than replacing it, so two Location records in one stream combine field
						// by field.
						if ( ( ( bitField0_ ) & 0x00000001 ) == 0x00000001 ) {
							subBuilder = first.toBuilder();
                        }
						first = ((Location)input.readMessage(Location.PARSER, extensionRegistry));
						if (subBuilder != null) {
							subBuilder.mergeFrom(first);
							first = subBuilder.buildPartial();
                        }
						bitField0_ |= 0x00000001;
						break;
                    }
                    // required string name = 2;
                    case 18: {
						bitField0_ |= 0x00000002;
						// The raw bytes are stored without checking; getName decodes them to a
						// String on first use.
						name = input.readBytes();
						break;
                    }
        		}
			}
        } catch ( InvalidProtocolBufferException e ) {
          throw e.setUnfinishedMessage(this);
        } catch ( IOException e ) {
          throw new InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          // Runs even when parsing fails, so the unfinished message attached to the exception
          // still holds the unknown fields read so far.
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
	}

	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return ProtoDescriptors.labeledAccessorTable.ensureFieldAccessorsInitialized(
				LabeledMessage.class, LabeledMessageBuilder.class);
	}

	public static Parser PARSER = new LabeledMessageParser();

	/** The protobuf test switch, readable from the separate builder class. */
	static final boolean alwaysUseFieldBuilders = GeneratedMessage.alwaysUseFieldBuilders;

	public Parser getParserForType() {
		return PARSER;
	}

	int bitField0_;
	Location first;

	public boolean hasFirst() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	public Location getFirst() {
		return first;
	}

	/**
	 * Holds either a String or a ByteString; getName and getNameBytes convert between the two and
	 * cache the result.
	 */
	Object name;

	public boolean hasName() {
		return ( ( bitField0_ & 0x00000002 ) == 0x00000002 );
	}

	public String getName() {
        final Object ref = name;
        if ( ref instanceof String ) {
            return ( String ) ref;
        } else {
			ByteString bs = ( ByteString ) ref;
			String s = bs.toStringUtf8();
			// The decoded String is cached only for valid UTF-8; otherwise the bytes stay, each
			// call decodes them again, and writing still emits the original bytes.
			if ( bs.isValidUtf8() ) {
				name = s;
            }
			return s;
        }
    }

	private ByteString getNameBytes() {
		Object ref = name;
		if ( ref instanceof String ) {
			ByteString byteString =
					ByteString.copyFromUtf8( ( String ) ref );
			name = byteString;
			return byteString;
        } else {
			return ( ByteString )ref;
        }
	}

	private void initFields() {
		first = Location.getDefaultInstance();
		name = "";
	}

	/**
	 * -1 means not yet computed, 0 means false, 1 means true.
	 */
	private byte memoizedIsInitialized = -1;

	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if ( isInitialized != -1 ) return isInitialized == 1;
		// Both presence bits must be set and the nested Location must itself be initialized; the
		// first failing check stores 0.
		if ( !hasFirst() ) {
			memoizedIsInitialized = 0;
			return false;
        }
		if ( !hasName() ) {
			memoizedIsInitialized = 0;
			return false;
        }
		if ( !first.isInitialized() ) {
			memoizedIsInitialized = 0;
			return false;
        }
		memoizedIsInitialized = 1;
		return true;
    }

	public void writeTo( CodedOutputStream output )
	    throws IOException {
		// Computing the size first fills the memoized sizes before any bytes are written; fields
		// go out in number order, then the unknown fields.
		getSerializedSize();
		if ( ( ( bitField0_ ) & 0x00000001 ) == 0x00000001 ) {
			output.writeMessage( 1, first );
        }
		if ( ( ( bitField0_ ) & 0x00000002 ) == 0x00000002 ) {
			output.writeBytes( 2, getNameBytes() );
        }
		getUnknownFields().writeTo( output );
	}

	private int memoizedSerializedSize = -1;

	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if ( size != -1 ) return size;

		size = 0;
		// Example: with only name set to "ab", field 2 costs one tag byte, one length byte and two
		// data bytes, 4 in all, plus any unknown fields.
		if ( ( ( bitField0_ ) & 0x00000001 ) == 0x00000001 ) {
			size += CodedOutputStream
			        .computeMessageSize( 1, first );
        }
		if ( ( ( bitField0_ ) & 0x00000002 ) == 0x00000002 ) {
			size += CodedOutputStream
			        .computeBytesSize( 2, getNameBytes() );
		}
		size += getUnknownFields().getSerializedSize();
		memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;

	protected Object writeReplace()
			throws ObjectStreamException {
		return super.writeReplace();
	}
	public static LabeledMessage parseFromStream(CodedInputStream inputStream ) throws InvalidProtocolBufferException {
	    return ( LabeledMessage ) PARSER.parseFrom( inputStream );
	}

	public static LabeledMessageBuilder newBuilder() {
		return new LabeledMessageBuilder();
	}

	private LabeledMessageBuilder toBuilderImpl() {
		return new LabeledMessageBuilder().mergeFromLabeled( this );
	}

	protected LabeledMessageBuilder newBuilderForType(
	    GeneratedMessage.BuilderParent parent ) {
		LabeledMessageBuilder builder =
		    new LabeledMessageBuilder( parent, ( byte ) 0 );
		return builder;
	}
	public Message.Builder toBuilder() {
		return toBuilderImpl();
	}
	public Message.Builder newBuilderForType() {
		return new LabeledMessageBuilder();
	}

	public LabeledMessage getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

	// Package-level entry points for the private constructors.
	LabeledMessage( CodedInputStream input,
	                ExtensionRegistryLite extensionRegistry, byte unused )
	    throws InvalidProtocolBufferException {
		// The byte argument only gives these constructors a signature distinct from the private
		// ones.
		this( input, extensionRegistry );
	}

	LabeledMessage( GeneratedMessage.Builder builder, byte unused ) {
		this( builder );
	}

	private final static LabeledMessage DEFAULT_INSTANCE;

	static {
		// Built with the no-argument constructor, so no presence bit is set and hasFirst and
		// hasName are false; initFields then supplies the default Location and an empty name.
		DEFAULT_INSTANCE = new LabeledMessage();
		DEFAULT_INSTANCE.initFields();
	}
}
