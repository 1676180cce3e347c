/*
 * Answers configuration lookups from one Properties table. Every lookup goes through read. read
 * puts the prefix in front of the key, treats absent text as missing (and blank text too, except
 * for String), converts the text with the given converter or with convert, and then runs the
 * validator. getSection creates a new instance over the same Properties object with a longer
 * prefix, so a section sees later changes to the table. Lookups with a default turn
 * ConfigurationException into IllegalArgumentException, while required lookups pass it on.
 * describe lists the keys under the prefix, through entries, with password values masked.
 */
package com.obvevex.ostp.configuration;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.MethodType;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Properties;
import java.util.SortedMap;
import java.util.TreeMap;

import app.admin.BaseTable2;
import app.admin.StringValueConverter;
import app.admin.SocketAddressConverter;
import app.admin.ValueListener2;

/**
 * Configuration over a set of properties. Keys are read with the prefix in front ("SSL" and
 * "Protocol" read "SSL.Protocol"); sections share the same properties under a longer prefix.
 * <p>
 * Values are converted to the type asked for: String as written; arrays from a comma list, each
 * item converted to the component type; Boolean from "true" or "false" (any case); Color ("r,g,b"
 * or one number) and Font ("name,style,size" or "name-STYLE-size") as BaseTable2 parses them;
 * InetSocketAddress from "host:port"; any other type, enums included, through its static
 * valueOf(String) or parse(String), or its String constructor (Integer, Long, URL,
 * LogoutTimeSetting...). Primitive types are read as their wrappers. Apart from String, a blank
 * value counts as not set.
 */
public class PropertiesConfig implements Configuration {

    private final String name;

    private final String prefix;

    private final Properties properties;

    /**
     * The public constructor uses the prefix as the name too. AppProperties instead uses the
     * package constructor to pass the file URL as the name with an empty prefix.
     */
    public PropertiesConfig(final String prefix, final Properties properties) {
        this(prefix, prefix, properties);
    }

    PropertiesConfig(final String name, final String prefix, final Properties properties) {
        if (prefix == null) throw new NullPointerException("prefix");
        if (properties == null) throw new NullPointerException("properties");
        this.name = name;
        this.prefix = prefix;
        this.properties = properties;
    }

