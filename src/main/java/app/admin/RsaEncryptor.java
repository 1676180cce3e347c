/*
 * Encrypts text with a public key described by a CipherSpec string: the constructor parses the
 * spec and builds the key once, and encrypt runs one complete cipher pass per call and returns the
 * result as text.
 */
package app.admin;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class RsaEncryptor
{
    private final CipherSpec cipherSpec;
    private final PublicKey publicKey;
    
    public RsaEncryptor(final String cipherStr) throws NoSuchAlgorithmException, InvalidKeySpecException {
        this(CipherSpec.parse(cipherStr));
    }
    
    private RsaEncryptor(final CipherSpec cipherSpec) throws NoSuchAlgorithmException, InvalidKeySpecException {
        super();
        this.cipherSpec = cipherSpec;
        this.publicKey = cipherSpec.toPublicKey();
    }
    
    public final String encrypt(final String plainText) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final byte[] bytes2 = plainText.getBytes(Charsets.UTF8);
        final Cipher instance;
        (instance = Cipher.getInstance(this.cipherSpec.getTransformation())).init(1, this.publicKey);
        // The ciphertext is binary, so it is encoded with Base642 and read back as ASCII before
        // returning.
        return new String(Base642.encode(instance.doFinal(bytes2)), Charsets.ASCII);
    }
}
