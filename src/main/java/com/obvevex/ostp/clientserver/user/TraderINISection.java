/*
 * Groups a section name, its description and the INI keys under it, all set through setters after
 * the no-argument constructor. The description has a setter but no getter here. Unlike the
 * neighbouring setting types, this class does not implement Serializable.
 */
package com.obvevex.ostp.clientserver.user;

/**
 * A named section of trader settings, as shown in the group settings tree.
 */
public class TraderINISection {

    private String sectionName;
    private String sectionDescription;
    private TraderINIKey[] traderINIKeys;

    public TraderINISection() {
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setSectionDescription(String sectionDescription) {
        this.sectionDescription = sectionDescription;
    }

    public TraderINIKey[] getTraderINIKeys() {
        return traderINIKeys;
    }

    public void setTraderINIKeys(TraderINIKey[] traderINIKeys) {
        this.traderINIKeys = traderINIKeys;
    }
}
