/*
 * Builds, fills and reads back the Swing input components for clearing data, one set per exchange.
 * At construction, buildFields asks PlaceNegoRegistry for each exchange's clearing zone and
 * creates either a combo box or a character-restricted text field for each mapped field, keyed by
 * its ClearingFieldInfo. fillFields first resets every component of every exchange and then writes
 * stored ClearingExchangeField values into the matching components. collectFields walks the same
 * maps to turn the current component contents back into ClearingExchangeField entries. Field info
 * names go through ClearingFieldType.valueOf in both directions, so a collected value is routed
 * back to the same component when refilled.
 */
package app.admin;

import com.syvaren.dictionary.util.ObvevexExchange;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.ClearingDomainValue;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.ClearingFieldInfo;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.ClearingFieldType;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.ClearingValueKind;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.data.ClearingExchangeField;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.data.ClearingKeyValue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ClearingFormManager manages and fills clearing information in gui form fields.
 *
 */
public class ClearingFormManager {

    private static final Logger LOG = LoggerFactory.getLogger(ClearingFormManager.class);
    /**
     * Registry singleton read only by buildFields, during construction, to get each exchange's
     * clearing zone.
     */
    private final PlaceNegoRegistry exchangeInfo = PlaceNegoRegistry.getInstance();
    /**
     * Maps each ObvevexExchange to its own LinkedHashMap of ClearingFieldInfo to Component, either
     * a JComboBox or a JTextField. Insertion order is kept, so exchanges iterate in constant order
     * and fields in the order the clearing zone listed them.
     */
    private final Map fieldsByExchange = new LinkedHashMap();

    /**
     * Builds the clearing input components for every exchange.
     */
    public ClearingFormManager() {
        // Every ObvevexExchange constant gets an entry, in values() order, even when buildFields
        // returns an empty map, so a lookup by any constant finds a map.
        for (final ObvevexExchange exchange : ObvevexExchange.values()) {
            this.fieldsByExchange.put(exchange, this.buildFields(exchange));
        }
    }

    /**
     * Resets all clearing components, then fills them from the given clearing fields.
     *
     * @param fields      stored clearing fields to show
     * @param clearingRef value for the clearing client reference fields
     * @param exchange    exchange for which a non-conforming reference is logged
     */
    public final void fillFields(final ClearingExchangeField[] fields, final String clearingRef, ObvevexExchange exchange) {
        //updates the clearing fields
        for (Map.Entry clearingFields : (Set<Map.Entry>) fieldsByExchange.entrySet()) {
            // Reset pass: the components of every exchange are reset, not only those of the
            // exchange passed in, so values from an earlier fill do not carry over.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) clearingFields.getValue()).entrySet()) {
                ClearingFieldInfo fieldInfo = (ClearingFieldInfo) entry.getKey();
                ClearingFieldType fieldType = ClearingFieldType.valueOf(fieldInfo.getName());
                Component component = (Component) entry.getValue();

                if (component instanceof JComboBox) {
                    JComboBox combo = (JComboBox) component;
                    // Each combo goes back to its first item, which is what collectFields reports
                    // when nothing else is chosen afterwards.
                    combo.setSelectedIndex(0);
                } else if (component instanceof JTextField) {
                    JTextField field = (JTextField) component;
                    // Client reference fields of all exchanges receive clearingRef; every other
                    // text field is emptied in the else branch.
                    if (fieldType == ClearingFieldType.CLEARING_CLIENT_REFERENCE) {
                        field.setText(clearingRef);
                        // If the reference field holds no text after setText, as judged by
                        // Checks.hasText, a warning is logged. This happens only when this map
                        // belongs to the exchange passed in; for other exchanges an empty
                        // reference is silent. The logged type and number come from the field's
                        // info.
                        if(!Checks.hasText(field.getText())){
                            if(Checks.equalsNullSafe(exchange, clearingFields.getKey())){
                                LOG.warn("The Trading Account "+ clearingRef + " does not comply with the formatting rules, "
                                        + "Type: " + fieldInfo.getFieldType() + " and Length : "
                                        + fieldInfo.getPriority());

                            }
                        }
                    }
                    else {
                        ((JTextField) component).setText("");
                    }
                }
            }
        }

