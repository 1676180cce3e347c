package com.syvaren.ostp.ordermanager.fix.impl.sle;

import com.sungard.sclib.codec.CodecMessage;

import java.util.List;

/**
 * Stand-in for the order manager's tick size rules message, which is outside code that cannot be
 * had here: one entry per tick size rule.
 */
public class TickSizeRulesMessage {

    private final List<CodecMessage> entries;

    public TickSizeRulesMessage(List<CodecMessage> entries) {
        this.entries = entries;
    }

    public List<CodecMessage> getEntries() {
        return entries;
    }
}
