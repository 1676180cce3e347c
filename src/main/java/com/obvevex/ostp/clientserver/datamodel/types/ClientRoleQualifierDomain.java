/*
 * Holds one instance, built at class initialization from ClientRoleQualifier.class; the
 * constructor is private, so every getInstance call returns that same object.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.EnumLookup;

/**
 * Lookup of ClientRoleQualifier by code.
 */
public final class ClientRoleQualifierDomain extends EnumLookup {

    private static final ClientRoleQualifierDomain instance = new ClientRoleQualifierDomain();

    private ClientRoleQualifierDomain() {
        super(ClientRoleQualifier.class);
    }

    public static ClientRoleQualifierDomain getInstance() {
        return instance;
    }
}
