/*
 * Starts the stand-ins for the outside servers in one process: the sign-on stand-in (single
 * sign-on service plus the web server of the admin tool's configuration and update files) and the
 * static data stand-in, both on loopback over TLS with the key store target/standin/localhost.jks,
 * which it creates with keytool when it is missing (certificate for localhost).
 * The program trusts it through -Djavax.net.ssl.trustStore=target/standin/localhost.jks.
 *
 * Usage: StandIns [sign-on port (8443)] [static data port (8444)]
 */
package standin;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.net.ssl.SSLContext;

public final class StandIns {

    public static final File KEY_STORE = new File("target/standin/localhost.jks");
    public static final String KEY_STORE_PASSWORD = "changeit";

    private StandIns() {
    }

    public static void main(String[] args) throws Exception {
        final int signOnPort = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        final int staticDataPort = args.length > 1 ? Integer.parseInt(args[1]) : 8444;
        final SSLContext ssl = sslContext(createKeyStore(KEY_STORE));

        final StaticDataStandIn staticData = StaticDataStandIn.start(staticDataPort, ssl);
        final SignOnStandIn signOn = new SignOnStandIn(signOnPort, ssl, files(staticData.getPort()));
        signOn.start();
        System.out.println("sign-on stand-in: https://localhost:" + signOn.getPort() + "/sso/");
        System.out.println("static data stand-in: localhost:" + staticData.getPort());
    }

    /** Creates the key store with keytool unless it exists; returns it. */
    public static File createKeyStore(File keyStore) throws IOException, InterruptedException {
        if (!keyStore.isFile()) {
            keyStore.getAbsoluteFile().getParentFile().mkdirs();
            final Process keytool = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "localhost", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=localhost", "-ext", "SAN=dns:localhost",
                "-storetype", "JKS", "-keystore", keyStore.getPath(),
                "-storepass", KEY_STORE_PASSWORD, "-keypass", KEY_STORE_PASSWORD)
                .inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed to create " + keyStore);
            }
        }
        return keyStore;
    }

    public static SSLContext sslContext(File keyStoreFile) throws Exception {
        return StaticDataStandIn.sslContext(keyStoreFile.getPath(), KEY_STORE_PASSWORD.toCharArray());
    }

    /**
     * What the sign-on stand-in serves besides the sign-in: the admin tool's configuration file,
     * the launcher's images, a placeholder of the user guide and, as the current release of the
     * deployed binary, the executable this process runs on with its digest.
     */
    public static Map<String, byte[]> files(int staticDataPort) throws Exception {
        final Map<String, byte[]> files = new HashMap<>();
        try (InputStream in = StandIns.class.getResourceAsStream("AdminTool.properties")) {
            files.put("/config/AdminTool.properties", new String(in.readAllBytes(), StandardCharsets.UTF_8)
                .replace("@STATIC_DATA_PORT@", Integer.toString(staticDataPort)).getBytes(StandardCharsets.UTF_8));
        }
        files.put("/images/company-icon.gif", image(32, 32, "A"));
        files.put("/images/company-splash.gif", image(500, 250, "Admin Tool"));
        // Help > Manual (HELP_URL's default is a PDF under /downloads/): a blank page in place of the user guide
        try (InputStream in = StandIns.class.getResourceAsStream("user-guide-placeholder.pdf")) {
            files.put("/downloads/", in.readAllBytes());
        }

        final byte[] release = Files.readAllBytes(new File(ProcessHandle.current().info().command().orElseThrow()).toPath());
        files.put("/AdminTool", release);
        files.put("/AdminTool.digest.txt", DictionaryUtils.computeChecksum(release).getBytes(StandardCharsets.US_ASCII));
        return files;
    }

    private static byte[] image(int width, int height, String text) throws IOException {
        final BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        final Graphics2D g = image.createGraphics();
        g.setColor(new Color(41, 150, 80));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(12, height / 5)));
        g.drawString(text, width / 10, height * 3 / 5);
        g.dispose();
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "gif", out);
        return out.toByteArray();
    }
}
