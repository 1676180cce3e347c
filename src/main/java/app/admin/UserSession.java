/*
 * Holds an RPC client connection and the session object it returned at construction. refresh
 * releases the connection. logout2 calls logout on the session as a StaticDataServerIF and then
 * releases the connection, logging failures from either step rather than propagating them.
 */
package app.admin;

import com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reference to a connection/session to the app.
 */
public final class UserSession implements Refreshable {

    private static final Logger log = LoggerFactory.getLogger(UserSession.class);

    private com.sungard.valdilator.rpc.RpcClient connection;
    private final Object session;

    public UserSession(com.sungard.valdilator.rpc.RpcClient connection) {
        com.syvaren.dictionary.util.DictionaryUtils.requireNonNull(connection);
        this.connection = connection;
        // The session is captured once here and is not fetched again later.
        this.session = connection.getSession();
    }

    public final Object getSession() {
        return session;
    }

    @Override
    public final void refresh() {
        com.sungard.valdilator.rpc.RpcClient.release(connection);
    }

    /**
     * Logout a user session.
     * 
     * @param userSession the user session (optional).
     */
    public static void logout2(UserSession userSession) {
        // logout.
        try {
            StaticDataServerIF server = (StaticDataServerIF) (userSession.getSession());
            server.logout();
        } catch (Exception e) {
            log.error("error logout user: " + e.getMessage(), e);
        }

        // free connection.
        if (userSession != null) {
            try {
                com.sungard.valdilator.rpc.RpcClient.release(userSession.connection);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
    }
}
