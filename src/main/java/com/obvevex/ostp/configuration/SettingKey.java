/*
 * Wraps a setting name so it can key maps. Keys are equal, hashed and printed by the name alone,
 * and a null name is refused when the key is built, so these methods never meet null.
 */
package com.obvevex.ostp.configuration;

/**
 * The name of one setting in an imported settings file.
 */
public final class SettingKey {

    private final String name;

    public SettingKey(final String name) {
        if (name == null) throw new NullPointerException("name");
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof SettingKey && ((SettingKey) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
