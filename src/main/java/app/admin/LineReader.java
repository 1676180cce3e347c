/*
 * Reads text line by line from a class-path resource or a stream and hands each kept line to a
 * LineHandler. readResource opens the resource through a privileged ResourceLoader action.
 * readStream wraps the stream in a reader that uses the configured charset or the platform
 * default, and readLines trims each line, skips blank and comment lines, and counts every physical
 * line so the numbers it reports match the source. Checked exceptions leave through @SneakyThrows
 * without being declared, and the static closeQuietly helpers discard any exception thrown while
 * closing.
 */
package app.admin;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.Socket;
import java.security.AccessController;
import java.util.zip.ZipFile;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LineReader
{
    private final Logger log;
    private final boolean traceEnabled;
    private final boolean skipBlankLines;
    private final String commentPrefix;
    private final String charset;

    public LineReader()
    {
        this(true, null, null);
    }

    public LineReader(boolean skipBlankLines, String commentPrefix, String charset)
    {
        this.skipBlankLines = true;
        this.commentPrefix = commentPrefix;
        this.charset = charset;

        this.log = LoggerFactory.getLogger(LineReader.class);
        this.traceEnabled = log.isTraceEnabled();
    }

    public static void closeQuietly(Socket socket)
    {
        if (socket != null)
        {
            try
            {
                socket.close();
            }
            catch (Exception e)
            {
            }
        }
    }

    public static void closeQuietly(ZipFile zipfile)
    {
        if (zipfile != null)
        {
            try
            {
                zipfile.close();
            }
            catch (Exception e)
            {
            }
        }
    }

    public static void closeQuietly(Closeable closeable)
    {
        if (closeable != null)
        {
            try
            {
                closeable.close();
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Opens an Input Stream using AccessController to run at Privileged level.
     * 
     * @param resourceName the resource to open
     * @return the resource stream, or null if it was not found
     */
    public static InputStream openResource(String resourceName)
    {
        // The action's result comes back as Object and is cast; it is null when no resource has
        // that name.
        return (InputStream)AccessController.doPrivileged(new ResourceLoader(resourceName));
    }

    @SneakyThrows
    public final void readResource(String resourceName, LineHandler handler)
    {
        // try-with-resources closes the resource stream once readStream returns or throws;
        // readLines has already closed it through the reader by then.
        try (InputStream in = openResource(resourceName))
        {
            readStream(in, handler);            
        }
    }

    @SneakyThrows
    public final void readStream(InputStream in, LineHandler handler)
    {
        final Reader reader;

        // A null or blank charset falls back to the platform default encoding; an unknown charset
        // name throws UnsupportedEncodingException.
        if (Checks.hasText(charset))
        {
            reader = new InputStreamReader(in, charset);
        }
        else
        {
            reader = new InputStreamReader(in);
        }

        readLines(reader, handler);
    }

    private void readLines(Reader reader, LineHandler lineHandler) throws IOException
    {
        BufferedReader breader = null;
        String line = null;
        int linenum = 0;

        try
        {
            breader = new BufferedReader(reader);

            while ((line = breader.readLine()) != null)
            {
                // Trimming comes before both tests, so "   # note" counts as a comment under
                // prefix "#", and the handler gets text without leading or trailing whitespace.
                String text = line.trim();

                linenum++;

                if (skipBlankLines && !Checks.hasText(text))
                {
                    // traceEnabled is read once at construction, so a later change of log level
                    // does not affect this instance.
                    if (traceEnabled)
                    {
                        log.trace(linenum + ": skipping blank line");
                    }

                    continue;
                }

                // A null or blank commentPrefix turns comment skipping off.
                if (Checks.hasText(commentPrefix) && text.startsWith(commentPrefix))
                {
                    if (traceEnabled)
                    {
                        log.trace(linenum + ": skipping comment line: "
                            + Sanitizer.encodeForLog(text));
                    }
                    continue;
                }

                if (traceEnabled)
                {
                    log.trace(linenum + ": " + Sanitizer.encodeForLog(text));
                }

                lineHandler.onLine(linenum, text);
            }
        }
        catch (Exception e)
        {
            // The exception may come from the handler as well as from reading; the line number and
            // raw text are logged before it is rethrown.
            log.error("Error occurred processing line [" + linenum + "]: "
                + Sanitizer.encodeForLog(line), e);
            throw e;
        }
        finally
        {
            // Closing the BufferedReader also closes the wrapped reader and the stream beneath it.
            closeQuietly(breader);
        }
    }
}
