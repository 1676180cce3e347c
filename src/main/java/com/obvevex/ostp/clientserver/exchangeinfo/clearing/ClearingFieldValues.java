/*
 * Loads a table of clearing domain values once, at construction, from the placenego/fieldvalue.xml
 * resource. The table is keyed first by field number and then by integer value, and its labels are
 * translated through the given translator. getValue answers lookups from that table, except that
 * -1 and 0 map to two fixed entries outside it. hasField tells whether a number was loaded. Any
 * failure while reading or parsing is rethrown from the constructor unchanged.
 */
package com.obvevex.ostp.clientserver.exchangeinfo.clearing;

import app.admin.DictionaryTranslator;
import app.admin.LineReader;
import app.admin.PlaceNegoKey;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClearingFieldValues {

	private final static Logger LOGGER = LoggerFactory.getLogger(ClearingFieldValues.class);
	
	/**
	 * Maps each field number to a LinkedHashMap from integer value to ClearingDomainValue, so each
	 * inner map keeps the order of the file.
	 */
	private final Map valuesByField;
	private final ClearingDomainValue unspecifiedValue;
	private final ClearingDomainValue emptyValue;
		
	public ClearingFieldValues(DictionaryTranslator translator) {
		valuesByField = new HashMap();
		SAXReader reader = new SAXReader();
		// Entry returned for value -1; its short and long labels are both the LBL_DEFAULT key and
		// that key's translation.
		unspecifiedValue = new ClearingDomainValue("-1", "LBL_DEFAULT", translator.translateLabel("LBL_DEFAULT"), "LBL_DEFAULT", translator.translateLabel("LBL_DEFAULT"));
		emptyValue = new ClearingDomainValue("0", "", "", "", "");
		try (InputStream stream = LineReader.openResource("placenego/fieldvalue.xml"))
        {
            Document document = reader.read(stream);
            Element root = document.getRootElement();
   
            for (Iterator iterator = root.elements().iterator(); iterator.hasNext();) {
                Element element = (Element) iterator.next();
                // Get Number
                int number = Integer.parseInt(element.attributeValue("NUM"));
                // Create Domain Values list for this number
                ClearingFieldType cfType = ClearingFieldType.getClearingFieldType(number);
                // Only numbers known as a clearing field type or accepted by PlaceNegoKey are
                // kept; any other element is skipped together with its ZONE child.
                if (cfType != null || PlaceNegoKey.isValid(number)) {
                    Element valueNode = element.element("ZONE");
                    Map valuesByLabel = new LinkedHashMap();
                    for (Iterator valueIterator = valueNode.elements().iterator(); valueIterator.hasNext();) {
                        Element value = (Element) valueIterator.next();
                        // A VALUE that is not an integer throws NumberFormatException, which ends
                        // the whole load. A repeated VALUE within one ZONE replaces the earlier
                        // entry but keeps its original position.
                        int val = Integer.parseInt(value.attributeValue("VALUE"));
                        ClearingDomainValue fieldValue = new ClearingDomainValue(value.attributeValue("VALUE"),value.attributeValue("SHORTLABEL"),
                        		translator.translateLabel(value.attributeValue("SHORTLABEL")), value.attributeValue("LONGLABEL"), translator
                                        .translateLabel(value.attributeValue("LONGLABEL")));
                        valuesByLabel.put(val, fieldValue);
                    }
                    if (cfType != null || PlaceNegoKey.isValid(number))
                       valuesByField.put(number, valuesByLabel);
                }
            }
        }
        catch (Throwable e) {
            // passes checked exceptions on unwrapped
            throw ClearingFieldValues.<RuntimeException>rethrow(e);
        }

	}
	
	public final boolean hasField(int number) {
		return valuesByField.containsKey(number);
	}
	
	
	 /**
	  * -1 and 0 are checked before the table, so they resolve even for a number that was never
	  * loaded. Any other value requires a loaded field number. An unknown value is logged and null
	  * is returned.
	  */
	 public final ClearingDomainValue getValue(int number,int value) {
		 Map valueByLabel = (Map) valuesByField.get(number);
		 ClearingDomainValue domain = null;
		 
		 if(value == -1) {
			 domain = unspecifiedValue;
		 } else if (value == 0) {
			 domain = emptyValue;
		 } else {
			 domain = (ClearingDomainValue) valueByLabel.get(value);
			 if(domain == null){
				 LOGGER.error("No domain value for field " +number + " corresponds to value : "+value);
			 }
		 }
		  	         
	     return domain;
	    }

	/**
	 * The cast to an unchecked type parameter lets the compiler pass a checked Throwable without a
	 * throws clause. The method never returns normally; its RuntimeException return type only lets
	 * callers write throw in front of the call.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
