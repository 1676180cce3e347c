/*
 * Prints one report file on the default print service as a background task, blocking its thread
 * until the job reports that it has finished. It uses the requested flavor when the service
 * supports it and autosense otherwise. A PrintJobWatcher is attached before print is called. Any
 * failure, including no default printer, is logged and shown in an error dialog.
 */
package app.admin;

import java.io.File;
import java.io.FileInputStream;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.PrintRequestAttributeSet;

final class PrintTask implements Runnable {
    private File reportFile;
    private DocFlavor flavor;

    PrintTask(File reportFile, DocFlavor flavor) {
        this.reportFile = reportFile;
        this.flavor = flavor;
    }

    public final void run() {
        FileInputStream fis = null;
        try {
            String url = reportFile.getCanonicalPath();
            FileTransfer.logger.info("Printing URL: " + url);
            fis = new FileInputStream(reportFile);
            FileTransfer.logger.debug("fetching print service");
            PrintService printService = PrintServiceLookup.lookupDefaultPrintService();
            // With no default printer, this jumps straight to the catch, which shows the print
            // error dialog.
            if (printService == null) {
                throw new Exception("Print Service Not Found");
            }

            // A null flavor (CSV export) or an unsupported one, such as HTML on a printer without
            // it, falls back to AUTOSENSE.
            DocFlavor format = (flavor != null) && printService.isDocFlavorSupported(flavor) ? flavor : DocFlavor.INPUT_STREAM.AUTOSENSE;
            FileTransfer.logger.debug("creating print job");

            DocPrintJob printJob = printService.createPrintJob();

            SimpleDoc doc = new SimpleDoc(fis, format, null);

            // Null means the job is submitted with no request attributes.
            PrintRequestAttributeSet attributes = null;

            FileTransfer.logger.debug("preparing print job monitor");
            // The watcher registers its listener before print, so events raised during printing
            // reach it.
            PrintJobWatcher pW = new PrintJobWatcher(printJob);
            FileTransfer.logger.debug("start printing");
            printJob.print(doc, attributes);
            FileTransfer.logger.debug("waiting for the printing to finish");
            // Blocks the executor thread until the job ends; the input stream stays open until the
            // finally block closes it.
            pW.awaitCompletion();

            FileTransfer.logger.info("Printing Completed");

        }
        catch (Exception ex) {
            FileTransfer.logger.error("Exception while printing the file" + ex.getStackTrace());
            ErrorDialog.showErrorDialog(null, "Print Error", "Exception while printing the file", ex);
        } finally {
            LineReader.closeQuietly(fis);
        }
    }
}
