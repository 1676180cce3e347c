/*
 * Clears the shared cache directory in three passes. First it deletes every subdirectory. Then it
 * deletes loose files last modified more than 30 days ago. Finally pruneCacheFiles keeps only the
 * 15 most recently modified files that remain. Each pass lists the directory again, so it sees the
 * result of the pass before it, and doExecute returns true once all three have run.
 */
package app.admin;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import com.syvaren.dictionary.util.DictionaryUtils;

public final class CleanCacheTask extends BaseTask {

    /**
     * Thirty days in milliseconds (2,592,000,000), compared against each file's age.
     */
    private final long maxAgeMillis = TimeUnit.MILLISECONDS.convert(30L, TimeUnit.DAYS);

    public CleanCacheTask() {
        super("Clean Cache");
    }

    @Override
    protected final boolean doExecute(
            final AttributeMap context,
            final ProgressListener progressListener) throws IOException {
        // delete all dirs from cache
        final File cacheDir = DictionaryUtils.getInstance().getCacheDirectory();
        final File[] subDirs = cacheDir.listFiles(entry -> entry.isDirectory());

        for (File subDir : subDirs) {
            logger.info("deleting dir: {}", subDir.getCanonicalPath());
            FileUtil.deleteDirectory(subDir.getCanonicalPath());
        }

        // delete any cache files older than 30 days
        final File[] filesInCache = cacheDir.listFiles(entry -> entry.isFile());
        for (File cached : filesInCache) {
            // Age is taken from a fresh clock reading per file, and the test is strictly
            // greater-than, so a file exactly 30 days old is kept.
            final boolean oldFile = System.currentTimeMillis() - cached.lastModified() > maxAgeMillis;
            if (oldFile) {
                String lastModifiedDate = DateFormats.formatDate("yyyy-MM-dd HH:mm:ss", new Date(cached.lastModified()));
                logger.info("delete old ({}) cache file: {}", lastModifiedDate, cached.getCanonicalPath());
                cached.delete();
            }
        }
        // only keep the most recent ${MAX_SAVED_FILE_VERSIONS} cache files
        pruneCacheFiles(cacheDir);
        return true;
    }

    private static final int MAX_SAVED_FILE_VERSIONS = 15;

    private static void pruneCacheFiles(File cacheDir) throws IOException {
        final File[] files = cacheDir.listFiles(f -> f.isFile());
        // Sorts by lastModified ascending and then reverses, so the newest files come first. The
        // millisecond difference is mapped to -1/0/1 rather than cast to int, so large gaps cannot
        // overflow.
        Arrays.sort(files, Collections.reverseOrder((File f1, File f2) -> {
            long diff = f1.lastModified() - f2.lastModified();
            return diff == 0
                    ? 0
                    : diff < 0
                            ? -1
                            : 1;
        }));
        // Starts at index 15. With 20 files, indices 15 to 19 (the five oldest) are deleted; with
        // 15 or fewer, nothing is.
        for (int i = MAX_SAVED_FILE_VERSIONS, length = files.length; i < length; i++) {
            File oldFile = files[i];
            // The logged position is one-based, e.g. "16/15/20" for the first file removed out of
            // 20.
            logger.info("delete cached file over max files [{}/{}/{}]: {}", i + 1, MAX_SAVED_FILE_VERSIONS, length, oldFile.getCanonicalPath());
            oldFile.delete();
        }
    }
}
