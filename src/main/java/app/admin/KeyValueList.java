/*
 * Ordered map of string keys to string values, read from and written as comma-separated key=value
 * text. parse replaces all entries, format writes them back in insertion order, and get looks one
 * up, returning null for an absent key.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class KeyValueList
{
    private final Map entries;
    
    public KeyValueList() {
        super();
        this.entries = new LinkedHashMap();
    }
    
    public final void parse(final String text) {
        DictionaryUtils.requireVisibleText(text);
        this.entries.clear();
        String[] split;
        for (int length = (split = text.split(",")).length, i = 0; i < length; ++i) {
            final String s = split[i];
            final int index;
            // The first "=" separates key from value and must not sit at index 0, so "=x" and "x"
            // fail while "a=b=c" gives key "a" and value "b=c".
            DictionaryUtils.checkArgument((index = s.indexOf("=")) > 0);
            final String trim = s.substring(0, index).trim();
            DictionaryUtils.requireVisibleText(trim);
            final String trim2 = s.substring(index + 1).trim();
            DictionaryUtils.requireVisibleText(trim2);
            // A repeated key keeps its first position but takes the later value, since
            // LinkedHashMap keeps order when a key is put again.
            this.entries.put(trim, trim2);
        }
    }
    
    public final String format() {
        final StringBuilder sb = new StringBuilder();
        final Iterator<Map.Entry> iterator = this.entries.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry entry = iterator.next();
            final String s = (String) entry.getKey();
            final String s2 = (String) entry.getValue();
            sb.append(s).append("=").append(s2).append(",");
        }
        // Removes the final comma, e.g. entries a=1 and b=2 give "a=1,b=2"; with no entries the
        // length would become -1 and setLength throws.
        sb.setLength(sb.length() - 1);
        return sb.toString().trim();
    }
    
    public final String get(final String name) {
        return (String) this.entries.get(name);
    }
}
