package com.syvaren.ostp.ordermanager.fix.impl.sle;

import com.sungard.sclib.codec.CodecField;

import java.util.ArrayList;

/**
 * Stand-in for the order manager's SLE FIX message, which is outside code that cannot be had
 * here: a header with the message type and the message fields in order.
 */
public class FixMessage {

    private final Header header;
    private final ArrayList<CodecField> fields;

    public FixMessage(int messageType, ArrayList<CodecField> fields) {
        this.header = new Header(messageType);
        this.fields = fields;
    }

    public Header getHeader() {
        return header;
    }

    public ArrayList<CodecField> getFields() {
        return fields;
    }

    public static final class Header {

        private final int messageType;

        Header(int messageType) {
            this.messageType = messageType;
        }

        public int getMessageType() {
            return messageType;
        }
    }
}
