package app.admin;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;

import org.owasp.esapi.errors.ValidationException;

import com.syvaren.dictionary.util.DictionaryUtils;

public final class DownloadToFileTask extends DownloadTask {

    private final File baseDir;
    private BufferedOutputStream fileOut;
    private final String resultKey;

    public DownloadToFileTask(
            final String url,
            final File baseDir,
            final String resultKey) {
        super(url);
        DictionaryUtils.requireNonNull(baseDir);
        DictionaryUtils.requireVisibleText(resultKey);
        this.baseDir = baseDir;
        this.resultKey = resultKey;
    }

    @Override
    protected final boolean doExecute(
            final AttributeMap context,
            final ProgressListener progressListener) throws IOException, URISyntaxException, ValidationException {
        String checksum = context.getString("SERVER_FILE_DIGEST");

        final PathResolver pathResolver = new PathResolver();
        File base = pathResolver.canonicalize(baseDir, false);
        File cachePath = DictionaryUtils.getInstance().createCacheFile(base, checksum);
        context.put(resultKey, cachePath);
        if (Checks.equalsNullSafe(context.getString("SYNC_CHECK_RESULT"), "CACHED")) {
            return true;
        }
        // make sure the cache folder exists
        cachePath.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(cachePath);
            fileOut = new BufferedOutputStream(out);
            super.doExecute(context, progressListener);
        } finally {
            LineReader.closeQuietly(fileOut);
            LineReader.closeQuietly(out);
        }
        return true;
    }

    @Override
    protected final void writeChunk(final byte[] bytes, final int length) throws IOException {
        fileOut.write(bytes, 0, length);
    }
}
