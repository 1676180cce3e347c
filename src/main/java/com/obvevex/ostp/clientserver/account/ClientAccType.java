package com.obvevex.ostp.clientserver.account;

import java.io.Serializable;

/**
 * A type of client account; type 0 is the default. The string form is the description.
 */
public class ClientAccType implements Serializable {

    private static final long serialVersionUID = 8045150716016424139L;

    /**
     * Stays 0, the default type, unless set.
     */
    private int clientAccTypeId;
    private String description;

    public int getClientAccTypeId() {
        return clientAccTypeId;
    }

    @Override
    public String toString() {
        // Null when no description is set.
        return description;
    }
}
