/*
 * Builds a path under a base directory, optionally suffixed with the current local time. It
 * canonicalizes that path, creates it as a directory tree and returns the File. Both public entry
 * points share buildFile and differ only in the timestamp flag.
 */
package app.admin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FileFactory {
    private static final Logger log = LoggerFactory.getLogger(FileFactory.class);

    private FileFactory() {}

    public static File createTimestampedFile(String basePath, String pathFragment) throws IOException {
        return buildFile(basePath, pathFragment, true);
    }

    public static File createFile(String basePath, String pathFragment) throws IOException {
        return buildFile(basePath, pathFragment, false);
    }

    private static File buildFile(String basePath, String pathFragment, boolean timestamp) throws IOException {
        // The pattern yields 15 characters, date and time joined by an underscore, appended
        // directly to the fragment with no separator; without a timestamp the suffix is empty.
        String currentTime = timestamp? DateFormats.formatDate("yyyyMMdd_HHmmss", Calendar.getInstance().getTime()) : "";
        String full = basePath + "/" + pathFragment + currentTime;
        File file = new PathResolver().canonicalizePath(full, false);
        // Creates every missing directory along the path, including the last segment; directories
        // that already exist are not an error.
        Files.createDirectories(file.toPath());
        return file;
    }
}
