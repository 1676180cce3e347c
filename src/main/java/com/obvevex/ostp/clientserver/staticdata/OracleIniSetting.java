package com.obvevex.ostp.clientserver.staticdata;

import java.io.Serializable;

/**
 * One key=value setting of the server's ini table. Sorted by key; a new row has no key yet.
 */
public class OracleIniSetting implements Serializable, Comparable<OracleIniSetting> {

    private static final long serialVersionUID = 2998764130553926121L;

    private String key;
    private String value;

    public OracleIniSetting() {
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

    /**
     * Keyless rows sort after every keyed row, and two keyless rows compare equal. Keys compare
     * case-sensitively, so "Z" sorts before "a".
     */
    @Override
    public int compareTo(OracleIniSetting other) {
        if (key == null) {
            return other.key == null ? 0 : 1;
        }
        if (other.key == null) {
            return -1;
        }
        return key.compareTo(other.key);
    }
}
