/*
 * Failover group settings whose member connections are listed in a comma-separated
 * "name.Connections" property. A connection belongs to the group when its name is the group name,
 * a dot and one of the listed entries. The type reported is always PRICE, and the INI key type is
 * 15.
 */
package com.obvevex.ostp.clientserver.failover;

import app.admin.Checks;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public class FailOverConfig extends ConnectionObjectConfig implements Serializable {

    private static final long serialVersionUID = 463997030350427060L;

    /**
     * What a failover group connects to.
     */
    public enum FailOverConnectionTypes {
        PRICE
    }

    public FailOverConfig() {
    }

    public FailOverConfig(String name) {
        super(name);
    }

    public FailOverConfig(ResultSet rs) throws SQLException {
        super(rs);
    }

    public String[] getConnections() {
        // Splits without trimming, so "A,B" for group "G" yields A and B, which are matched
        // against "G.A" and "G.B". Returns null when the property is missing or has no text.
        String sConnections = getProp(name + ".Connections");
        if(Checks.hasText(sConnections)) {
            return sConnections.split(",");
        }
        return null;
    }

    /**
     * Placeholder config that carries the "-" dummy name.
     */
    public static FailOverConfig getDummy() {
        return new FailOverConfig(DUMMY_CONNECTION_NAME);
    }

    public String getType() {
        return FailOverConnectionTypes.PRICE.toString();
    }

    /**
     * A connection is used when it is one of this group's connections, named "group.connection".
     */
    @Override
    public boolean isConnectionObjectUsed(ConnectionObjectConfig other) {
        String[] connections = getConnections();
        if (connections != null) {
            for (String connection : connections) {
                if ((name + "." + connection).equals(other.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getTraderGroupName() {
        return "Failover Group";
    }

    @Override
    public String getTraderGroupPropName() {
        return "Failover Props";
    }

    public int getTraderINIKey() {
        return 15;
    }
}
