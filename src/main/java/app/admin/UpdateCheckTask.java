/*
 * Compares a local file or directory with the digest published for it on the server, and records
 * in the context what later steps should do. The digest is fetched from baseName plus
 * ".digest.txt"; if it matches, the task returns false. On a mismatch it stores the server digest
 * and looks for a cache file keyed by that digest. It sets SYNC_CHECK_RESULT to CACHED when that
 * file's digest matches, or to DOWNLOAD otherwise, and returns true.
 */
package app.admin;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.security.NoSuchAlgorithmException;

import org.owasp.esapi.errors.ValidationException;

import com.syvaren.dictionary.util.DictionaryUtils;

import lombok.SneakyThrows;

public final class UpdateCheckTask extends BaseTask {

    private final String baseName;
    private final File localFile;
    private final boolean directoryMode;

    public UpdateCheckTask(String baseName, File localFile, boolean directoryMode) {
        super("File Update Check");
        DictionaryUtils.requireNonNull(localFile);
        DictionaryUtils.requireVisibleText(baseName);
        this.localFile = localFile;
        this.baseName = baseName;
        this.directoryMode = directoryMode;
    }

    @Override
    @SneakyThrows
    protected final boolean doExecute(
            final AttributeMap context,
            final ProgressListener progressListener) throws IOException, URISyntaxException, NoSuchAlgorithmException, ValidationException {

        // directoryMode decides whether a directory or a regular file must exist. A missing target
        // stops the task with an exception rather than counting as out of date.
        boolean localTargetExists = directoryMode ? localFile.isDirectory() : localFile.isFile();

        if (!localTargetExists) {
            logger.info("local file not found: " + Sanitizer.encodeForLog(localFile));
            throw new Exception("local file not found: " + this.localFile);
        }

        String digestUrl = baseName + ".digest.txt";
        HttpURLConnection con = DictionaryUtils.openConnection(digestUrl);
        String serverDigest = DigestReader.read(con);
        String checksum = computeDigest(localFile, false);
        // True means the local copy differs from the server; the cache lookup or download itself
        // happens elsewhere.
        boolean downloadNeeded;
        if (DictionaryUtils.areNonBlankEqual(checksum, serverDigest)) {
            downloadNeeded = false;
            logger.info("local file(s) in sync with server");
        } else {
            downloadNeeded = true;
            logger.info("local file(s) NOT in sync with server");

            context.put("SERVER_FILE_DIGEST", serverDigest);

            Path cachePath = DictionaryUtils.getInstance().createCacheFile(localFile, serverDigest).toPath();
            boolean cacheFileExists = Files.exists(cachePath, LinkOption.NOFOLLOW_LINKS);

            if (cacheFileExists) {
                String cacheFileChecksum = computeDigest(cachePath.toFile(), true);

                if (Checks.equalsNullSafe(cacheFileChecksum, serverDigest)) {
                    logger.info("using cached file: " + Sanitizer.encodeForLog(cachePath));
                    context.put("SYNC_CHECK_RESULT", "CACHED");
                } else {
                    logger.info("current cached file has wrong digest: " + Sanitizer.encodeForLog(cachePath));
                    // A cache file with the wrong digest is removed so a fresh download can be
                    // written to the same path.
                    Files.delete(cachePath);
                    context.put("SYNC_CHECK_RESULT", "DOWNLOAD");
                }
            } else {
                logger.info("file not found in cache: " + Sanitizer.encodeForLog(cachePath));
                context.put("SYNC_CHECK_RESULT", "DOWNLOAD");
            }
        }
        return downloadNeeded;
    }

    /**
     * In directory mode the local target is a directory but its cached copy is a zip, so each
     * needs its own checksum routine. In file mode both use the file checksum.
     */
    private String computeDigest(File file, boolean zip) throws IOException, NoSuchAlgorithmException {
        final String digest;
        if (directoryMode) {
            if (zip) {
                digest = DictionaryUtils.computeZipChecksum(file);
            } else {
                digest = DictionaryUtils.computeDirectoryChecksum(file);
            }
        } else {
            digest = DictionaryUtils.computeFileChecksum(file);
        }
        return digest;
    }
}
