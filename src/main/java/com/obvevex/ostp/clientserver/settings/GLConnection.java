package com.obvevex.ostp.clientserver.settings;

import com.obvevex.ostp.clientserver.failover.ConnectionObjectConfig;

import java.io.Serializable;

/**
 * A connection to one server, stored under trader INI key type 13; its properties are keyed
 * "name.property".
 */
public class GLConnection extends ConnectionObjectConfig implements Serializable {

    private static final long serialVersionUID = -3528590152741658914L;

    public GLConnection() {
    }

    public GLConnection(String name) {
        super(name);
    }

    /**
     * These two names are the same for every GLConnection, whatever its own name.
     */
    @Override
    public String getTraderGroupName() {
        return "Connection Group";
    }

    @Override
    public String getTraderGroupPropName() {
        return "Connection Props";
    }

    @Override
    public int getTraderINIKey() {
        // The same type 13 applies to every instance.
        return 13;
    }
}
