package com.obvevex.ostp.clientserver.user;

import java.io.Serializable;

/**
 * One saved version of a trader group's settings; the string form names the version and when it
 * was saved.
 */
public class GroupVersion implements Serializable {

    private static final long serialVersionUID = -6391925620712315190L;

    private int versionId;
    private String versionDate;

    public GroupVersion() {
    }

    public GroupVersion(int versionId, String versionDate) {
        this.versionId = versionId;
        this.versionDate = versionDate;
    }

    public int getVersionId() {
        return versionId;
    }

    @Override
    public String toString() {
        // For example, versionId 3 gives "3 - " followed by versionDate; a null date prints as
        // "null".
        return versionId + " - " + versionDate;
    }
}
