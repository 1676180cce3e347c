package app.admin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import lombok.SneakyThrows;

/**
 * Class path resources and folders on disk.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * Opens a class path resource with privileges, as LineReader does. Returns null when there is
     * no such resource.
     */
    public static InputStream openResource(String resourceName) {
        return LineReader.openResource(resourceName);
    }

    /**
     * Opens a class path resource that must be there.
     *
     * @throws FileNotFoundException when there is no such resource
     */
    public static InputStream getResourceStream(String resourceName) throws IOException {
        final InputStream in = openResource(resourceName);
        if (in == null) {
            throw new FileNotFoundException("resource not found: " + resourceName);
        }
        return in;
    }

    /**
     * The whole text of a class path resource, read as UTF-8.
     *
     * @throws FileNotFoundException when there is no such resource
     */
    public static String readResourceText(String resourceName) throws IOException {
        try (InputStream in = getResourceStream(resourceName)) {
            // The try closes the stream even when reading fails.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Same as readResourceText, for callers that declare no exceptions: a missing or unreadable
     * resource is thrown on unchecked.
     */
    @SneakyThrows
    public static String readText(String resourceName) {
        // Lombok rethrows the checked IOException unwrapped, so a catch of RuntimeException does
        // not see it.
        return readResourceText(resourceName);
    }

    /**
     * Deletes the folder with everything in it. A path that does not exist is left alone.
     */
    public static void deleteDirectory(String path) throws IOException {
        final Path root = new File(path).toPath();
        // Checked first because Files.walk throws on a start path that does not exist.
        if (!Files.exists(root)) {
            return;
        }
        // The walk keeps folders open until the stream closes; links are not followed, so a linked
        // folder loses only its link.
        try (Stream<Path> paths = Files.walk(root)) {
            // Deepest paths first, so each folder is empty when its turn comes.
            for (Path p : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator) {
                // A path that cannot be deleted stops the loop with an IOException, and whatever
                // was already removed stays gone.
                Files.delete(p);
            }
        }
    }
}