        // Fill pass: each stored field is looked up under its own exchange, so a value for one
        // exchange never lands in another exchange's components.
        if (Checks.isNotEmpty(fields)){
            for (ClearingExchangeField exchangeField: fields){
                Map fieldsForExchange = (Map) this.fieldsByExchange.get(exchangeField.getExchange());
                if (Checks.isNotEmpty(fieldsForExchange)){
                    //for each field in the stored fieldsForExchange map
                    for (Map.Entry entry : (Set<Map.Entry>) fieldsForExchange.entrySet()){
                        ClearingFieldInfo key = (ClearingFieldInfo) entry.getKey();
                        ClearingKeyValue clearingKeyValue;
                        clearingKeyValue = exchangeField.getKeyValue();
                        //entry.getValue() returns gui component that is returned with the matching exchange
                        if (key.getName().equals(clearingKeyValue.getType().toString())){
                            Component component = (Component) entry.getValue();
                            if (component instanceof JComboBox) {
                                selectComboItem(clearingKeyValue, (JComboBox) component);
                            } else if (component instanceof JTextField) {
                                JTextField textField = ((JTextField) component);
                                textField.setText(clearingKeyValue.getValue());
                                // The text is read back after setText and compared with the stored
                                // value. Any difference left by the field's document is logged as
                                // a format warning rather than thrown.
                                if(!textField.getText().equals(clearingKeyValue.getValue())){
                                    LOG.warn("Incorrect value format : " + Sanitizer.encodeForHtml(clearingKeyValue.getValue())
                                            +" for field type : " + Sanitizer.encodeForLog(clearingKeyValue.getType()));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Scans the items in order and selects the first ClearingDomainValue whose code, turned into a
     * string by concatenating "", equals the stored value. For example, code 7 becomes "7" and
     * matches a stored "7". Items of other types are skipped. When nothing matches, the selection
     * stays as it was, which after the reset pass is index 0.
     */
    private static void selectComboItem(ClearingKeyValue clearingKeyValue, JComboBox combo) {
        for (int i = 0; i < combo.getItemCount(); i++){
            Object comboBoxItem = combo.getItemAt(i);
            if (comboBoxItem instanceof ClearingDomainValue){
                if ((((ClearingDomainValue)comboBoxItem).getCode() + "").equals(clearingKeyValue.getValue())){
                    combo.setSelectedIndex(i);
                    return;
                }
            }
        }
    }

    /**
     * Collects the non-empty clearing values of the given exchanges.
     *
     * @return clearing fields of the listed exchanges that have a value.
     */
    public final ClearingExchangeField[] collectFields(List exchangeList) {
        // Results follow fieldsByExchange order (exchanges in constant order, fields in zone
        // order), whatever the order of exchangeList. Exchanges that exchangeList.contains rejects
        // are skipped.
        final List result = new ArrayList();
        for (Map.Entry exchangeMapEntry : (Set<Map.Entry>) this.fieldsByExchange.entrySet()) {
            ObvevexExchange exchange = (ObvevexExchange) exchangeMapEntry.getKey();
            if (exchangeList.contains(exchange)) {
                Map fields = (Map) exchangeMapEntry.getValue();
                for (Map.Entry fieldEntry : (Set<Map.Entry>) fields.entrySet()) {
                    ClearingFieldInfo fieldInfo = (ClearingFieldInfo) fieldEntry.getKey();
                    Component component = (Component) fieldEntry.getValue();
                    ClearingFieldType fieldType = ClearingFieldType.valueOf(fieldInfo.getName());
                    String value = "";
                    if (component instanceof JComboBox) {
                        // The selected item is read as a ClearingDomainValue and its code is
                        // stored as a string. This is the same form selectComboItem compares
                        // against, so the value reselects the same item on refill.
                        ClearingDomainValue selected = (ClearingDomainValue) ((JComboBox) component).getSelectedItem();
                        value = selected.getCode() + "";
                    } else if (component instanceof JTextField) {
                        value = ((JTextField) component).getText();
                    }
                    // Only values accepted by Checks.hasText become entries, so emptied text
                    // fields yield nothing. Each kept value is paired with the type derived from
                    // the field info name.
                    if (Checks.hasText(value)) {
                        final ClearingKeyValue keyValue = new ClearingKeyValue(fieldType, value);
                        result.add(new ClearingExchangeField(exchange, keyValue));
                    }
                }
            }
        }
        // With no kept values the result is an empty array, not null.
        return (ClearingExchangeField[]) result.toArray(new ClearingExchangeField[0]);
    }

    /**
     * Builds the ordered component map for one exchange, or an empty map when the registry has no
     * zone map for it or the map has no CLEARING zone. Field types are resolved from the field
     * info number, and only types whose isMapped is true get a component; all others are left out
     * of the form.
     */
    private Map buildFields(ObvevexExchange exchange) {
        final Map fields = new LinkedHashMap();
        ZoneMap zoneMap = this.exchangeInfo.getPlaceNegoFor(exchange);
        if (zoneMap != null) {
            ZoneData zoneData = zoneMap.getZone(Zone.CLEARING);
            if (zoneData != null) {
                Map clearingFieldMap = zoneData.getFields();
                for (Map.Entry entry : (Set<Map.Entry>) clearingFieldMap.entrySet()) {
                    ClearingFieldInfo fieldInfo = (ClearingFieldInfo) entry.getValue();
                    ClearingFieldType fieldType = ClearingFieldType.getClearingFieldType(fieldInfo.getNumber());
                    if (fieldType.isMapped()) {
                        // NOTE: getZones() may return null.
                        Map zoneValues = fieldInfo.getZones();
                        if (zoneValues != null) {
                            // Only show data item, if value is defined.
                            JComboBox combo = new JComboBox();
                            Set zonesKeySet = zoneValues.entrySet();
                            Iterator zoneIterator = zonesKeySet.iterator();

                            while (zoneIterator.hasNext()) {
                                Map.Entry zoneEntry = (Map.Entry) zoneIterator.next();
                                // Each combo item is a value of the zone map, added in that map's
                                // iteration order. These are the items that selectComboItem and
                                // collectFields treat as ClearingDomainValue.
                                combo.addItem(zoneEntry.getValue());
                            }
                            fields.put(fieldInfo, combo);
                        } else {
                            ClearingValueKind valueKind = fieldInfo.getFieldType();
                            // NUMERIC and NUMERIC_MANDATORY fields get a document built with the
                            // digits only; any other kind gets a wider set of letters, digits and
                            // a few punctuation characters. Both pass the field info's priority as
                            // the second argument.
                            boolean onlyAllowNumbers = valueKind == ClearingValueKind.NUMERIC || valueKind == ClearingValueKind.NUMERIC_MANDATORY;
                            RestrictedTextDocument doc;
                            if (onlyAllowNumbers) {
                                doc = new RestrictedTextDocument("0123456789", fieldInfo.getPriority());
                            } else {
                                doc = new RestrictedTextDocument("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ01234567890123456789.0123456789.-, ", fieldInfo.getPriority());
                            }
                            // The field starts empty with 0 columns, so its width comes from
                            // layout and content rather than a fixed column count.
                            fields.put(fieldInfo, new JTextField(doc, "", 0));
                        }
                    }
                }
            }
        }
        return fields;
    }

    /**
     * Returns the map instance held in fieldsByExchange, not a copy, so its components are the
     * ones fillFields and collectFields read and write.
     */
    public final Map getFieldsFor(ObvevexExchange exchange) {
        return (Map) this.fieldsByExchange.get(exchange);
    }
}
