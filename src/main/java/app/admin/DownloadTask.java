/*
 * Streams a URL in 2048-byte chunks into writeChunk, which each subclass supplies. After every
 * chunk it updates the progress listener's description and percent. The URL is checked at
 * construction and becomes part of the task name. doExecute returns true once the stream ends.
 */
package app.admin;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;

import org.owasp.esapi.errors.ValidationException;

import com.syvaren.dictionary.util.DictionaryUtils;

public abstract class DownloadTask extends BaseTask {

    private final String url;

    public DownloadTask(final String url) {
        super("File Download: " + url);
        DictionaryUtils.requireVisibleText(url);
        this.url = url;
    }

    @Override
    protected boolean doExecute(
            final AttributeMap context,
            final ProgressListener progressListener) throws IOException, URISyntaxException, ValidationException {
        final String url = getUrl();
        progressListener.setDescription(getName3());
        download(url, progressListener);
        return true;
    }

    public String getUrl() {
        return url;
    }

    private byte[] download(String url, ProgressListener progressListener) throws IOException, URISyntaxException {
        BufferedInputStream in = null;
        try {
            HttpURLConnection con = DictionaryUtils.openConnection(url);
            // getContentLength is -1 when the server sends no length, and that total goes straight
            // into the progress text and percentOf.
            int totalBytes = con.getContentLength();
            in = new BufferedInputStream(con.getInputStream());

            int totalBytesRead = 0;
            final int bufSize = 2048;
            byte[] buf = new byte[bufSize];
            int n = 0;
            // Each read yields n bytes, from 1 to 2048, and writeChunk must use them before the
            // next read reuses buf.
            while (-1 != (n = in.read(buf))) {
                writeChunk(buf, n);
                totalBytesRead += n;
                progressListener.setDescription(ExtractZipTask.formatProgress(totalBytesRead, totalBytes, getName3() + ": "));
                progressListener.setPercent(CompositeTask.percentOf(totalBytesRead, totalBytes));
            }
        } catch (Exception ex) {
            logger.error("error downloading file: " + ex.getMessage(), ex);
            // The error is logged and rethrown, so callers still see the failure; finally closes
            // the stream on both paths.
            throw ex;
        } finally {
            LineReader.closeQuietly(in);
        }
        // The bytes go only to writeChunk; this always returns null, and doExecute ignores the
        // value.
        return null;
    }

    protected abstract void writeChunk(byte[] bytes, int length) throws IOException;
}
