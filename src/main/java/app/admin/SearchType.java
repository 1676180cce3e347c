/*
 * Picks whether the search text is matched against client names or account names.
 */
package app.admin;

public enum SearchType {
    CLIENT,
    ACCOUNT;
}
