/*
 * Base for a named connection setting that carries an array of key/value properties; subclasses
 * supply the trader group name, the property group name and the INI key type. Property keys are
 * expected in "name.suffix" form. setName rewrites each key's prefix to the new name, and clone
 * deep-copies the pairs so a copy can be renamed without touching the original. Equality and hash
 * code depend only on the name. Lookups scan the array in order and accept a null array.
 */
package com.obvevex.ostp.clientserver.failover;

import app.admin.Checks;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.admin.KeyValuePairStrings;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ConnectionObjectConfig implements Cloneable {

    private static final Logger logger = LoggerFactory.getLogger(ConnectionObjectConfig.class);

    public static final String DUMMY_CONNECTION_NAME = "-";

    protected String name;
    /**
     * May be null after the no-argument constructor or after setProps(null); getProps returns an
     * empty array in that case.
     */
    private KeyValuePairStrings[] props;

    public ConnectionObjectConfig() {
    }

    public ConnectionObjectConfig(String name) {
        this.name = name;
        this.props = new KeyValuePairStrings[0];
    }

    public ConnectionObjectConfig(ResultSet rs) throws SQLException {
        this(rs.getString("SETTINGNAME"));
    }

    public String getName() {
        return name;
    }
    @Override
    public String toString() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
        // Each key keeps only its second dot-separated token, so "old.Connections" becomes
        // "new.Connections" after setName("new"). Keys therefore need at least one dot, and any
        // token after the second is dropped.
        if(Checks.isNotEmpty(props)) {
            for(KeyValuePairStrings prop : props) {
                String[] tokens = prop.getKey().split("\\.");
                prop.setKey(name + "." + tokens[1]);
            }
        }
    }

    public KeyValuePairStrings[] getProps() {
        if (null==props) {
            return new KeyValuePairStrings[0];
        }
        return props;
    }

    public boolean hasProp(String key) {
        if (Checks.isNotEmpty(props)) {
            for(KeyValuePairStrings prop : props) {
                if (prop.getKey().equals(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getProp(String key) {
        if (Checks.isNotEmpty(props)) {
            for(KeyValuePairStrings prop : props) {
                if (prop.getKey().equals(key)) {
                    return prop.getValue();
                }
            }
        }
        return null;
    }

    /**
     * A pair with the same key is replaced in place and the array length is unchanged. Otherwise a
     * new array one slot longer is built, every pair is copied into it and the new pair goes last.
     * For example, keys [a, b] plus c give [a, b, c], while adding b again replaces slot 1.
     */
    public void addProp(KeyValuePairStrings prop) {
        //check for dups and replace else add
        boolean found = false;
        KeyValuePairStrings[] tmpProps;
        if (props != null) {
            tmpProps = new KeyValuePairStrings[props.length + 1];
            for (int i = 0; i < props.length; i++) {
                if (props[i].getKey().equals(prop.getKey())) {
                    props[i] = prop;
                    found = true;
                    break;
                } else {
                    tmpProps[i] = props[i]; //copy over
                }
            }
        } else {
            tmpProps = new KeyValuePairStrings[1];
        }

        if (!found) {
            tmpProps[tmpProps.length - 1] = prop;
            this.props = tmpProps;
        }
    }

    public void addProp(String key, String value) {
        KeyValuePairStrings kvPair = new KeyValuePairStrings();
        kvPair.setKey(key);
        kvPair.setValue(value);
        addProp(kvPair);
    }

    /**
     * Keeps, in order, every pair whose key differs, so all duplicates of the key are dropped;
     * props must be non-null here.
     */
    public void removeProp(String key) {
        List tmpList = new ArrayList();
        for(KeyValuePairStrings prop : props) {
            if (!prop.getKey().equals(key)) {
                tmpList.add(prop);
            }
        }
        props = (KeyValuePairStrings[])tmpList.toArray(new KeyValuePairStrings[tmpList.size()]);
    }

    public void setProps(KeyValuePairStrings[] props) {
        this.props = props;
    }

    /**
     * Hash code is based on the name, consistent with equals.
     */
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    public boolean equals(Object obj) {
        if (obj instanceof ConnectionObjectConfig) {
            ConnectionObjectConfig conConfig = (ConnectionObjectConfig)obj;
            String othersName = conConfig.name;
            if (this.name!=null && othersName!=null && this.name.equals(othersName)) {
                return true;
            }
        }
        return false;
    }
    /**
     * clone.props is cleared first so the copy never shares the original's array. Each pair is
     * then recreated, and the copy's array stays null when the original has no pairs.
     */
    public Object clone() {
        try {
            ConnectionObjectConfig clone = (ConnectionObjectConfig)super.clone();
            clone.props = null;

            if(Checks.isNotEmpty(this.props)) {
                KeyValuePairStrings[] sharedKVPairs = new KeyValuePairStrings[props.length];
                for (int i=0; i<sharedKVPairs.length; i++) {
                    sharedKVPairs[i] = new KeyValuePairStrings(props[i].getKey(), props[i].getValue());
                }
                clone.setProps(sharedKVPairs);
            }

            return clone;
        } catch (CloneNotSupportedException e) {
            logger.error(e.getMessage(), e);
        }
        return null;
    }

    public String getType() {
        return "";
    }

    /**
     * Builds default pairs from this name and the subclass's trader group name.
     */
    public KeyValuePairStrings[] getDefaultProps() {
        return DictionaryUtils.toKeyValuePairs(this.name, this.getTraderGroupName());
    }

    /**
     * The base answer is false; subclasses override it to say whether other belongs to them.
     */
    public boolean isConnectionObjectUsed(ConnectionObjectConfig other) {
        return false;
    }

    public abstract String getTraderGroupName();
    public abstract String getTraderGroupPropName();
    public abstract int getTraderINIKey();
}
