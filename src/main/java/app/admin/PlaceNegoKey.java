package app.admin;

import com.obvevex.ostp.clientserver.exchangeinfo.clearing.ClearingFieldType;

/**
 * The place-nego settings the code reads, each a field of one zone of placenego/sledesc.xml.
 * Every key must appear in that file. Keys whose values are listed in placenego/fieldvalue.xml
 * carry that field number; the others have 0.
 */
public enum PlaceNegoKey {

    /**
     * Constant names must equal the field names in sledesc.xml, because fromZoneField and getKey
     * use name().
     */
    B_LOCATION_CODE_AND_COUNTRY(Zone.Functionalities, 0),
    B_STRATCREATION_RFQ_DIALOG(Zone.StratCreation, 0),
    B_STRATCREATION_RFQ_SIDE(Zone.StratCreation, 0),
    CLEARING_POSTING_MODE(Zone.CLEARING, ClearingFieldType.CLEARING_POSTING_MODE.getFieldId()),
    TL_VALUES_ORDER_TYPE(Zone.InternalInfo, 101),
    TL_VALUES_TRADING_PHASE(Zone.InternalInfo, 102);

    private final Zone zone;
    private final int fieldId;

    PlaceNegoKey(Zone zone, int fieldId) {
        this.zone = zone;
        this.fieldId = fieldId;
    }

    /**
     * The key for that field of that zone, or null when the code reads no such field.
     */
    public static PlaceNegoKey fromZoneField(Zone zone, String fieldName) {
        // A matching name under a different zone does not count.
        for (PlaceNegoKey key : values()) {
            if (key.zone == zone && key.name().equals(fieldName)) {
                return key;
            }
        }
        return null;
    }

    /**
     * True when some key has that field number.
     */
    public static boolean isValid(int fieldId) {
        for (PlaceNegoKey key : values()) {
            // The 0 check keeps fieldId 0, which means the key has no listed values, from ever
            // matching.
            if (key.fieldId != 0 && key.fieldId == fieldId) {
                return true;
            }
        }
        return false;
    }

    public Zone getZone() {
        return zone;
    }

    public int getFieldId() {
        return fieldId;
    }

    /**
     * The field name in sledesc.xml, which is the constant's name.
     */
    public String getKey() {
        return name();
    }
}
