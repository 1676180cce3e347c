/*
 * Lists aggression modes with display text and numeric codes; toString returns the display text,
 * so DEFAULT shows as a dash.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;

/**
 * Enum representing the possible aggression modes.
 */
public enum AggressionMode implements CodedEnum {

    DEFAULT("-", -1),
    AGRESSIVE("Agressive", 1),
    PASSIVE("Passive", 2);

    private final String display;
    private final Integer value;

    AggressionMode(String content, int value) {
        this.display = content;
        this.value = value;
    }

    @Override
    public final String toString() {
        return display;
    }
    
    /**
     * Any code other than 1 or 2, including DEFAULT's own -1, yields DEFAULT; for example,
     * fromValue(0) returns DEFAULT.
     */
    public static AggressionMode fromValue(int val) {
        switch (val) {
        	case 1: return AGRESSIVE;
        	case 2: return PASSIVE;
        	default: return DEFAULT;
        }
    }
    
    @Override
    public final Object getValue() { return value; }
}
