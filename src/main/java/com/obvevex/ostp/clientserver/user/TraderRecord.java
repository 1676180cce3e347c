/*
 * Base holder of a trader's data, made of public mutable fields plus a few getters and one setter.
 * Because the fields are public, subclasses and Trader's copy constructor read and assign them
 * directly, and the getters add no checks. The class is Serializable, so these fields and the
 * fixed serialVersionUID make up its serialized form.
 */
package com.obvevex.ostp.clientserver.user;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The trader fields shared by every trader row the static data server sends; the database reading
 * and the defaults live in OracleTraderRecord.
 */
public class TraderRecord implements Serializable {

    /**
     * If this value differs from the one the sending side was built with, Java deserialization
     * rejects the stream with InvalidClassException.
     */
    private static final long serialVersionUID = 2617024873659087441L;

    /**
     * This logger is protected and static, so every subclass shares it and logs under the
     * TraderRecord name.
     */
    protected static final Logger logger = LoggerFactory.getLogger(TraderRecord.class);

    public String trader;
    public String privilege;
    public String earliestLoginTime;
    public String latestLoginTime;
    public String hubCode;
    public boolean loggedOn;
    public boolean enabled;
    public String lastLoginDate;
    public String lastLoginTime;
    public String dateUpdate;
    public String location;
    public String application;
    public String supervisor;
    public String router;
    public boolean isRouted;
    public int warnVolume;
    public boolean deleted;
    public String certId;
    public int traderId;
    public long adminPrivilege;
    public String ipAddressPattern;
    public boolean isReadOnly;

    public TraderRecord() {
    }

    public String getTrader() {
        return trader;
    }

    public int getTraderId() {
        return traderId;
    }

    public void setTraderId(int traderId) {
        this.traderId = traderId;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public long getAdminPrivilege() {
        return adminPrivilege;
    }
}
