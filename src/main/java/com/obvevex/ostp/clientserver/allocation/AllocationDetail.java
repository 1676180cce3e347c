package com.obvevex.ostp.clientserver.allocation;

import java.io.Serializable;

/**
 * Lots of one fill of an order given to one account, at a price.
 */
public class AllocationDetail implements Serializable {

    private static final long serialVersionUID = -2436935530432693385L;

    /**
     * Each id is 0 until set; nothing here checks that it names a real account, fill or order.
     */
    public int accountId;
    public int fillId;
    public int orderId;
    public int lots;
    public double price;
}
