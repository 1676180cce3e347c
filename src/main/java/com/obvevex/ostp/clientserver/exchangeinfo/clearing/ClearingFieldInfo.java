/*
 * Immutable description of one clearing field that adds a kind, a priority, a field number, a
 * display label and a zone map to the inherited name and value list. The constructor parses the
 * kind and the priority from text. A string that is not an enum constant or an integer therefore
 * fails when the object is built, not when it is first used.
 */
package com.obvevex.ostp.clientserver.exchangeinfo.clearing;

import app.admin.FieldValue;

import java.util.Map;

public final class ClearingFieldInfo extends FieldValue {
    
    private final ClearingValueKind fieldType;
    private final int priority;
    private final int number;
    private final String label;
    private final Map zones;
		
    public ClearingFieldInfo(
    		String name,
            String[] values,
            String fieldType,
            String priority,
            int number,
            String format,
            String label,
            Map zones
    ) {
        super(name, values);
        this.fieldType = ClearingValueKind.valueOf(fieldType);
        this.priority = Integer.parseInt(priority);
        this.number = number;
        // The number is appended to the label, so label "Account" with number 12 is stored as
        // "Account [12]".
        this.label = label + " ["+number+"]";
        this.zones = zones;
    }

    @Override
    public final String getName() {
        return name;
    }

    public final ClearingValueKind getFieldType() {
        return fieldType;
    }

    public final int getPriority() {
        return priority;
    }
    
    public final Map getZones() {
    	return zones;
    }

	public final String getLabel() {
		return label;
	}
	
	public final int getNumber() {
		return number;
	}
}
