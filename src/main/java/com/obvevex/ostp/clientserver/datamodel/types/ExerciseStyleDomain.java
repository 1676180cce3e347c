package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.EnumLookup;

/**
 * Lookup over the ExerciseStyle constants, with one shared instance.
 */
public final class ExerciseStyleDomain extends EnumLookup {

    /**
     * The single instance, built at class initialisation. The constructor is private.
     */
    private static final ExerciseStyleDomain instance = new ExerciseStyleDomain();

    private ExerciseStyleDomain() {
        super(ExerciseStyle.class);
    }

    public static ExerciseStyleDomain getInstance() {
        return instance;
    }
}
