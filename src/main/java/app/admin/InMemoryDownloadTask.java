/*
 * Collects a download into a byte buffer. After the parent download completes, it publishes the
 * bytes in the context under fileBytesKey, where IconLoadTask reads them.
 */
package app.admin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;

import org.owasp.esapi.errors.ValidationException;

public class InMemoryDownloadTask extends DownloadTask {

    /**
     * Resolves to "InMemoryDownloadTask-FileBytes".
     */
    public static final String fileBytesKey = InMemoryDownloadTask.class.getSimpleName() + "-FileBytes";

    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public InMemoryDownloadTask(String url) {
        super(url);
    }

    @Override
    protected final boolean doExecute(
            final AttributeMap context,
            final ProgressListener progressListener) throws IOException, URISyntaxException, ValidationException {
        try {
            super.doExecute(context, progressListener);
            // Runs only after super.doExecute returns, so the array holds the whole body. If the
            // download throws, nothing is put into the context.
            byte[] bytes = buffer.toByteArray();
            context.put(fileBytesKey, bytes);
        } finally {
            LineReader.closeQuietly(buffer);
        }
        return true;
    }

    @Override
    protected final void writeChunk(byte[] bytes, int length) {
        buffer.write(bytes, 0, length);
    }
}
