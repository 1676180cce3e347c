/*
 * Forms a tree of named nodes, each holding string-valued properties that are converted to and
 * from typed values through ConverterRegistry. Children are looked up by name ignoring case and
 * can be created on demand. equals and hashCode compare names exactly.
 */
package app.admin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.util.StringConverter;

import com.syvaren.dictionary.util.DictionaryUtils;

public final class PropertyNode {
    private final String    name;

    private final DotPathResolver registry;

    private final List<PropertyNode> children;

    private final Map<String, SimpleStringProperty> properties;

    PropertyNode(PropertyNode parent, String name, DotPathResolver registry) {
        DictionaryUtils.requireNonNull(name);
        DictionaryUtils.requireNonNull(registry);
        this.name = name;
        this.registry = registry;
        children = new ArrayList<>();
        properties = new ConcurrentHashMap<>();
    }

    public final PropertyNode getChild(String name) {
        return findChild(name, true).get();
    }

    /**
     * Returns the first child whose name matches ignoring case. With createIfMissing, a missing
     * child is added under the given spelling; otherwise the result is empty.
     */
    public final Optional<PropertyNode> findChild(String name, boolean createIfMissing) {
        DictionaryUtils.requireVisibleText(name);

        return Optional.ofNullable(children.stream()
                .filter(child -> Checks.equalsIgnoreCase(name, child.name))
                .findFirst()
                .orElseGet(() -> {
                    if (createIfMissing) {
                        final PropertyNode nn = new PropertyNode(PropertyNode.this, name, registry);
                        children.add(nn);
                        return nn;
                    } else {
                        return null;
                    }
                })
        );
    }

    /**
     * Stores data as text: the converter for clazz turns it into a string, which is written to the
     * property for key, created if absent.
     */
    public final <T> void setValue2(String key, T data, Class<T> clazz) {
        final StringConverter converter = ConverterRegistry.getConverter(clazz);
        final StringProperty type = getProperty(key, String.class, null);
        type.setValue(converter.toString(data));
    }

    /**
     * getProperty never returns null, because it creates and stores an empty entry for a missing
     * key. So the default t comes back only when the converter turns the stored text into null;
     * that text is null for a new entry. Reading a missing key therefore also adds that key to the
     * map.
     */
    public final <T> T getValue(String key, Class<T> clazz, T t) {
        final StringConverter<T> converter = ConverterRegistry.getConverter(clazz);
        return Optional.ofNullable(getProperty(key, String.class, null))
                .map(property -> converter.fromString(property.getValue()))
                .orElse(t);
    }

    private SimpleStringProperty getProperty(final String key, Class clazz, String t) {
	SimpleStringProperty type = properties.get(key);
        if(type==null) {
            type = new SimpleStringProperty();
            if (t != null) {
                type.set(ConverterRegistry.getConverter(clazz).toString(t));
            }
            properties.put(key, type);
        }

	return type;
    }

    @Override
    public final String toString() {
        return name + "=" + properties;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final PropertyNode other = (PropertyNode) obj;
        // Exact comparison, unlike the case-insensitive lookup in findChild, so nodes named
        // "Proxy" and "proxy" are unequal.
        return Checks.equalsNullSafe(name, other.name);
    }

    public static Object getValueSafe(PropertyNode node, final String key, Class clazz, Object t) {
        return node == null ? t : node.getValue(key, clazz, t);
    }
}
