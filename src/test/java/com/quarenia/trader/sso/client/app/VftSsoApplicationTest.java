/*
 * Checks which loaded addresses count as the signed-in page: scheme, host, port and path must
 * agree, but scheme and host case, a trailing slash and a query do not matter.
 */
package com.quarenia.trader.sso.client.app;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;

import org.junit.jupiter.api.Test;

/** When a page the sign-in browser loaded means the user has signed in. */
class VftSsoApplicationTest {

    @Test
    void onlyTheSignInPageAddressCompletesTheSignIn() throws Exception {
        final URL page = new URL("https://localhost:8443/sso/");

        assertTrue(VftSsoApplication.matchesUrl(page, "https://localhost:8443/sso/"));
        assertTrue(VftSsoApplication.matchesUrl(page, "HTTPS://LOCALHOST:8443/sso/"));
        // A dropped trailing slash plus an added query still match.
        assertTrue(VftSsoApplication.matchesUrl(page, "https://localhost:8443/sso?state=1"));

        assertFalse(VftSsoApplication.matchesUrl(page, "https://localhost:8443/sso/login"));
        assertFalse(VftSsoApplication.matchesUrl(page, "https://localhost:9443/sso/"));
        assertFalse(VftSsoApplication.matchesUrl(page, "http://localhost:8443/sso/"));
        // Unparsable text and null yield false instead of throwing.
        assertFalse(VftSsoApplication.matchesUrl(page, "not a url"));
        assertFalse(VftSsoApplication.matchesUrl(page, null));
    }
}
