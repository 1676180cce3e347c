/*
 * Holds one trader's data for the admin tool to edit. It builds on OracleTraderRecord and adds a
 * constructor that copies every field of such a record, a clone, and getters and setters over the
 * inherited public fields. A record from the server is copied through that constructor and then
 * changed through the setters, so the source record stays as it was. toString returns only the
 * trader field, which is null until a name is set.
 */
package com.obvevex.ostp.clientserver.user;

import com.obvevex.ostp.clientserver.OracleTraderRecord;

/**
 * A trader as the admin tool edits it. Equality and hash come from OracleTraderRecord (the trader
 * name); the string form is the name alone, as shown in lists and combos.
 */
public class Trader extends OracleTraderRecord implements Cloneable {

    private static final long serialVersionUID = -3904562163306521876L;

    public Trader() {
        super();
    }

    /**
     * Copies every field of the record, so the copy can be edited or sent without touching the
     * source.
     */
    public Trader(OracleTraderRecord record) {
        // Each field is assigned one by one, and the supervisor trader and the order filter type
        // go through their getters and setters. A field added to the record has to be added here
        // as well, or every copy keeps that field at its default.
        super();
        trader = record.trader;
        privilege = record.privilege;
        earliestLoginTime = record.earliestLoginTime;
        latestLoginTime = record.latestLoginTime;
        hubCode = record.hubCode;
        loggedOn = record.loggedOn;
        enabled = record.enabled;
        lastLoginDate = record.lastLoginDate;
        lastLoginTime = record.lastLoginTime;
        dateUpdate = record.dateUpdate;
        location = record.location;
        application = record.application;
        supervisor = record.supervisor;
        router = record.router;
        isRouted = record.isRouted;
        warnVolume = record.warnVolume;
        deleted = record.deleted;
        certId = record.certId;
        traderId = record.traderId;
        adminPrivilege = record.adminPrivilege;
        ipAddressPattern = record.ipAddressPattern;
        isReadOnly = record.isReadOnly;
        permissionProfileId = record.permissionProfileId;
        deskID = record.deskID;
        deskDesc = record.deskDesc;
        vol1 = record.vol1;
        vol2 = record.vol2;
        vol3 = record.vol3;
        vol4 = record.vol4;
        vol5 = record.vol5;
        vol6 = record.vol6;
        vol7 = record.vol7;
        vol8 = record.vol8;
        vol9 = record.vol9;
        vol10 = record.vol10;
        vol11 = record.vol11;
        vol12 = record.vol12;
        vol13 = record.vol13;
        vol14 = record.vol14;
        vol15 = record.vol15;
        vol16 = record.vol16;
        contractSelection = record.contractSelection;
        contractTabNames = record.contractTabNames;
        brokerTabNames = record.brokerTabNames;
        clientTabNames = record.clientTabNames;
        isCurrent = record.isCurrent;
        rsaId = record.rsaId;
        tradergroupid = record.tradergroupid;
        setSupervisorTrader(record.getSupervisorTrader());
        orderManagerId = record.orderManagerId;
        longCarryDays = record.longCarryDays;
        originatorCountry = record.originatorCountry;
        originatorState = record.originatorState;
        setOrderFilterType(record.getOrderFilterType());
    }

    @Override
    public Object clone() {
        // CloneNotSupportedException is a checked exception. It is wrapped in an unchecked
        // IllegalStateException, so callers of clone need no try block.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setTrader(String trader) {
        this.trader = trader;
    }

    public int getTraderGroupId() {
        return tradergroupid;
    }

    public String getHubCode() {
        return hubCode;
    }

    public void setHubCode(String hubCode) {
        this.hubCode = hubCode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getPrivilege() {
        return privilege;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getIpAddressPattern() {
        return ipAddressPattern;
    }

    public void setIpAddressPattern(String ipAddressPattern) {
        this.ipAddressPattern = ipAddressPattern;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return trader;
    }
}
