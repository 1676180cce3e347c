package com.obvevex.ostp.clientserver.allocation;

import java.io.Serializable;

/**
 * How the fills of an order are split over accounts: the accounts and the allocation lines.
 */
public class Allocation implements Serializable {

    private static final long serialVersionUID = 3650447286313218155L;

    /**
     * Both arrays stay null until set; nothing here sizes or matches them.
     */
    public AccountDetail[] accounts;
    public AllocationDetail[] allocs;
}
