/*
 * Clipboard content that offers one string as HTML in three forms: the String itself, a Reader
 * over it, or an InputStream of its UTF-16 bytes. The flavor list is built once at class load.
 * When a receiving application asks for a flavor, only its representation class decides which form
 * getTransferData returns. Loss of clipboard ownership is ignored.
 */
package app.admin;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StringTransferable2 implements ClipboardOwner, Transferable {
    private static final Logger logger = LoggerFactory.getLogger(StringTransferable2.class);
    private static List flavors = new ArrayList();
    private static DataFlavor[] flavorArray = null;
    private final String text;

    static {
        // If a flavor cannot be built, the error is logged and flavorArray stays null, so
        // getTransferDataFlavors then returns null.
        try {
            flavors.add(new DataFlavor("text/html;class=java.lang.String"));
            flavors.add(new DataFlavor("text/html" + ";class=java.io.Reader"));
            flavors.add(new DataFlavor("text/html;charset=unicode;class=java.io.InputStream"));
            flavorArray = (DataFlavor[])flavors.toArray(new DataFlavor[flavors.size()]);
        }
        catch (ClassNotFoundException e) {
            logger.error(e.getMessage(), e);
        }
    }

    public StringTransferable2(final String text) {
        this.text = text;
    }

    public DataFlavor[] getTransferDataFlavors() {
        return flavorArray;
    }

    public boolean isDataFlavorSupported(final DataFlavor flavor) {
        // Matches by DataFlavor equality against the flavors that were built.
        return flavors.contains(flavor);
    }

    public Object getTransferData(final DataFlavor flavor) throws UnsupportedFlavorException {
        // Only the representation class is checked, so any String-class flavor gets the text,
        // whatever its MIME type.
        if (String.class.equals(flavor.getRepresentationClass())) {
            return text;
        }
        else if (Reader.class.equals(flavor.getRepresentationClass())) {
            return new StringReader(text);
        }
        else if (InputStream.class.equals(flavor.getRepresentationClass())) {
            // Java's UTF_16 encoder writes big-endian bytes preceded by a byte-order mark.
            return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_16));
        }
        throw new UnsupportedFlavorException(flavor);
    }

    public void lostOwnership(final Clipboard clipboard, final Transferable contents) {}
}
