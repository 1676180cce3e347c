/*
 * Process-wide registry that maps non-blank names to service objects. The single instance is
 * created when the class loads, bind accepts each name only once, and lookup returns what was
 * bound or throws NamingException.
 */
package com.obvevex.ostp.clientserver;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.naming.NamingException;

public final class NamingContext {
    private static final NamingContext instance = new NamingContext();

    private final ConcurrentMap bindings;

    private NamingContext() {
        this.bindings = new ConcurrentHashMap();
    }

    public static NamingContext getInstance() {
        return instance;
    }

    public final void bind(String name, Object service) throws NamingException {
        DictionaryUtils.requireVisibleText(name);
        DictionaryUtils.requireNonNull(service);

        // putIfAbsent makes the check and the insert one atomic step. If two threads bind the same
        // name, only one succeeds, the other gets NamingException, and the first binding is kept.
        final Object oldService = bindings.putIfAbsent(name, service);
        if (oldService != null) {
            throw new NamingException("name already used: " + name);
        }
    }

    public final Object lookup(String name) throws NamingException {
        DictionaryUtils.requireVisibleText(name);

        // bind rejects null services, so a null here means the name was never bound.
        final Object service = bindings.get(name);
        if (service == null) {
            throw new NamingException("unknown name: " + name);
        }

        return service;
    }
}
