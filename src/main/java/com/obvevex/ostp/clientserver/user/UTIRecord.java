package com.obvevex.ostp.clientserver.user;

import java.io.Serializable;

/**
 * The UTI number a trader uses on one exchange; either may be null while the row is being edited.
 */
public class UTIRecord implements Serializable {

    private static final long serialVersionUID = -2180406327961347386L;

    private String exchange;
    private Integer number;

    public UTIRecord() {
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public Integer getNumber() {
        return number;
    }

    /**
     * Takes an int, so number can be set here but not cleared back to null.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public String toString() {
        // Null while no exchange is set.
        return exchange;
    }
}
