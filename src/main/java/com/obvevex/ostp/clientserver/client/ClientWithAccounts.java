/*
 * Pairs one client with the accounts found for it, as a serializable value.
 */
package com.obvevex.ostp.clientserver.client;

import com.obvevex.ostp.clientserver.account.ClientAcc;

import java.io.Serializable;

/**
 * A client found by an account search, with its accounts.
 */
public class ClientWithAccounts implements Serializable {

    private static final long serialVersionUID = -1870361785416233049L;

    private Client client;
    private ClientAcc[] accounts;

    public ClientWithAccounts() {
    }

    public ClientWithAccounts(Client client, ClientAcc[] accounts) {
        this.client = client;
        this.accounts = accounts;
    }

    public Client getClient() {
        return client;
    }

    public ClientAcc[] getAccounts() {
        return accounts;
    }

    /**
     * Needs a client: the no-argument constructor leaves client null, and this then throws
     * NullPointerException.
     */
    public int getClientId() {
        return client.getClientId();
    }
}
