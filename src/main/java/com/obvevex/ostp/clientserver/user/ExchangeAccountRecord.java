package com.obvevex.ostp.clientserver.user;

import java.io.Serializable;

/**
 * The account a trader uses on one exchange; either may be null while the row is being edited.
 */
public class ExchangeAccountRecord implements Serializable {

    private static final long serialVersionUID = 3342108730950207515L;

    private String exchange;
    private String account;

    public ExchangeAccountRecord() {
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Shows only the exchange, and returns null while the exchange is unset.
     */
    @Override
    public String toString() {
        return exchange;
    }
}
