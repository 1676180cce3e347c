/*
 * Turns an SSO web session into Credentials. login pulls the JSESSIONID value from a Cookie
 * header, takes the server base from the text before "/sso", fetches the server's public cipher
 * spec, then posts an encrypted one-time key and decrypts the reply into a session id and key. The
 * one-time key links both halves of fetchSessionInfo: it goes out under the server's public key
 * and is also the password for decrypting the answer. credentialsFrom serves callers that already
 * hold the id and key.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.configuration.ConfigurationManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;

import org.jasypt.util.text.BasicTextEncryptor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SessionClient
{
    private static final Logger LOG;
    
    private SessionClient() {
        super();
    }
    
    public static Credentials login(final URL sessionUrl, final String cookieHeader) throws Exception {
        final String s = "JSESSIONID";
        String substring;
        // With no header text, or no JSESSIONID entry, the value is null and login returns null
        // without any network call.
        if (!Checks.hasText(cookieHeader)) {
            substring = null;
        }
        else {
            final String string = String.valueOf(s) + "=";
            final int index;
            if ((index = cookieHeader.indexOf(string)) != -1) {
                final int n = index + string.length();
                int index2;
                // The value runs to the next ";" or to the end of the header, e.g. "a=1;
                // JSESSIONID=xyz; b=2" yields "xyz".
                if ((index2 = cookieHeader.indexOf(";", n)) == -1) {
                    index2 = cookieHeader.length();
                }
                substring = cookieHeader.substring(n, index2);
            }
            else {
                SessionClient.LOG.info("Did not find cookie: " + s);
                substring = null;
            }
        }
        final String s2 = substring;
        Credentials credentials = null;
        if (Checks.hasText(s2)) {
            final String string2;
            final int index3;
            if ((index3 = (string2 = sessionUrl.toString()).indexOf("/sso")) == -1) {
                throw new IllegalArgumentException("invalid url (missing/sso): " + string2);
            }
            if (string2.length() < index3 + 4) {
                throw new IllegalArgumentException("invalid url (len): " + string2);
            }
            // Everything before the first "/sso" is the base, e.g. "<base>/sso/login" gives
            // "<base>"; both later requests append their own paths to it.
            final String substring2 = string2.substring(0, index3);
            // fetchEncryptor runs first because the request body built in fetchSessionInfo is
            // encrypted with its key.
            final SessionInfo fetchSessionInfo = fetchSessionInfo(substring2, s, s2, fetchEncryptor(substring2));
            // The session id becomes the username and the session key the password.
            credentials = new CredentialsBuilder().setUsername(fetchSessionInfo.getSessionId()).setPassword(fetchSessionInfo.getSessionKey()).build();
        }
        return credentials;
    }
    
    /**
     * Returns null unless both values have text, the same result login gives when no session is
     * found.
     */
    public static Credentials credentialsFrom(final String sessionId, final String sessionKey) {
        Credentials credentials = null;
        if (Checks.hasText(sessionId)) {
            if (Checks.hasText(sessionKey)) {
                credentials = new CredentialsBuilder().setUsername(sessionId).setPassword(sessionKey).build();
            }
        }
        return credentials;
    }
    
    // Sends a random key encrypted with the server's public key; the reply is decrypted with that key.
    private static SessionInfo fetchSessionInfo(final String baseUrl, final String cookieName, final String cookieValue, final RsaEncryptor encryptor) throws Exception {
        HttpURLConnection connection = null;
        try {
            connection = new HttpConnectionFactory(String.valueOf(baseUrl) + "/sso/sessionInfo", ConfigurationManager.getConfiguration()).open();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            // Fresh on every call, so only the reply to this particular request can be read with
            // it.
            final String encode = BaseEncoder.BASE62.encode(new SecureRandom().nextLong());
            final String body = "enc-key=" + URLEncoder.encode(encryptor.encrypt(encode), "UTF-8");
            final byte[] bytes = body.getBytes(Charsets.UTF8);
            // The JSESSIONID cookie goes with the request, and the length header counts the UTF-8
            // bytes of the body, not its characters.
            connection.setRequestProperty("Cookie", String.valueOf(cookieName) + "=" + cookieValue);
            connection.setRequestProperty("Content-length", Integer.toString(bytes.length));
            try (final OutputStream os = connection.getOutputStream()) {
                os.write(bytes);
                os.flush();
            }
            final String read = DigestReader.read(connection);
            final char[] charArray = encode.toCharArray();
            final BasicTextEncryptor encryptor2 = new BasicTextEncryptor();
            encryptor2.setPasswordCharArray(charArray);
            // jasypt derives its key from these password characters; a reply not made with the
            // same password makes decrypt throw, which ends up in the catch below.
            final String decrypt = encryptor2.decrypt(read);
            DictionaryUtils.requireVisibleText(decrypt);
            final int comma = decrypt.indexOf(','); 
            // The id is the text before the first comma and must be non-empty; the key is
            // everything after, so it may itself hold commas, e.g. "u1,k,2" gives id "u1" and key
            // "k,2".
            if (comma <= 0) {
                throw new IllegalArgumentException("invalid session info: " + Sanitizer.encodeForHtml(decrypt));
            }
            return new SessionInfo(decrypt.substring(0, comma), decrypt.substring(comma + 1));
        }
        catch (final Exception ex) {
            // Any failure, including the format check above, is rethrown as one Exception whose
            // message keeps the cause's text.
            throw new Exception("failed to get session info: " + ex.getMessage(), ex);
        }
        finally {
            // Runs on both success and failure, so the connection is released either way.
            DigestReader.disconnect(connection);
        }
    }
    
    private static RsaEncryptor fetchEncryptor(final String baseUrl) throws Exception {
        HttpURLConnection connection = null;
        try {
            connection = new HttpConnectionFactory(String.valueOf(baseUrl) + "/publicKey", ConfigurationManager.getConfiguration()).open();
            // The reply body is HTML-decoded before parsing, so after decoding it must be the
            // semicolon-separated CipherSpec text.
            return new RsaEncryptor(Sanitizer.getInstance().getEncoder().decodeForHTML(DigestReader.read(connection)));
        }
        catch (final Exception ex) {
            throw new Exception("failed to get public key: " + ex.getMessage(), ex);
        }
        finally {
            DigestReader.disconnect(connection);
        }
    }
    
    static {
        LOG = LoggerFactory.getLogger((Class)SessionClient.class);
    }
}
