package com.obvevex.ostp.clientserver.price;

import java.io.Serializable;

/**
 * One level of a market depth: its price, its quantity, its order count and its implied quantity.
 * A price of null means no price at that level.
 */
public final class PriceLevel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Double price;
    private int quantity;
    private int orderCount;
    private int impliedQuantity;

    /**
     * Leaves the price null and every count at 0, the same state clear() produces.
     */
    public PriceLevel() {
    }

    /**
     * orderCount and impliedQuantity stay 0 with this form.
     */
    public PriceLevel(Double price, int quantity) {
        this.price = price;
        this.quantity = quantity;
    }

    public PriceLevel(Double price, int quantity, int orderCount, int impliedQuantity) {
        this.price = price;
        this.quantity = quantity;
        this.orderCount = orderCount;
        this.impliedQuantity = impliedQuantity;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Empties the level: no price, nothing at it.
     */
    public void clear() {
        // A null price marks the level empty, and LevelPair.isValid rejects such a level.
        price = null;
        quantity = 0;
        orderCount = 0;
        impliedQuantity = 0;
    }
}
