/*
 * Holds the single EnumLookup over DecisionMakerCategory; the private constructor makes
 * getInstance the only way to reach it.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.EnumLookup;

public final class DecisionMakerCategoryDomain extends EnumLookup {

    private static final DecisionMakerCategoryDomain instance = new DecisionMakerCategoryDomain();

    private DecisionMakerCategoryDomain() {
        super(DecisionMakerCategory.class);
    }

    public static DecisionMakerCategoryDomain getInstance() {
        return instance;
    }

}
