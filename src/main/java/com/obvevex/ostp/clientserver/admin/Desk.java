package com.obvevex.ostp.clientserver.admin;

import java.io.Serializable;

/**
 * A trading desk. Equal when id and description both match; the string form is the description,
 * as shown in the desk combos.
 */
public class Desk implements Serializable {

    private static final long serialVersionUID = 7470311577937463437L;

    private int deskId;
    private String deskDesc;

    public Desk() {
    }

    public int getDeskId() {
        return deskId;
    }

    public void setDeskId(int deskId) {
        this.deskId = deskId;
    }

    public String getDeskDesc() {
        return deskDesc;
    }

    public void setDeskDesc(String deskDesc) {
        this.deskDesc = deskDesc;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal desks hash alike. For example, id 2 with a
        // null description gives 62.
        return 31 * deskId + (deskDesc == null ? 0 : deskDesc.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Desk)) {
            return false;
        }
        Desk other = (Desk) obj;
        // The same id with a different description is a different desk.
        return deskId == other.deskId && (deskDesc == null ? other.deskDesc == null : deskDesc.equals(other.deskDesc));
    }

    @Override
    public String toString() {
        return deskDesc;
    }
}
