package com.obvevex.ostp.clientserver.user;

import java.io.Serializable;

/**
 * The values a combo setting (key type 4) may take, for one INI key id.
 */
public class TraderKeySet implements Serializable {

    private static final long serialVersionUID = -4580118640563957104L;

    /**
     * There are no constructor arguments or setters, so on a new instance both fields keep their
     * defaults, 0 and null.
     */
    private int keyId;
    private String[] values;

    public int getKeyId() {
        return keyId;
    }

    public String[] getValues() {
        return values;
    }
}
