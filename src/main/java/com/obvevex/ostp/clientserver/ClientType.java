/*
 * Lists the client kinds, each tagged with a code string that the constructor requires to be
 * visible text.
 */
package com.obvevex.ostp.clientserver;

import com.syvaren.dictionary.util.DictionaryUtils;

public enum ClientType {
    THIN_CLIENT("J"),
    ADMIN_TOOL("A");

    private final String type;

    private ClientType(String type) {
        DictionaryUtils.requireVisibleText(type);
        this.type = type;
    }

}
