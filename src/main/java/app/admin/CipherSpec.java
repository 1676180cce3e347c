/*
 * Holds the three parts of a public-key cipher description read from one semicolon-separated
 * string and turns the encoded key bytes into a usable PublicKey. parse splits and trims the text,
 * the private constructor rejects blank or empty parts, and getTransformation and toPublicKey
 * together supply what a Cipher needs.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.io.Serializable;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class CipherSpec implements Serializable
{
    private static final long serialVersionUID = -1712856070764260055L;
    private String keyAlgorithm;
    private String transformation;
    private byte[] encodedPublicKey;
    
    /**
     * Leaves all fields null, so toPublicKey on such an instance has no algorithm name or key
     * bytes to work with.
     */
    @Deprecated
    public CipherSpec() {
        super();
    }
    
    private CipherSpec(final String keyAlgorithm, final String transformation, final byte[] encodedPublicKey) {
        super();
        DictionaryUtils.requireVisibleText(keyAlgorithm);
        DictionaryUtils.requireVisibleText(transformation);
        DictionaryUtils.requireNonEmptyBytes(encodedPublicKey);
        this.keyAlgorithm = keyAlgorithm;
        this.transformation = transformation;
        this.encodedPublicKey = encodedPublicKey;
    }
    
    // Format: "<key algorithm>;<cipher transformation>;<encoded public key>"
    public static CipherSpec parse(final String cipherStr) {
        final String[] split;
        // String.split drops trailing empty parts, so "a;b;" yields two parts and fails the length
        // check, as does any text with a fourth part; the third part is hex text for the key.
        DictionaryUtils.checkArgumentWithMessage((split = cipherStr.split(";")).length == 3, "invalid cipher str: " + cipherStr);
        return new CipherSpec(split[0].trim(), split[1].trim(), HexUtils.parseHex(split[2].trim()));
    }
    
    public final String getTransformation() {
        return this.transformation;
    }
    
    public final PublicKey toPublicKey() throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The bytes must be an X.509 SubjectPublicKeyInfo encoding for the named algorithm; a new
        // KeyFactory is looked up on every call.
        return KeyFactory.getInstance(this.keyAlgorithm).generatePublic(new X509EncodedKeySpec(this.encodedPublicKey));
    }
}
