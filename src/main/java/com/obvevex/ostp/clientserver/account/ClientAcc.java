/*
 * Carries one client account and its clearing keys as a serializable value. parseClearingKeys
 * builds the key objects from the CLEARINGKEYS text of the current ResultSet row, and the setters
 * or update then fill an account. update copies every field of another account into this object in
 * place. Identity rests on btrieveAccount alone, so objects that are equal may still differ in
 * every other field.
 */
package com.obvevex.ostp.clientserver.account;

import com.obvevex.ostp.clientserver.exchangeinfo.clearing.ClearingFieldType;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.data.ClearingExchangeField;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.data.ClearingKeyValue;
import com.syvaren.dictionary.util.ObvevexExchange;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * A client account with its clearing keys. An account not yet saved has ids -1. Accounts are equal
 * by btrieve account, the key the server reads and deletes them by; the string form is that key.
 */
public class ClientAcc implements Serializable {

    private static final long serialVersionUID = -7052297393618394570L;

    /**
     * Stays -1 until set; there is no setter, so among the methods here only update changes it.
     */
    private int clientAccId = -1;
    private int clientId = -1;
    private String btrieveAccount;
    private String account;
    private String accountDesc;
    private int clientAccTypeId;
    private String institution;
    /**
     * Null until set; parseClearingKeys itself never returns null, only an empty array.
     */
    private ClearingExchangeField[] clearingExchangeFields;

    public ClientAcc() {
    }

    /**
     * Reads the CLEARINGKEYS column: one key per line in the form "EXCH.fieldId=value", the same
     * form the clearing key export writes. A null column gives no keys.
     */
    public static ClearingExchangeField[] parseClearingKeys(ResultSet rs) throws SQLException {
        List<ClearingExchangeField> fields = new ArrayList<ClearingExchangeField>();
        String text = rs.getString("CLEARINGKEYS");
        if (text != null) {
            // Each line is read on its own; trim strips spaces and a trailing carriage return from
            // the id and the value, but the exchange part is taken untrimmed.
            for (String line : text.split("\n")) {
                int dot = line.indexOf('.');
                int equals = line.indexOf('=');
                // Lines without a dot before the first '=' are skipped: "EXCH.7=ABC" has dot 4 and
                // equals 6 and is kept, while "EXCH=1.5" has equals 4 before dot 6 and is dropped,
                // as is a line starting with a dot.
                if (dot > 0 && equals > dot) {
                    ObvevexExchange exchange = ObvevexExchange.fromDbName(line.substring(0, dot));
                    // The text between dot and '=' must be a whole number after trim, or
                    // Integer.parseInt throws NumberFormatException and the whole parse fails.
                    ClearingFieldType type = ClearingFieldType.getClearingFieldType(Integer.parseInt(line.substring(dot + 1, equals).trim()));
                    // Everything after the first '=' is the value, so a value may itself contain
                    // '='.
                    fields.add(new ClearingExchangeField(exchange, new ClearingKeyValue(type, line.substring(equals + 1).trim())));
                }
            }
        }
        // A null column or one with no valid lines gives an empty array.
        return fields.toArray(new ClearingExchangeField[fields.size()]);
    }

    /**
     * Takes over every field of the other account, keeping this object in the places that hold it.
     */
    public void update(ClientAcc other) {
        clientAccId = other.clientAccId;
        clientId = other.clientId;
        btrieveAccount = other.btrieveAccount;
        account = other.account;
        accountDesc = other.accountDesc;
        clientAccTypeId = other.clientAccTypeId;
        institution = other.institution;
        // The array is shared, not copied, so both accounts then hold the same array object.
        clearingExchangeFields = other.clearingExchangeFields;
    }

    public int getClientAccId() {
        return clientAccId;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public String getBtrieveAccount() {
        return btrieveAccount;
    }

    public void setBtrieveAccount(String btrieveAccount) {
        this.btrieveAccount = btrieveAccount;
    }

    /**
     * The clearing client reference.
     */
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccountDesc() {
        return accountDesc;
    }

    public void setAccountDesc(String accountDesc) {
        this.accountDesc = accountDesc;
    }

    public int getClientAccTypeId() {
        return clientAccTypeId;
    }

    public void setClientAccTypeId(int clientAccTypeId) {
        this.clientAccTypeId = clientAccTypeId;
    }

    public void setInstitution(String institution) {
        this.institution = institution;
    }

    public ClearingExchangeField[] getClearingExchangeFields() {
        return clearingExchangeFields;
    }

    public void setClearingExchangeFields(ClearingExchangeField[] clearingExchangeFields) {
        this.clearingExchangeFields = clearingExchangeFields;
    }

    @Override
    public int hashCode() {
        return btrieveAccount == null ? 0 : btrieveAccount.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ClientAcc)) {
            return false;
        }
        String other = ((ClientAcc) obj).btrieveAccount;
        // Every account with a null btrieve account equals every other such account and has hash
        // 0, which includes accounts not yet given one.
        return btrieveAccount == null ? other == null : btrieveAccount.equals(other);
    }

    @Override
    public String toString() {
        // Returns null while btrieveAccount is unset.
        return btrieveAccount;
    }
}
