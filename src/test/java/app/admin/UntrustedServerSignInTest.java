package app.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.concurrent.Worker;
import javafx.scene.web.WebEngine;

import org.junit.jupiter.api.Test;

import standin.SignOnStandIn;
import standin.StandIns;

/** After the user allows untrusted servers, the embedded browser loads the sign-in page of one. */
class UntrustedServerSignInTest {

    /** Held while the page loads (an engine no one holds is collected, its load unreported). */
    private WebEngine engine;

    @Test
    void signInPageOfAnUntrustedServerLoads() throws Exception {
        // The embedded browser needs a display, so on a headless machine the test is skipped
        // instead of failing.
        assumeFalse(GraphicsEnvironment.isHeadless(), "the embedded browser needs a display");
        // a certificate this process does not trust (no trust store set)
        final File keyStore = StandIns.createKeyStore(new File(Files.createTempDirectory("standin").toFile(), "localhost.jks"));
        // The port given is 0, so the page address below is built from getPort() and not from a
        // fixed number.
        final SignOnStandIn signOn = new SignOnStandIn(0, StandIns.sslContext(keyStore), Map.of());
        signOn.start();
        try {
            SslSocketSetup.setupHttpTrustAll2("SSL", false);
            final CompletableFuture<Worker.State> loaded = new CompletableFuture<>();
            // Platform.startup may be called only once per JVM, and a second call throws
            // IllegalStateException. The engine is created inside it because a WebEngine must be
            // made on the JavaFX thread.
            Platform.startup(() -> {
                engine = new WebEngine();
                engine.getLoadWorker().stateProperty().addListener((observable, oldState, state) -> {
                    // A failed load also completes the future. The assertion then reports FAILED
                    // at once instead of waiting out the 60 seconds.
                    if (state == Worker.State.SUCCEEDED || state == Worker.State.FAILED) {
                        loaded.complete(state);
                    }
                });
                engine.load("https://localhost:" + signOn.getPort() + "/sso/login");
            });
            assertEquals(Worker.State.SUCCEEDED, loaded.get(60, TimeUnit.SECONDS));
        } finally {
            // The server is stopped even when the load fails or times out.
            signOn.stop();
        }
    }
}