    static Properties load(final InputStream in) throws IOException {
        // try-with-resources closes the caller's stream even when load throws.
        try (InputStream stream = in) {
            final Properties properties = new Properties();
            properties.load(stream);
            return properties;
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPrefix() {
        return prefix;
    }

    @Override
    public ConfigurationSource getSection(final String section) {
        // For example, prefix "SSL" with section "Keys" gives "SSL.Keys". From the root, whose
        // prefix is empty, section "SSL" gives just "SSL".
        final String path = qualify(section);
        return new PropertiesConfig(path, path, properties);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getValue(final Class<T> type, final ValueListener2 validator, final String key, final T defaultValue) {
        try {
            // With required false, a missing key returns the default, so only conversion or
            // validation can fail. Any ConfigurationException from read is rethrown unchecked,
            // with the same message and the original exception as its cause.
            return (T) read(type, null, validator, key, defaultValue, false);
        } catch (ConfigurationException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getValue(final Class<T> type, final String key) throws ConfigurationException {
        return (T) read(type, null, null, key, null, true);
    }

    @Override
    public Object get(final StringValueConverter converter, final ValueListener2 validator, final String key) throws ConfigurationException {
        // type is null here, so the blank test in read still treats blank text as missing. The
        // converter receives the trimmed text.
        return read(null, converter, validator, key, null, true);
    }

    @Override
    public String describe() {
        final StringBuilder sb = new StringBuilder("Configuration: ").append(name).append('\n');
        for (Map.Entry<String, String> e : entries().entrySet()) {
            // The key is matched without case, so "DB.Password" and "userpassword" are both
            // masked. qualify puts the prefix back, because entries strips it.
            final boolean secret = e.getKey().toLowerCase().contains("password");
            sb.append(qualify(e.getKey())).append(" = ").append(secret ? "********" : e.getValue()).append('\n');
        }
        return sb.toString();
    }

    /**
     * @return the settings of this section by key (without the prefix), sorted by key
     */
    final SortedMap<String, String> entries() {
        final SortedMap<String, String> entries = new TreeMap<>();
        // An empty prefix gives start "", which matches every key, so the root lists all settings.
        // Prefix "SSL" gives "SSL.", which excludes keys such as "SSLX.a". The TreeMap sorts the
        // keys.
        final String start = prefix.isEmpty() ? "" : prefix + ".";
        for (String key : properties.stringPropertyNames()) {
            if (key.startsWith(start)) {
                entries.put(key.substring(start.length()), properties.getProperty(key));
            }
        }
        return entries;
    }

    private String qualify(final String key) {
        return prefix.isEmpty() ? key : prefix + "." + key;
    }

    private Object read(final Class<?> type, final StringValueConverter converter, final ValueListener2 validator,
                        final String key, final Object defaultValue, final boolean required) throws ConfigurationException {
        final String text = properties.getProperty(qualify(key));
        // For example, "Name=" returns "" when asked as a String, but it counts as not set for
        // Integer, so the default is returned or, for a required key, MISSING_VALUE is thrown.
        if (text == null || (type != String.class && text.trim().isEmpty())) {
            if (required) {
                throw new ConfigurationException(ConfigurationErrorCode.MISSING_VALUE, "Missing required configuration value: " + qualify(key) + " (" + name + ")");
            }
            return defaultValue;
        }
        final Object value;
        try {
            // convert receives the untrimmed text, so a String value keeps its spaces ("  x "
            // stays "  x "), while every other type trims the text first.
            value = converter != null ? converter.convert(text.trim()) : convert(type, text);
        } catch (Exception e) {
            // A factory called through Method.invoke or a constructor called through newInstance
            // wraps its exception in InvocationTargetException. Unwrapping it makes the real
            // error, for example a NumberFormatException, the cause.
            final Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            throw new ConfigurationException(ConfigurationErrorCode.CONVERSION_FAILED,
                    "Invalid configuration value for " + qualify(key) + " (" + name + "): " + text, cause);
        }
        if (validator != null) {
            // The validator sees only a converted configured value, because the default was
            // returned earlier.
            validator.accept(value);
        }
        return value;
    }

    private static Object convert(final Class<?> declaredType, final String text) throws Exception {
        // wrap maps a primitive to its wrapper (int to Integer) and leaves other types as they
        // are, so the later type checks test only wrapper classes.
        final Class<?> type = MethodType.methodType(declaredType).wrap().returnType();
        if (type == String.class) {
            return text;
        }
        final String trimmed = text.trim();
        if (type.isArray()) {
            // "1, 2 ,3" splits into "1", "2" and "3". String.split drops trailing empty items, so
            // "1,2," gives two items, while an empty middle item, as in "1,,3", fails to convert
            // for a number type. Array.set unboxes each element into a primitive array such as
            // int[].
            final String[] items = trimmed.split("\\s*,\\s*");
            final Object array = Array.newInstance(type.getComponentType(), items.length);
            for (int i = 0; i < items.length; i++) {
                Array.set(array, i, convert(type.getComponentType(), items[i]));
            }
            return array;
        }
        if (type == Boolean.class) {
            // Boolean.valueOf alone would turn any other text, such as "yes", into false, so this
            // check rejects it instead.
            if (!trimmed.equalsIgnoreCase("true") && !trimmed.equalsIgnoreCase("false")) {
                throw new IllegalArgumentException("not a boolean: " + trimmed);
            }
            return Boolean.valueOf(trimmed);
        }
        if (type == Color.class || type == Font.class) {
            final Object value = type == Color.class ? BaseTable2.stringToColor(trimmed) : BaseTable2.stringToFont(trimmed);
            // A null result from either BaseTable2 parser is taken as text that cannot be parsed.
            if (value == null) throw new IllegalArgumentException("cannot parse: " + trimmed);
            return value;
        }
        if (type == InetSocketAddress.class) {
            return new SocketAddressConverter().convert(trimmed);
        }
        // valueOf is tried before parse, and parse before the String constructor. A match counts
        // only if it is static and returns the type, so an enum goes through its case-sensitive
        // valueOf ("NAME", not "name").
        for (String factory : new String[] { "valueOf", "parse" }) {
            try {
                final Method m = type.getMethod(factory, String.class);
                if (Modifier.isStatic(m.getModifiers()) && type.isAssignableFrom(m.getReturnType())) {
                    return m.invoke(null, trimmed);
                }
            } catch (NoSuchMethodException e) {
                // try the next way
            }
        }
        // If the type has no public String constructor either, NoSuchMethodException is thrown,
        // and read reports it as CONVERSION_FAILED.
        return type.getConstructor(String.class).newInstance(trimmed);
    }
}
