/*
 * Carries one client's identity and details as a serializable value. Identity is the numeric id
 * alone: hashCode returns it and equals compares nothing else, so names, country, role and the
 * enabled flag never affect set or map lookups. Changing the id of a client already held in a
 * HashSet or used as a map key leaves it under its old hash.
 */
package com.obvevex.ostp.clientserver.client;

import java.io.Serializable;

/**
 * A client (institution). A client not yet saved has id -1; clients are equal by id.
 */
public class Client implements Serializable {

    private static final long serialVersionUID = 5530419911848302647L;

    /**
     * Every unsaved client keeps -1, so any two of them are equal and share a hash.
     */
    private int clientId = -1;
    private String institution;
    private String shortName;
    private String clientAddress5;
    private int clientRoleQulifier;
    private boolean enabled;

    public Client() {
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public String getInstitution() {
        return institution;
    }

    public void setInstitution(String institution) {
        this.institution = institution;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * The country.
     */
    public String getClientAddress5() {
        return clientAddress5;
    }

    public void setClientAddress5(String clientAddress5) {
        this.clientAddress5 = clientAddress5;
    }

    /**
     * The ClientRoleQualifier code.
     */
    public int getClientRoleQulifier() {
        return clientRoleQulifier;
    }

    public void setClientRoleQulifier(int clientRoleQulifier) {
        this.clientRoleQulifier = clientRoleQulifier;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int hashCode() {
        return clientId;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Client && ((Client) obj).clientId == clientId;
    }
}
