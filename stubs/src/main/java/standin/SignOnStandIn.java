/*
 * Stand-in for the single sign-on service and the web server of the admin tool's configuration
 * and update files, which are outside code that cannot be had here. It serves, over HTTPS on
 * loopback:
 *   /sso/              the signed-in page; without a signed-in session it redirects to /sso/login
 *   /sso/login         the sign-in form (GET) and its check against the user list in
 *                      standin/sign-on-users.properties (POST); a wrong password shows the form
 *                      again with an error. The session cookie is JSESSIONID. When the form came
 *                      with a redirect_uri (system-browser sign-in), the browser is sent there with
 *                      token=<user>&encodedToken=<session key>; else back to /sso/.
 *   /publicKey         "RSA;RSA/ECB/PKCS1Padding;<hex of the X.509 public key>"
 *   /sso/sessionInfo   POST enc-key=<RSA-encrypted key> with the session cookie: "<user>,<session key>"
 *                      encrypted (jasypt BasicTextEncryptor) with that key
 *   /config/...        the admin tool's configuration file
 *   /images/...        the launcher's frame icon and background image
 *   /AdminTool, /AdminTool.digest.txt   the launcher's update files
 *   /downloads/...     the user guide (Help > Manual): one blank placeholder PDF for any path
 * Session keys come from SessionKeys, which the static data stand-in checks.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

import org.jasypt.util.text.BasicTextEncryptor;

public final class SignOnStandIn {

    private static final String COOKIE = "JSESSIONID";

    private final HttpsServer server;
    private final Properties users = new Properties();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final KeyPair keyPair;
    private final SecureRandom random = new SecureRandom();

    private static final class Session {
        volatile String user;
        volatile String redirectUri;
    }

    /**
     * @param port  0 for any free port
     * @param files path (starting with "/") to the bytes served there: the configuration file,
     *              images and update files
     */
    public SignOnStandIn(int port, SSLContext sslContext, Map<String, byte[]> files) throws Exception {
        try (InputStream in = SignOnStandIn.class.getResourceAsStream("sign-on-users.properties")) {
            users.load(in);
        }
        this.files.putAll(files);
        final KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            final Thread thread = new Thread(runnable, "sign-on-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // from the raw request target, since a path starting "//" would be read as a host name
            final String target = exchange.getRequestURI().toString();
            final String path = (target.indexOf('?') < 0 ? target : target.substring(0, target.indexOf('?'))).replaceAll("/+", "/");
            final String method = exchange.getRequestMethod();
            if (path.equals("/sso/") || path.equals("/sso")) {
                signedInPage(exchange);
            } else if (path.equals("/sso/login")) {
                if (method.equals("POST")) {
                    signIn(exchange);
                } else {
                    loginForm(exchange, session(exchange), query(exchange.getRequestURI().getRawQuery()).get("redirect_uri"), "", null);
                }
            } else if (path.equals("/publicKey")) {
                send(exchange, 200, "text/plain", StaticDataStandIn.publicKeyText(keyPair).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/sso/sessionInfo") && method.equals("POST")) {
                sessionInfo(exchange);
            } else if (path.startsWith("/downloads/")) {
                // every document under /downloads/ is the one placeholder
                send(exchange, 200, "application/pdf", files.get("/downloads/"));
            } else if (files.containsKey(path)) {
                send(exchange, 200, contentType(path), files.get(path));
            } else {
                send(exchange, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void signedInPage(HttpExchange exchange) throws IOException {
        final Session session = existingSession(exchange);
        if (session == null || session.user == null) {
            final String redirect = query(exchange.getRequestURI().getRawQuery()).get("redirect_uri");
            exchange.getResponseHeaders().set("Location",
                "/sso/login" + (redirect == null ? "" : "?redirect_uri=" + URLEncoder.encode(redirect, StandardCharsets.UTF_8)));
            send(exchange, 302, "text/plain", new byte[0]);
            return;
        }
        page(exchange, 200, "<h2>Signed in</h2><p>Signed in as " + escape(session.user) + ". Starting the application...</p>");
    }

    private void loginForm(HttpExchange exchange, Session session, String redirectUri, String user, String error) throws IOException {
        if (redirectUri != null) {
            session.redirectUri = redirectUri;
        }
        page(exchange, 200, "<h2>Sign in</h2>"
            + (error == null ? "" : "<p id=\"error\" style=\"color:red\">" + escape(error) + "</p>")
            + "<form method=\"post\" action=\"/sso/login\">"
            + "<p>User name<br><input id=\"username\" name=\"username\" type=\"text\" value=\"" + escape(user) + "\" autofocus></p>"
            + "<p>Password<br><input id=\"password\" name=\"password\" type=\"password\"></p>"
            + "<p><input id=\"signin\" type=\"submit\" value=\"Sign in\"></p>"
            + "</form>");
    }

    private void signIn(HttpExchange exchange) throws IOException {
        final Session session = session(exchange);
        final Map<String, String> form = query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        final String user = form.getOrDefault("username", "").trim().toUpperCase(Locale.ROOT);
        final String password = form.getOrDefault("password", "");
        if (user.isEmpty() || !password.equals(users.getProperty(user))) {
            loginForm(exchange, session, null, form.getOrDefault("username", ""), "Invalid user name or password.");
            return;
        }
        session.user = user;
        final String redirect = session.redirectUri;
        if (redirect == null) {
            exchange.getResponseHeaders().set("Location", "/sso/");
        } else {
            session.redirectUri = null;
            exchange.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?")
                + "token=" + URLEncoder.encode(user, StandardCharsets.UTF_8)
                + "&encodedToken=" + URLEncoder.encode(SessionKeys.issue(user), StandardCharsets.UTF_8));
        }
        send(exchange, 302, "text/plain", new byte[0]);
    }

    private void sessionInfo(HttpExchange exchange) throws Exception {
        final Session session = existingSession(exchange);
        if (session == null || session.user == null) {
            send(exchange, 401, "text/plain", "not signed in".getBytes(StandardCharsets.UTF_8));
            return;
        }
        final String encryptedKey = query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("enc-key");
        final String key = StaticDataStandIn.decrypt(keyPair, encryptedKey);
        final BasicTextEncryptor encryptor = new BasicTextEncryptor();
        encryptor.setPassword(key);
        final String answer = encryptor.encrypt(session.user + "," + SessionKeys.issue(session.user));
        send(exchange, 200, "text/plain", answer.getBytes(StandardCharsets.UTF_8));
    }

    private Session existingSession(HttpExchange exchange) {
        final String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                final String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(COOKIE) && sessions.containsKey(pair[1])) {
                    return sessions.get(pair[1]);
                }
            }
        }
        return null;
    }

    /** The request's session, or a new one whose cookie is set on the answer. */
    private Session session(HttpExchange exchange) {
        final Session existing = existingSession(exchange);
        if (existing != null) {
            return existing;
        }
        final byte[] id = new byte[18];
        random.nextBytes(id);
        final String sessionId = Base64.getUrlEncoder().withoutPadding().encodeToString(id);
        final Session session = new Session();
        sessions.put(sessionId, session);
        exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + sessionId + "; Path=/; Secure; HttpOnly");
        return session;
    }

    private static Map<String, String> query(String text) {
        final Map<String, String> values = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                final int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private static String contentType(String path) {
        if (path.endsWith(".gif")) {
            return "image/gif";
        }
        if (path.endsWith(".properties") || path.endsWith(".txt")) {
            return "text/plain; charset=UTF-8";
        }
        return "application/octet-stream";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void page(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "text/html; charset=UTF-8",
            ("<html><head><title>Sign in</title></head><body style=\"font-family:sans-serif;margin:40px\">"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        final boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(body);
            }
        }
    }
}
