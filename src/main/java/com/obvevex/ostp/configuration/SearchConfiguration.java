package com.obvevex.ostp.configuration;

import app.admin.SearchType;

/**
 * One client/account search: the text, whether it matches clients or accounts, and the user
 * whose accounts it is limited to (none for a search of all accounts).
 */
public class SearchConfiguration {

    private String text;

    private SearchType type;

    /**
     * Stays null until setUserName is called. Null means the search is not limited to one user's
     * accounts.
     */
    private String userName;

    public String getText() {
        return text;
    }

    public void setText(final String text) {
        this.text = text;
    }

    public SearchType getType() {
        return type;
    }

    public void setType(final SearchType type) {
        this.type = type;
    }

    /**
     * The value is read back through getClientName. There is no getUserName.
     */
    public void setUserName(final String userName) {
        this.userName = userName;
    }

    /**
     * @return the user the search is limited to, as set by setUserName, or null
     */
    public String getClientName() {
        return userName;
    }
}
