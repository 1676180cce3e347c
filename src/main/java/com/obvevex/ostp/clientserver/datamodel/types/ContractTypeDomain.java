package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.EnumLookup;

/**
 * Lookup over the ContractType constants, with one shared instance.
 */
public final class ContractTypeDomain extends EnumLookup {

    /**
     * The one shared instance, created at class initialisation. The constructor is private.
     */
    private static final ContractTypeDomain instance = new ContractTypeDomain();

    private ContractTypeDomain() {
        super(ContractType.class);
    }

    public static ContractTypeDomain getInstance() {
        return instance;
    }
}
