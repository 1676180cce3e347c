package com.obvevex.ostp.clientserver.user;

import java.io.Serializable;

/**
 * One trader setting (INI key) with its type, default and current value. The type id says how the
 * value is edited and stored: 1 boolean, 2 text, 3 number, 4 choice from a TraderKeySet, 6 colour,
 * 8 file, 9 font, 10 date, 11 price service, 13 connection, 15 failover group.
 */
public class TraderINIKey implements Serializable {

    private static final long serialVersionUID = 5146906931924873325L;

    private int keyID;
    private String keyName;
    private String keyDescription;
    private String keySector;
    private int keyTypeID;
    /**
     * Value and default are held as text whatever the type id is.
     */
    private String value;
    private String defaultValue;

    public TraderINIKey() {
    }

    /**
     * There is no setter, so keyID stays 0 on an instance built with the constructor and filled
     * through setters.
     */
    public int getKeyID() {
        return keyID;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyDescription() {
        return keyDescription;
    }

    public void setKeyDescription(String keyDescription) {
        this.keyDescription = keyDescription;
    }

    public String getKeySector() {
        return keySector;
    }

    public void setKeySector(String keySector) {
        this.keySector = keySector;
    }

    public int getKeyTypeID() {
        return keyTypeID;
    }

    public void setKeyTypeID(int keyTypeID) {
        this.keyTypeID = keyTypeID;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * Types 13, 15 and 11 are the only ones with a test here; for the other types in the class
     * comment, compare getKeyTypeID.
     */
    public boolean isConnection() {
        return keyTypeID == 13;
    }

    public boolean isFailOverConfig() {
        return keyTypeID == 15;
    }

    public boolean isPriceServiceConfig() {
        return keyTypeID == 11;
    }
}
