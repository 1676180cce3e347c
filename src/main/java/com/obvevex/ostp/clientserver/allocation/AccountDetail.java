package com.obvevex.ostp.clientserver.allocation;

import java.io.Serializable;

/**
 * An account of an allocation, under its master account, with the lots it takes.
 */
public class AccountDetail implements Serializable {

    private static final long serialVersionUID = 6103924700911839011L;

    /**
     * Public fields with no checks; each one is whatever the caller last set.
     */
    public int id;
    public String masterAccountName;
    public String accountName;
    public int lots;
}
