/*
 * Part of the stand-ins for the single sign-on service and the static data server (outside
 * servers that cannot be had here): the session keys the sign-in stand-in issues and the static
 * data stand-in accepts. Keys live in memory, in the one process that runs both stand-ins.
 */
package standin;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SessionKeys {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Set<String>> KEYS = new ConcurrentHashMap<>();

    private SessionKeys() {
    }

    /**
     * @return a new session key for the user (the user name as signed in, without firm; case does
     *         not matter). Earlier keys of the user stay valid.
     */
    public static String issue(String user) {
        final StringBuilder key = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            key.append(Character.forDigit(RANDOM.nextInt(36), 36));
        }
        KEYS.computeIfAbsent(normalize(user), u -> ConcurrentHashMap.newKeySet()).add(key.toString());
        return key.toString();
    }

    /** @return whether the key was issued to the user. */
    public static boolean isValid(String user, String key) {
        final Set<String> keys = user == null ? null : KEYS.get(normalize(user));
        return keys != null && key != null && keys.contains(key);
    }

    private static String normalize(String user) {
        return user.trim().toUpperCase(Locale.ROOT);
    }
}
