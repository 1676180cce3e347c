package com.obvevex.ostp.clientserver.i18n;

/**
 * One text of the messages database.
 */
public interface MessagesDatabaseEntry {

    /**
     * The MessagesDatabase constants implement this, and their texts are unique across that enum.
     */
    String getText();
}
