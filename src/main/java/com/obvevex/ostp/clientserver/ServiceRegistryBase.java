/*
 * Base for service registries that bind and look up services in NamingContext, keyed by each
 * class's fully qualified name. NamingException is converted to IllegalArgumentException, and the
 * TransferListener callbacks are empty.
 */
package com.obvevex.ostp.clientserver;

import app.admin.TransferListener;

import java.util.List;

import javax.naming.NamingException;

public abstract class ServiceRegistryBase implements TransferListener {
    /**
     * Binding the same class twice throws IllegalArgumentException carrying the naming message.
     */
    protected static void bind(Class type, Object service) {
        final String name = type.getName();
        try {
            NamingContext.getInstance().bind(name, service);
        } catch (NamingException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /**
     * Throws IllegalArgumentException unless a service was bound earlier under the same class
     * name.
     */
    protected static Object lookup(Class type) {
        return lookupByName(type.getName());
    }

    private static Object lookupByName(String name) {
        try {
            return NamingContext.getInstance().lookup(name);
        } catch (NamingException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    @Override
    public void onAddAll() {
    }

    @Override
    public void onRemoveAll() {
    }

    @Override
    public void onAddItems(List items) {
    }

    @Override
    public void onRemoveItems(List items) {
    }
}
