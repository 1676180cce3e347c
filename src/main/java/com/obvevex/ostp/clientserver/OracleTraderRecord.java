/*
 * Trader record loaded from a database row, extending TraderRecord with a desk, sixteen volume
 * slots, tab name lists, group and order-manager ids, originator location and an order filter
 * type. Both constructors first reset fields to defaults with clear. The ResultSet constructor
 * then copies columns in, sanitizing text and turning int flags into booleans, and it tolerates
 * failures on a few columns. Identity is the trader name alone. The order filter type is stored as
 * a name string and resolved back to a GroupingScope through a cache when read.
 */
package com.obvevex.ostp.clientserver;

import app.admin.CallerLocation;
import app.admin.CharFieldLookup;
import app.admin.Checks;
import app.admin.CodedEnum;
import app.admin.GroupingScope;
import app.admin.TradeTypeCache;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.user.TraderRecord;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class OracleTraderRecord extends TraderRecord implements Serializable {
    private static final long serialVersionUID = -5701643687591895906L;
    public static final int USERID_MAX_LENGTH = 50;
    public static final int PASSWORD_MAX_LENGTH = 40;

    public int permissionProfileId;
    public int deskID;

    public String deskDesc;
    /**
     * VOL1 to VOL16 are read with getInt, so a SQL NULL in any of them becomes 0.
     */
    public int vol1;
    public int vol2;
    public int vol3;
    public int vol4;
    public int vol5;
    public int vol6;
    public int vol7;
    public int vol8;
    public int vol9;
    public int vol10;
    public int vol11;
    public int vol12;
    public int vol13;
    public int vol14;
    public int vol15;
    public int vol16;
    public String contractSelection;
    public String contractTabNames;
    public String brokerTabNames;
    public String clientTabNames;
    public boolean isCurrent;
    public String rsaId;
    /**
     * Set to -1 when TRADERGROUPID is SQL NULL, or when reading the RSA id or group id fails while
     * the value is still 0. clear does not reset it.
     */
    public int tradergroupid;
    /**
     * Neither read from the result set nor reset by clear; only setSupervisorTrader assigns it.
     */
    private String supervisorTrader;
    /**
     * If ORDER_MANAGER_ID cannot be read, the failure is only logged and the field keeps its
     * previous value, which is 0 for a new record. clear does not reset it.
     */
    public int orderManagerId;
    public int longCarryDays;
    public String originatorCountry;
    public String originatorState;
    /**
     * Holds a GroupingScope name or null; getOrderFilterType turns it back into a scope.
     */
    private String orderFilterType;

    public OracleTraderRecord() {
        super();
        // Defaults come from clear rather than from field initializers, so both constructors start
        // from the same state.
        clear();
    }

    public OracleTraderRecord(ResultSet resultSet) {
        super();
        clear();
        // The boolean result is discarded. If an SQLException escapes the inner catches, the
        // record keeps the fields set before the failure and the rest stay at clear's defaults.
        parseResultSet(resultSet);
    }

    private boolean parseResultSet(ResultSet rs) {
        try {
            trader = DictionaryUtils.sanitizeText(rs.getString("TRADER"));
            privilege = DictionaryUtils.sanitizeText(rs.getString("PRIVILEGE"));
            // The raw privilege text is expanded into coded enums, and privilege is rebuilt by
            // concatenating each one's value. When the lookup list is empty, privilege becomes the
            // empty string.
            List list = CharFieldLookup.getInstance().lookupAll(privilege);
            StringBuilder builder = new StringBuilder();
            if (Checks.isNotEmpty(list)) {
                for (CodedEnum codedEnum : (List<CodedEnum>) list) {
                    builder.append(codedEnum.getValue());
                }
            }
            privilege = builder.toString();

            earliestLoginTime = DictionaryUtils.getTimeString(rs, "EARLIESTLOGINTIME");
            latestLoginTime = DictionaryUtils.getTimeString(rs, "LATESTLOGINTIME");
            hubCode = DictionaryUtils.sanitizeText(rs.getString("HUBTRADERCODE"));
            loggedOn = (rs.getInt("LOGGEDON") != 0);
            enabled = (rs.getInt("ENABLED") != 0);
            lastLoginDate = DictionaryUtils.getDateString(rs, "LASTLOGINDATE");
            // Appends a space and the default time zone's short name. The daylight or standard
            // form is chosen by whether daylight time is in effect now, not at the login time.
            // Both this value and lastLoginDate are replaced further down.
            lastLoginTime = DictionaryUtils.getTimeString(rs, "LASTLOGINTIME") + ' ' + TimeZone.getDefault().getDisplayName(TimeZone.getDefault().inDaylightTime(new Date()), TimeZone.SHORT);
            dateUpdate = DictionaryUtils.sanitizeText(rs.getString("DATEUPDATE"));
            location = DictionaryUtils.sanitizeText(rs.getString("LOCATION"));
            application = DictionaryUtils.sanitizeText(rs.getString("APPLICATION"));
            router = DictionaryUtils.sanitizeText(rs.getString("LOCATION"));
            // A failing CERTID read does not abort parsing; certId gets a marker text instead.
            try {
                certId = DictionaryUtils.sanitizeText(rs.getString("CERTID"));
            } catch (SQLException e) {
                certId = "SQL ERROR";
            }
            // A NULL SUPERVISORID reads as 0, so supervisor becomes the string "0".
            supervisor = String.valueOf(rs.getInt("SUPERVISORID"));
            permissionProfileId = rs.getInt("PERMISSIONPROFILEID");
            deskID = rs.getInt("DESKID");
            deskDesc = rs.getString("DESKDESC");
            vol1 = rs.getInt("VOL1");
            vol2 = rs.getInt("VOL2");
            vol3 = rs.getInt("VOL3");
            vol4 = rs.getInt("VOL4");
            vol5 = rs.getInt("VOL5");
            vol6 = rs.getInt("VOL6");
            vol7 = rs.getInt("VOL7");
            vol8 = rs.getInt("VOL8");
            vol9 = rs.getInt("VOL9");
            vol10 = rs.getInt("VOL10");
            vol11 = rs.getInt("VOL11");
            vol12 = rs.getInt("VOL12");
            vol13 = rs.getInt("VOL13");
            vol14 = rs.getInt("VOL14");
            vol15 = rs.getInt("VOL15");
            vol16 = rs.getInt("VOL16");
            contractSelection = DictionaryUtils.sanitizeText(rs.getString("CONTRACTSELECTION"));
            contractTabNames = DictionaryUtils.sanitizeText(rs.getString("CONTRACTTABNAMES"));
            brokerTabNames = DictionaryUtils.sanitizeText(rs.getString("BROKERTABNAMES"));
            clientTabNames = DictionaryUtils.sanitizeText(rs.getString("CLIENTTABNAMES"));
            isCurrent = (rs.getInt("ISCURRENT") != 0);
            traderId = rs.getInt("TRADERID");
            // One try covers both columns, so a failure reading RSAId also skips the group id read
            // and falls through to the -1 default.
            try {
                rsaId = DictionaryUtils.sanitizeText(rs.getString("RSAId"));
                tradergroupid = rs.getInt("TRADERGROUPID");
                if (rs.wasNull()) {
                    tradergroupid = -1;
                }
            } catch (Exception e) {
                if (tradergroupid == 0) {
                    tradergroupid = -1;
                }
            }
            // A failing ADMINPRIVILEGE read yields 0 rather than ending the parse.
            try {
                adminPrivilege = rs.getLong("ADMINPRIVILEGE");
            } catch (SQLException e) {
                adminPrivilege = 0L;
            }
            try {
                orderManagerId = rs.getInt("ORDER_MANAGER_ID");
            } catch (Exception e) {
                logger.info("Error during TraderRecord.parseResultSet: " + e.toString() + ", " + CallerLocation.locateInStack(OracleTraderRecord.class, e) + "]");
            }
            // These replace the earlier date-only value and the time-plus-zone value with
            // date-time strings read from the same two columns.
            lastLoginDate = DictionaryUtils.getDateTimeString(rs, "LASTLOGINDATE");
            lastLoginTime = DictionaryUtils.getDateTimeString(rs, "LASTLOGINTIME");
            // From here on, any SQLException, for example from a missing column, ends parsing
            // through the outer catch and leaves the later fields at their defaults.
            longCarryDays = rs.getInt("LONGCARRYDAYS");
            originatorCountry = DictionaryUtils.sanitizeText(rs.getString("COUNTRY_CODE"));
            originatorState = DictionaryUtils.sanitizeText(rs.getString("STATE"));
            ipAddressPattern = DictionaryUtils.sanitizeText(rs.getString("IPADDRESS_PATTERN"));
            isReadOnly = (rs.getInt("IS_READ_ONLY") !=0);

            // Unlike the columns just above, a failure here is only logged, and orderFilterType
            // keeps the null set by clear.
            try {
                orderFilterType = rs.getString("ORDER_FILTER_TYPE");
            } catch (Exception e) {
                logger.info("Error during TraderRecord.parseResultSet: " + e.toString() + ", " + CallerLocation.locateInStack(OracleTraderRecord.class, e) + "]");
            }

            return true;
        } catch (SQLException sqle) {
            logger.info("Error during TraderRecord.parseResultSet: " + sqle.toString() + ", " + CallerLocation.locateInStack(OracleTraderRecord.class, sqle) + "]");
        }

        return false;
    }

    /**
     * Resets most fields to empty strings, zero or false. The login window defaults to 00:00:00
     * through 23:55:00, and isCurrent defaults to true. Among the fields left untouched are
     * tradergroupid, orderManagerId, supervisorTrader, deskDesc and adminPrivilege.
     */
    public void clear() {
        trader = "";
        privilege = "";
        earliestLoginTime = "00:00:00";
        latestLoginTime = "23:55:00";
        hubCode = "";
        loggedOn = false;
        enabled = false;
        lastLoginDate = "";
        lastLoginTime = "";
        dateUpdate = "";
        location = "";
        application = "";
        supervisor = "";
        router = "";
        isRouted = false;
        warnVolume = 0;
        deleted = false;
        certId = "";
        permissionProfileId = 0;
        deskID = 0;
        vol1 = 0;
        vol2 = 0;
        vol3 = 0;
        vol4 = 0;
        vol5 = 0;
        vol6 = 0;
        vol7 = 0;
        vol8 = 0;
        vol9 = 0;
        vol10 = 0;
        vol11 = 0;
        vol12 = 0;
        vol13 = 0;
        vol14 = 0;
        vol15 = 0;
        vol16 = 0;
        contractSelection = "";
        contractTabNames = "";
        brokerTabNames = "";
        clientTabNames = "";
        isCurrent = true;
        traderId = 0;
        rsaId = "";
        longCarryDays = 0;
        originatorCountry = "";
        originatorState = "";
        orderFilterType = null;
        ipAddressPattern = "";
        isReadOnly = false;
    }

    /**
     * Stores the enum name. null clears it, so the getter falls back to the default scope.
     */
    public void setOrderFilterType(GroupingScope scope) {
        this.orderFilterType = scope == null ? null : scope.name();
    }

    /**
     * Looks the stored name up in TradeTypeCache, passing GroupingScope.getDefault() as the
     * fallback; this includes the case where no name is set.
     */
    public GroupingScope getOrderFilterType() {
        return (GroupingScope) TradeTypeCache.getInstance().findOrDefault(orderFilterType, GroupingScope.getDefault());
    }

    @Override
    public int hashCode() {
        // Matches equals, which also compares only trader, so two records for the same trader act
        // as one key whatever their other fields hold.
        return trader.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Uses instanceof rather than a class check, so a subclass instance with the same trader
        // name also compares equal.
        if (obj instanceof OracleTraderRecord && trader.equals(((OracleTraderRecord) obj).trader)) {
            return true;

        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        // Multi-line dump of most fields. tradergroupid, orderManagerId, supervisorTrader and
        // adminPrivilege are not included.
        return "** TraderRecord ......\n" + "\tTrader: " + trader + "\n" + "\tPrivilege: " + privilege + "\n" + "\tEarliestLoginTime: " + earliestLoginTime + "\n" + "\tLatestLoginTime: " + latestLoginTime + "\n" + "\tHubCode: " + hubCode + "\n" + "\tLoggedOn: " + loggedOn + "\n" + "\tEnabled: " + enabled + "\n" + "\tLastLoginDate: " + lastLoginDate + "\n" + "\tLastLoginTime: " + lastLoginTime + "\n" + "\tDateUpdate: " + dateUpdate + "\n" + "\tLocation: " + location + "\n" + "\tApplication: " + application + "\n" + "\tSupervisor: " + supervisor + "\n" + "\tRouter: " + router + "\n" + "\tIsRouting: " + (isRouted ? "true" : "false") + "\n" + "\tWarnVolume: " + warnVolume + "\n" + "\tCertId: " + certId + "\n" + "\tPermissionProfileId: " + permissionProfileId + "\n" + "\tDeskID: " + deskID + "\n" + "\tVol1: " + vol1 + "\n" + "\tVol2: " + vol2 + "\n" + "\tVol3: " + vol3 + "\n" + "\tVol4: " + vol4 + "\n" + "\tVol5: " + vol5 + "\n" + "\tVol6: " + vol6 + "\n" + "\tVol7: " + vol7 + "\n" + "\tVol8: " + vol8 + "\n" + "\tVol9: " + vol9 + "\n" + "\tVol10: " + vol10 + "\n" + "\tVol11: " + vol11 + "\n" + "\tVol12: " + vol12 + "\n" + "\tVol13: " + vol13 + "\n" + "\tVol14: " + vol14 + "\n" + "\tVol15: " + vol15 + "\n" + "\tVol16: " + vol16 + "\n" + "\tContractSelection: " + contractSelection + "\n" + "\tContractTabNames: " + contractTabNames + "\n" + "\tBrokerTabNames: " + brokerTabNames + "\n" + "\tClientTabNames: " + clientTabNames + "\n" + "\tIsCurrent: " + isCurrent + "\n" + "\tTraderId: " + traderId + "\n" + "\tRSAId: " + rsaId + "\n" + "\tLongCarryDays: " + longCarryDays + "\n" +
                "\tOriginatorCountry: " + originatorCountry + "\n" +
                "\tOriginatorState: " + originatorState + "\n" +
                "\torderFilterType: " + orderFilterType + "\n" + "\tpattern: " + ipAddressPattern + "\n" + "\tIsReadOnly: " + (isReadOnly ? "true" : "false") + "\n**";
    }

    public String getBrokerTabNames() {
        return brokerTabNames;
    }

    public void setBrokerTabNames(String brokerTabNames) {
        this.brokerTabNames = brokerTabNames;
    }

    public String getClientTabNames() {
        return clientTabNames;
    }

    public void setClientTabNames(String clientTabNames) {
        this.clientTabNames = clientTabNames;
    }

    public String getContractSelection() {
        return contractSelection;
    }

    public void setContractSelection(String contractSelection) {
        this.contractSelection = contractSelection;
    }

    public String getContractTabNames() {
        return contractTabNames;
    }

    public void setContractTabNames(String contractTabNames) {
        this.contractTabNames = contractTabNames;
    }

    public int getDeskID() {
        return deskID;
    }

    public void setDeskID(int deskID) {
        this.deskID = deskID;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    public int getPermissionProfileId() {
        return permissionProfileId;
    }

    public void setPermissionProfileId(int permissionProfileId) {
        this.permissionProfileId = permissionProfileId;
    }

    public String getRSAId() {
        return rsaId;
    }

    public void setRSAId(String id) {
        rsaId = id;
    }

    public int getTradergroupid() {
        return tradergroupid;
    }

    public void setTradergroupid(int tradergroupid) {
        this.tradergroupid = tradergroupid;
    }

    @Override
    public int getTraderId() {
        return traderId;
    }

    @Override
    public void setTraderId(int traderId) {
        this.traderId = traderId;
    }

    public int getVol1() {
        return vol1;
    }

    /**
     * Unlike the other volume setters, this one takes an Integer and ignores null, keeping the
     * previous value.
     */
    public void setVol1(Integer vol1) {
        if (vol1 != null) {
            this.vol1 = vol1;
        }
    }

    public int getVol10() {
        return vol10;
    }

    public void setVol10(int vol10) {
        this.vol10 = vol10;
    }

    public int getVol11() {
        return vol11;
    }

    public void setVol11(int vol11) {
        this.vol11 = vol11;
    }

    public int getVol12() {
        return vol12;
    }

    public void setVol12(int vol12) {
        this.vol12 = vol12;
    }

    public int getVol13() {
        return vol13;
    }

    public void setVol13(int vol13) {
        this.vol13 = vol13;
    }

    public int getVol14() {
        return vol14;
    }

    public void setVol14(int vol14) {
        this.vol14 = vol14;
    }

    public int getVol15() {
        return vol15;
    }

    public void setVol15(int vol15) {
        this.vol15 = vol15;
    }

    public int getVol16() {
        return vol16;
    }

    public void setVol16(int vol16) {
        this.vol16 = vol16;
    }

    public int getVol2() {
        return vol2;
    }

    public void setVol2(int vol2) {
        this.vol2 = vol2;
    }

    public int getVol3() {
        return vol3;
    }

    public void setVol3(int vol3) {
        this.vol3 = vol3;
    }

    public int getVol4() {
        return vol4;
    }

    public void setVol4(int vol4) {
        this.vol4 = vol4;
    }

    public int getVol5() {
        return vol5;
    }

    public void setVol5(int vol5) {
        this.vol5 = vol5;
    }

    public int getVol6() {
        return vol6;
    }

    public void setVol6(int vol6) {
        this.vol6 = vol6;
    }

    public int getVol7() {
        return vol7;
    }

    public void setVol7(int vol7) {
        this.vol7 = vol7;
    }

    public int getVol8() {
        return vol8;
    }

    public void setVol8(int vol8) {
        this.vol8 = vol8;
    }

    public int getVol9() {
        return vol9;
    }

    public void setVol9(int vol9) {
        this.vol9 = vol9;
    }

    public String getSupervisorTrader() {
        return supervisorTrader;
    }

    public void setSupervisorTrader(String supervisorTrader) {
        this.supervisorTrader = supervisorTrader;
    }

    public int getLongCarryDays() {
        return longCarryDays;
    }

    public void setLongCarryDays(int longCarryDays) {
        this.longCarryDays = longCarryDays;
    }

    public String getOriginatorCountry() {
        return originatorCountry;
    }

    public void setOriginatorCountry(String originatorCountry) {
        this.originatorCountry = originatorCountry;
    }

    public String getOriginatorState() {
        return originatorState;
    }

    public void setOriginatorState(String originatorState) {
        this.originatorState = originatorState;
    }
}
