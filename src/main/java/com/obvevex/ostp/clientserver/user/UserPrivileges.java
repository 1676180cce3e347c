package com.obvevex.ostp.clientserver.user;

/**
 * The trade privileges (role codes) held by one user.
 */
public interface UserPrivileges {

    boolean hasPrivilege(char code);

    /**
     * Takes a Character, unlike hasPrivilege, so a null may be passed.
     */
    void addPrivilege(Character code);

    void removePrivilege(Character code);

    /**
     * The text that stands for this user's privileges: the codes held, in order.
     */
    String getUserName();
}
