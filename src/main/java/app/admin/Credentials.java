/*
 * Immutable username and password pair, made through CredentialsBuilder, whose constructor rejects
 * either value unless it passes requireVisibleText.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;

public final class Credentials
{
    private final String username;
    private final String password;
    
    // Package-level access to the private constructor.
    Credentials(final String s, final String s2, final byte b) {
        this(s, s2);
    }
    
    private Credentials(final String username, final String password) {
        super();
        DictionaryUtils.requireVisibleText(username);
        DictionaryUtils.requireVisibleText(password);
        this.username = username;
        this.password = password;
    }
    
    public final String getUsername() {
        return this.username;
    }
    
    public final String getPassword() {
        return this.password;
    }
    
    @Override
    public final String toString() {
        // Only the username is printed, so the password stays out of any text built from toString.
        return "param - username: " + this.username;
    }
}
