/*
 * Holds each message text as an enum constant whose name carries the message id; getText, required
 * by MessagesDatabaseEntry, and the short b accessor both return the text given to the
 * constructor. Constants are ordered by id, with gaps where no message is defined, and nothing is
 * computed at run time.
 */
package com.obvevex.ostp.clientserver.i18n;

/**
 * The message texts, one constant per message id. Texts are unique, because some enums register
 * their constants by text and fail to load on a repeated one. A message whose use is not shown
 * anywhere carries its own id as text.
 */
public enum MessagesDatabase implements MessagesDatabaseEntry {

    /**
     * A new constant must take a text no other constant uses, including the placeholder texts
     * below; for example, a second "Bid" would clash with this one.
     */
    MSG_1000103("Bid"),
    MSG_1000104("Ask"),
    MSG_1000105("Last"),
    MSG_1000106("Ticks"),
    MSG_1000107("Percent"),
    MSG_1000108("Iceberg"),
    MSG_1000109("Random Iceberg"),
    MSG_1000110("Stop"),
    MSG_1000111("Ghost"),
    MSG_1000112("MIT"),
    MSG_1000113("Trailing"),
    MSG_1000114("Linked Trigger Last >"),
    MSG_1000115("Linked Trigger Last <"),
    MSG_1000116("Linked Trigger Bid >"),
    MSG_1000117("Linked Trigger Bid <"),
    MSG_1000118("Linked Trigger Ask >"),
    MSG_1000119("Linked Trigger Ask <"),
    MSG_1000120("Market Phase"),
    MSG_1000121("Countdown"),
    MSG_1000122("Unreleased"),
    /**
     * These constants carry their own id as text, which keeps them distinct from every real text
     * and from each other.
     */
    MSG_1000126("MSG_1000126"),
    MSG_1000136("MSG_1000136"),
    MSG_1000139("MSG_1000139"),
    MSG_1000140("MSG_1000140"),
    MSG_1000166("MLM"),
    MSG_1000167("Stop Strategy"),
    MSG_1000169("Ghost Strategy"),
    MSG_1000170("Algo"),
    MSG_1000171("Professional"),
    MSG_1000172("Cross"),
    MSG_1000173("MIT Strategy"),
    MSG_1000175("With A Tick"),
    MSG_1000176("TWAP"),
    MSG_1000177("VWAP"),
    MSG_1000178("OCO"),
    MSG_1000179("Peg"),
    MSG_1000180("Linked Peg"),
    MSG_1000181("Linked Instrument"),
    MSG_1000182("Percent Volume"),
    MSG_1000198("RFQ"),
    /**
     * From here, long names are followed by their short forms, such as Against Actual and AA; each
     * form is its own constant, so both must stay unique.
     */
    MSG_1000252("Against Actual"),
    MSG_1000253("AA"),
    MSG_1000254("Exchange For Swap"),
    MSG_1000255("EFS"),
    MSG_1000256("Basis"),
    MSG_1000257("BAS"),
    MSG_1000258("Block"),
    MSG_1000259("BLK"),
    MSG_1000260("Guaranteed Cross"),
    MSG_1000261("GC"),
    MSG_1000265("Day"),
    MSG_1000266("GTC"),
    MSG_1000267("GTD"),
    MSG_1000268("IOC"),
    MSG_1000269("FOK"),
    MSG_1000270("Closing"),
    MSG_1000273("None"),
    MSG_1000275("MSG_1000275"),
    MSG_1000276("MSG_1000276"),
    MSG_1000277("MSG_1000277"),
    MSG_1000278("MSG_1000278"),
    MSG_1000279("MSG_1000279"),
    MSG_1000280("MSG_1000280"),
    MSG_1000281("MSG_1000281"),
    MSG_1000282("MSG_1000282"),
    MSG_1000283("MSG_1000283"),
    MSG_1000612("Asset Allocation"),
    MSG_1000613("IOC Cross"),
    MSG_1000614("IOCX"),
    MSG_1000615("Exchange Cross"),
    MSG_1000616("EXC"),
    MSG_1000617("OpenTS Linked Instrument"),
    MSG_1000619("MSG_1000619"),
    MSG_1000620("RFX Initiator"),
    MSG_1000621("RFX"),
    MSG_1000622("RFX Reactor"),
    MSG_1000625("Pre-Open"),
    MSG_1000626("Exchange"),
    MSG_1000631("DDP"),
    MSG_1000640("Piloting"),
    MSG_1000641("Piloted"),
    MSG_1000642("No Pilot"),
    MSG_1000643("Piloting Order Book"),
    MSG_1000644("Piloted Order Book"),
    MSG_1000648("Bid/Last"),
    MSG_1000649("Ask/Last"),
    MSG_1000650("Bid/Ask"),
    MSG_1000651("Stop Bid"),
    MSG_1000652("Stop Ask"),
    MSG_1000653("Stop Bid/Last"),
    MSG_1000654("Stop Ask/Last"),
    MSG_1000655("Stop Bid/Ask"),
    MSG_1000657("OCO Single"),
    MSG_1000658("MSG_1000658"),
    MSG_1000659("Combo Server Stalker");

    /**
     * Set once by the constructor and never changed, so every accessor returns the same string.
     */
    private final String text;

    MessagesDatabase(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    /**
     * Short accessor for the same text.
     */
    public String b() {
        // Returns the same field as getText, so the two accessors never disagree.
        return text;
    }
}
