/*
 * Sends a written report file to the default printer or to the system clipboard. printFile queues
 * a PrintTask on a single-thread executor, so print jobs run one after another off the caller's
 * thread. copyToClipboard reads the file with the platform default charset and replaces NUL
 * characters with '#'. It then puts the text on the clipboard, either under HTML flavors through
 * StringTransferable2 or as a plain StringSelection.
 */
package app.admin;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.print.DocFlavor;
import javax.print.PrintService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FileTransfer {

	/**
	 * PrintTask logs through this logger as well.
	 */
	static final Logger logger = LoggerFactory.getLogger(PrintService.class);
    /**
     * A single thread means one print job runs at a time; a job waiting for completion holds back
     * the next.
     */
    private static Executor executor = Executors.newFixedThreadPool(1);

    public static void printFile(File reportFile, DocFlavor flavor) {
        PrintTask printTask = new PrintTask(reportFile, flavor);
        executor.execute(printTask);
    }

    public static void copyToClipboard(File reportFile, boolean flavorIsText) {
        BufferedReader br = null;
        StringBuffer result = new StringBuffer();

        try {
            br = new BufferedReader(new FileReader(reportFile));
            int charDec;

            // Reads one character at a time until read returns -1 at end of file.
            while ((charDec = br.read()) != -1) {
                //replace NUL characters with '#'
                if (charDec == 0) {
                    charDec = 0x23;
                }
                result.append((char)charDec);
            }

            Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

            // True selects the text/html flavors of StringTransferable2; false offers the text as
            // a plain string selection.
            if (flavorIsText) {
                StringTransferable2 contents = new StringTransferable2(result.toString());
                clipboard.setContents(contents, contents);
            }
            else {
                StringSelection ss = new StringSelection(result.toString());
                clipboard.setContents(ss, ss);
            }
        }
        catch (Exception ex) {
            // Errors are logged and shown in a dialog rather than rethrown to the caller.
            logger.error("Exception while sending the file to clip board " + ex);
            ErrorDialog.showErrorDialog(null, "Copy Error", "Exception while sending to clip board", ex);
        }
        finally {
            // The reader is closed whether or not copying failed.
            LineReader.closeQuietly(br);
        }
    }
}
