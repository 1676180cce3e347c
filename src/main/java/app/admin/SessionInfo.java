/*
 * Pairs a session id with its key as split from the server reply; the id is passed through
 * FirmUser.normalizeUsername and the key must pass requireVisibleText.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;

public final class SessionInfo
{
    private final String sessionId;
    private final String sessionKey;
    
    public SessionInfo(final String sessionId, final String sessionKey) {
        super();
        DictionaryUtils.requireVisibleText(sessionKey);
        this.sessionId = FirmUser.normalizeUsername(sessionId);
        this.sessionKey = sessionKey;
    }
    
    public final String getSessionId() {
        return this.sessionId;
    }
    
    public final String getSessionKey() {
        return this.sessionKey;
    }
}
