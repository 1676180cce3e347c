/*
 * Mutable builder that collects a username and password in any order and hands both to Credentials
 * in build.
 */
package app.admin;

public class CredentialsBuilder
{
    private String password;
    private String username;
    
    public CredentialsBuilder() {
        super();
    }
    
    /**
     * The setters check nothing; unset or blank values reach the Credentials constructor, where
     * requireVisibleText applies.
     */
    public final Credentials build() {
        return new Credentials(this.username, this.password, (byte)0);
    }
    
    public final CredentialsBuilder setUsername(final String username) {
        this.username = username;
        return this;
    }
    
    public final CredentialsBuilder setPassword(final String password) {
        this.password = password;
        return this;
    }
}
