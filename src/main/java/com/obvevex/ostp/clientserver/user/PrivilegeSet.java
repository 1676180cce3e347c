package com.obvevex.ostp.clientserver.user;

/**
 * The privilege codes of a trader, one character per role (see UserRole), kept in the order they
 * were given and added.
 */
public class PrivilegeSet implements UserPrivileges {

    private final StringBuilder codes = new StringBuilder();

    public PrivilegeSet(String privilegeCodes) {
        // A null string gives an empty set. Repeated codes keep one copy, so "AAJ" gives "AJ".
        if (privilegeCodes != null) {
            for (char code : privilegeCodes.toCharArray()) {
                addPrivilege(code);
            }
        }
    }

    @Override
    public boolean hasPrivilege(char code) {
        // A code is held if it appears anywhere in the string.
        return codes.indexOf(String.valueOf(code)) >= 0;
    }

    /**
     * A code already held is not added twice.
     */
    @Override
    public void addPrivilege(Character code) {
        // A null code throws NullPointerException when unboxed for hasPrivilege.
        if (!hasPrivilege(code)) {
            codes.append(code.charValue());
        }
    }

    @Override
    public void removePrivilege(Character code) {
        // Only the first match is removed. addPrivilege never stores a code twice, so the code is
        // gone afterwards.
        int index = codes.indexOf(String.valueOf(code));
        if (index >= 0) {
            codes.deleteCharAt(index);
        }
    }

    /**
     * The codes as the trader's privilege string, e.g. "AJ".
     */
    public String getPrivilege() {
        return codes.toString();
    }

    @Override
    public String getUserName() {
        return getPrivilege();
    }
}
