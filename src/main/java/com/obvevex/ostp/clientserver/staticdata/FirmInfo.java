/*
 * Has no setters, so a firm keeps the name and description it was built with; the no-argument form
 * leaves both null.
 */
package com.obvevex.ostp.clientserver.staticdata;

import java.io.Serializable;

/**
 * A firm: its short name (the key) and description.
 */
public class FirmInfo implements Serializable {

    private static final long serialVersionUID = -8866424718391346722L;

    private String name;
    private String description;

    public FirmInfo() {
    }

    /**
     * Neither value is checked for null or empty.
     */
    public FirmInfo(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
