package com.obvevex.ostp.clientserver.admin;

import java.io.Serializable;

/**
 * A settable text key and value, such as one property of a connection object. Equal when the keys
 * are equal, so a set of properties holds one value per key (ConnectionPanel keeps a connection's
 * own value of a property and drops the default of the same key).
 */
public class KeyValuePairStrings implements Serializable {

    private static final long serialVersionUID = -1744013561519405170L;

    private String key;
    private String value;

    public KeyValuePairStrings() {
    }

    public KeyValuePairStrings(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int hashCode() {
        // The value is left out so that hash agrees with equals. Adding a pair with an existing
        // key to a HashSet keeps the old element and its old value, since Set.add never replaces.
        return key == null ? 0 : key.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof KeyValuePairStrings)) {
            return false;
        }
        KeyValuePairStrings other = (KeyValuePairStrings) obj;
        return key == null ? other.key == null : key.equals(other.key);
    }

    @Override
    public String toString() {
        // A null key or value prints as "null", e.g. "null=x".
        return key + "=" + value;
    }
}
