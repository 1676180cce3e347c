/*
 * Decodes a Base64 string with the Apache Commons Codec Base64 class; any exception while decoding
 * is logged and turned into a null result, so callers must check for null rather than catch
 * anything.
 */
package app.admin;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Base64Util {
    private static final Logger LOG = LoggerFactory
        .getLogger(Base64Util.class);
    
    private Base64Util() {
    }

    public static byte[] decodeBase64(final String encodedApiKey) {
        try {
            Base64 b = new Base64();
            return b.decode(encodedApiKey);            
        } catch (Exception t) {
            LOG.error(t.getMessage(), t);
            return null;
        }
    }
}
