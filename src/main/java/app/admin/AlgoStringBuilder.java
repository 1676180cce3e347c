/*
 * Turns a set of tag=value properties into one "Algo: " line with the tags sorted by name. Time
 * fields are first rewritten by DateFieldConverter. If a mapping table exists for the algorithm id
 * in tag 371, tags 371, 367 and 307 are dropped, and every other tag may be renamed and have its
 * value converted through its TagMapping. Null or empty input gives null.
 */
package app.admin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class AlgoStringBuilder {

    /**
     * Dropped only when an algorithm mapping applies; without one, these tags stay in the output.
     */
    private static final Collection excludedTags = Arrays.asList(new String[] {
            "371",
            "367",
            "307",
    });

    // tag mappings per algorithm, keyed by the value of tag 371
    private static Map mappings;

    public static String buildAlgoString(Properties props, boolean useBBForAlgoSpecificTags) {

        if (Checks.isNotEmpty(props)) {

            // Returns either the same object or a converted copy, so the caller's properties are
            // not modified here.
            props = DateFieldConverter.convertTimeFields(props);

            if(mappings != null) {
                Map algoMappings = null;
                String id = props.getProperty("371");
                // A missing or blank tag 371 skips the mapping step, so the properties pass
                // through with only time conversion.
                if(Checks.hasText(id)) {
                    Object data = mappings.get(id);
                    if(data != null) {
                        algoMappings = (Map)data;
                    }
                }

                if(algoMappings != null) {
                    Properties newProps = new Properties();
                    for (Iterator entries = props.entrySet().iterator(); entries.hasNext();) {
                        Map.Entry e = (Map.Entry) entries.next();
                        String tag = (String)e.getKey();

                        if(Checks.containsItem(excludedTags, tag)) {
                            continue;
                        }

                        String newTag;
                        TagMapping cs = (TagMapping)algoMappings.get(tag);
                        // A blank or missing output tag keeps the original name: if tag "7000"
                        // maps to output "9000" it is written as 9000, while an unmapped "44"
                        // stays "44".
                        String bbval = cs == null ? "" : cs.getOutputTag();
                        newTag = Checks.hasText(bbval) ? bbval : tag;

                        String stringValue = (String)e.getValue();

                        cs = (TagMapping)algoMappings.get(tag);
                        // Tags with no mapping keep their value unchanged.
                        String finalValue = cs == null ? stringValue : cs.convertValue(stringValue);
                        // If two input tags map to the same output tag, whichever the Hashtable
                        // iterates last overwrites the other.
                        newProps.put(newTag, finalValue);
                    }

                    props = newProps;
                }
            }
            return toSortedString(props);
        }
        else return null;
    }

    /**
     * Appends each key=value pair followed by a space, in key order; for example {44=1.5, 38=100}
     * becomes "Algo: 38=100 44=1.5". trimEnd is applied to the buffer before the prefix is added.
     */
    private static String toSortedString(Properties props) {
        List sorted = new ArrayList();
        for (Iterator iter = props.keySet().iterator(); iter.hasNext();) {
            String key = (String)iter.next();
            sorted.add(key);
        }

        // Keys sort as strings, so "10" comes before "9".
        Collections.sort(sorted);

        StringBuilder sbAlgoString = new StringBuilder();
        for(Iterator embeddedTags = sorted.iterator(); embeddedTags.hasNext();) {
            String String = (String)embeddedTags.next();
            Object value = props.get(String);
            sbAlgoString.append(String).append("=").append(value).append(" ");
        }

        TextUtils.trimEnd(sbAlgoString);
        return (new StringBuilder()).append("Algo: ").append(sbAlgoString.toString()).toString();
    }
}
