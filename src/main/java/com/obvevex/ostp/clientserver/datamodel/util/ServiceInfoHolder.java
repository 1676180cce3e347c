/*
 * Serializable holder of an array of routing destinations plus a string key-value table. The table
 * is created on first write, and its reads and writes are synchronized on the holder.
 */
package com.obvevex.ostp.clientserver.datamodel.util;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.syvaren.ostp.ordermanager.routing.RoutingDestination;

import java.io.Serializable;
import java.util.Properties;

public class ServiceInfoHolder implements Serializable {

    private static final long serialVersionUID = 2623468678611858191L;

    //A set of predefined key names for the key field of this object
    public static final String HUB = "HUB";
    public static final String SUB_HUB = "SUB_HUB";

    private RoutingDestination[] destinations;
    private Properties props;

    /**
     * Leaves both fields null, so getRoutingDestinations returns null.
     */
    @Deprecated
    public ServiceInfoHolder() {
    }

    public ServiceInfoHolder(RoutingDestination[] destinations) {
        // A null array is rejected here. The array is stored as passed, so the caller and
        // getRoutingDestinations share it.
        DictionaryUtils.requireNonNullWithMessage(destinations, "routing destinations null");
        this.destinations = destinations;
    }

    public RoutingDestination[] getRoutingDestinations() {
        return destinations;
    }

    public synchronized void setValue(String key, String value) {
        // The table is made on the first write, so getValue returns null for every key until
        // setValue runs.
        if (props == null)
            props = new Properties();
        // Properties rejects a null key or value with NullPointerException.
        props.setProperty(key, value);
    }

    public synchronized String getValue(String key) {
        return (props == null) ? null : props.getProperty(key);
    }

    @Override
    public String toString() {
        // Shows only the properties, "null" before any setValue, and leaves out destinations.
        return String.valueOf(props);
    }

}
