/*
 * Holds a single instance built eagerly from ComboUnbalancedBehaviour.class and passed to
 * EnumLookup; the constructor is private, so getInstance always returns that object.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.EnumLookup;

/**
 * Lookup over the ComboUnbalancedBehaviour constants, with one shared instance.
 */
public final class ComboUnbalancedBehaviourDomain extends EnumLookup {

    private static final ComboUnbalancedBehaviourDomain instance = new ComboUnbalancedBehaviourDomain();

    private ComboUnbalancedBehaviourDomain() {
        super(ComboUnbalancedBehaviour.class);
    }

    public static ComboUnbalancedBehaviourDomain getInstance() {
        return instance;
    }
}
