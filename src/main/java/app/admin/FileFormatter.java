package app.admin;

import java.io.File;

/**
 * Names a file in a message.
 */
final class FileFormatter {

    private FileFormatter() {
    }

    /**
     * @return ": " and the file's full path, e.g. ": /data/settings.txt"
     */
    static String formatFile(final File file) {
        // The absolute path, so a relative file still shows its full location.
        return ": " + file.getAbsolutePath();
    }
}
