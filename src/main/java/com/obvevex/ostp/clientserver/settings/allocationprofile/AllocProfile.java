/*
 * A named allocation profile mapping account keys to integer values. The accounts are stored
 * internally as one delimited string and converted to and from KeyValuePair arrays on each access.
 * hashCode and compareTo rest on the name alone, while equals also compares the accounts in order.
 */
package com.obvevex.ostp.clientserver.settings.allocationprofile;

import app.admin.Checks;
import app.admin.StringUtils;

import com.obvevex.ostp.clientserver.admin.KeyValuePair;
import com.obvevex.ostp.clientserver.settings.Settings;

import java.io.Serializable;

public class AllocProfile extends Settings implements Serializable, Comparable {
    private static final long serialVersionUID = 8443042735285371333L;
    /**
     * Passed to setModuleName by the constructor.
     */
    public static final String MODULE_NAME = "Alloc Profile";
    private String name = null;
    /**
     * Encoded form of the accounts; it is null when none were set.
     */
    private String accounts;

    public AllocProfile() {
        super();
        setModuleName(MODULE_NAME);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private static String join(final KeyValuePair[] input) {

        // Null is returned for a null or empty array or a null first entry.
        if (Checks.length(input) < 1 || input[0] == null)
            return null;

        final StringBuilder retVal = new StringBuilder();
        for (final KeyValuePair kval : input) {
            // Each pair becomes key[}value and pairs are joined with [), so (A,10) and (B,20) give
            // A[}10[)B[}20.
            final String temp = kval.getKey() + "[}" + kval.getValue();
            if (retVal.length() > 0)
                retVal.append("[)");
            retVal.append(temp);
        }
        return retVal.toString();
    }

    /**
     * Reverses join: A[}10[)B[}20 splits into (A,10) and (B,20). Values go through
     * Integer.parseInt, so a non-numeric value throws NumberFormatException, and a null input
     * yields an empty array.
     */
    private static KeyValuePair[] trimSplit(final String input) {

        if (input == null)
            return new KeyValuePair[0];

        final String[] s = StringUtils.split(input, "\\[\\)");
        final KeyValuePair[] retVal = new KeyValuePair[s.length];
        int i = 0;
        for (final String value : s) {
            final String[] split = StringUtils.split(value, "\\[\\}");
            retVal[i++] = new KeyValuePair(split[0], Integer.parseInt(split[1]));
        }
        return retVal;
    }

    /**
     * Builds fresh pairs on each call, so editing the returned array does not change the profile;
     * setAccounts must be called to store edits.
     */
    public KeyValuePair[] getAccounts() {
        return AllocProfile.trimSplit(accounts);
    }

    public void setAccounts(final KeyValuePair[] accounts) {
        this.accounts = AllocProfile.join(accounts);
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Based on the name, which equals compares first.
     */
    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj instanceof AllocProfile) {
            final AllocProfile other = (AllocProfile) obj;
            final KeyValuePair[] oAccounts = other.getAccounts();
            final KeyValuePair[] myAccounts = AllocProfile.trimSplit(accounts);
            // Accounts must match pair by pair in the same order, so the same pairs in a different
            // order are unequal.
            if (!name.equals(other.getName()) || myAccounts.length != oAccounts.length)
                return false;
            // ok, lengths are same and names are same, now check the array of
            // pairs
            for (int i = 0; i < myAccounts.length; i++)
                if (!((String) myAccounts[i].getKey()).equals(oAccounts[i].getKey())
                        || !((Integer) myAccounts[i].getValue()).equals(oAccounts[i].getValue()))
                    return false;
            return true; // ok, these must be identical;
        }
        return super.equals(obj);
    }

    /**
     * Orders by name only, so two profiles with the same name compare as 0 even when their
     * accounts differ.
     */
    public int compareTo(final AllocProfile other) {
        return name.compareTo(other.getName());
    }

    @Override
    public int compareTo(final Object obj) {
        return compareTo((AllocProfile) obj);
    }
     
}
