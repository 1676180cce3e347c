/*
 * Exports a JTable as a CSV or HTML report file, then opens, prints or copies it. The action comes
 * from a ChoiceSource. When that says ASK, a dialog offers Open, Print and Clipboard plus a
 * selected-rows checkbox. The source's selected-only flag is then set, the file is written under a
 * timestamped name, and processFile acts on it. A closed dialog or an unmatched answer writes
 * nothing. HTML files print as HTML and copy with HTML clipboard flavors; CSV files print with
 * autosense and copy as plain text.
 */
package app.admin;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import javax.print.DocFlavor;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ReportWriter2 {
    private static final Logger logger = LoggerFactory.getLogger(ReportWriter2.class);

    private ReportWriter2() {
    }

    private static void exportWithOptions(String reportName, ReportSource rs, String reportFilePath, boolean isCSV, ChoiceSource cs, Component comp) {

        ActionChoice choice = cs.getChoice();
        // Only an ASK choice shows the dialog; any other choice is used as it came from the
        // source.
        if (choice.getAction() == ReportAction.ASK) { //ask user

            JCheckBox selBox = null;

            // the selected-rows option is always offered
            boolean selectedRowsPossible = true;

            // The checkbox starts from the choice's enabled flag.
            if (selectedRowsPossible) {
                selBox = new JCheckBox("Selected Rows only");
                selBox.setSelected(choice.isEnabled());
            }

            ReportAction[] action = {ReportAction.OPEN, ReportAction.PRINT, ReportAction.COPY};
            JOptionPane pane = new JOptionPane("Select an Export Option", JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_CANCEL_OPTION, null, action, action[0]);
            JDialog msgBox = pane.createDialog(null, "Export Options");
            msgBox.setLayout(new BorderLayout());

            if (selBox != null) msgBox.add(selBox, BorderLayout.PAGE_END);

            msgBox.setSize(260, 140);
            // The dialog from createDialog is modal, so this call returns only after the user
            // answers or closes it.
            msgBox.setVisible(true);

            // getValue gives the chosen option, or null when the window is closed; String.valueOf
            // turns null into "null", which matches nothing below.
            String strAction = String.valueOf(pane.getValue());
            int selAction = -1;

            if (Checks.hasText(strAction)
                    && Checks.equalsNullSafe(strAction, "Open"))
                selAction = 0;
            else if (Checks.hasText(strAction)
                    && Checks.equalsNullSafe(strAction, "Print"))
                selAction = 1;
            else if (Checks.hasText(strAction)
                    && Checks.equalsNullSafe(strAction, "Clipboard"))
                selAction = 2;

            if (selAction != -1) {
                // The index is mapped to an action, defaulting to OPEN; for example "Print" gives
                // index 1.
                ReportAction reportAction = (ReportAction)ReportActionType.getInstance().findOrDefault(Integer.valueOf(selAction), ReportAction.OPEN);
                // The selected-only setting comes from the checkbox, which is always created on
                // this path.
                choice = new ActionChoice(reportAction, (selBox != null) && selBox.isSelected());
            } else choice = null;
        }

        if (choice != null) {
            // Set before the file is written, so whatever fills the source sees it.
            rs.setSelectedOnly(choice.isEnabled());

            try {
                String defaultDir = reportFilePath;
                // A null or empty directory falls back to "C:/".
                if (!(defaultDir != null && !defaultDir.equals("")))
                    defaultDir = "C:/";

                String ts = DateFormats.formatDate("yyyyMMdd_HHmmss", new Date());
                String fileExt = isCSV ? ".csv" : ".html";
                // For example, report name Orders in CSV gives Orders-<yyyyMMdd_HHmmss>.csv.
                String fileName = new StringBuilder(reportName).append("-").append(ts).append(fileExt).toString();

                File reportFile = new PathResolver().resolveFileName(defaultDir, fileName, false, fileExt);

                FileOutputStream fos = null;

                try {
                    fos = new FileOutputStream(reportFile);

                    // Only the writer constructors receive the stream before it is closed; the
                    // finally block closes it even if writing throws.
                    if (isCSV)
                        new ReportWriter(fos, rs);
                    else new HtmlTableReport(fos, rs);
                }
                finally {
                    LineReader.closeQuietly(fos);
                }

                // HTML reports pass the TEXT_HTML_HOST flavor; CSV passes null, which PrintTask
                // turns into autosense and processFile treats as a plain-text copy.
                boolean flavorIsText = !isCSV;
                processFile(reportFile, flavorIsText ? DocFlavor.INPUT_STREAM.TEXT_HTML_HOST : null, choice);

            }
            catch (Exception ex) {
                logger.error("Error printing " + reportName, ex);
                ErrorDialog.showErrorDialog(JOptionPane.getRootFrame(), "Error printing " + reportName, ex.getMessage(), ex);
            }
        }
    }

    /**
     * Does nothing for a null file or choice; any action other than the three listed opens the
     * file.
     */
    private static void processFile(File reportFile, DocFlavor flavor, ActionChoice choice) {
        if (reportFile == null || choice == null) {
            return;
        }
        switch (choice.getAction()) {
            case OPEN:
                DesktopLauncher.browseFile(reportFile);
                break;
            case PRINT:
                FileTransfer.printFile(reportFile, flavor);
                break;
            case COPY:
                // A null flavor means the file is CSV, so it is copied as a plain string.
                if (flavor == null) {
                    FileTransfer.copyToClipboard(reportFile, false);
                } else {
                    FileTransfer.copyToClipboard(reportFile, true);
                }
                break;
            default:
                DesktopLauncher.browseFile(reportFile);
        }
    }

    public static void exportTable(JTable table, String title, String reportName, boolean isCSV, String reportFilePath, ChoiceSource cs, String subTitle) {
        // isCSV is passed as quoteValues, so CSV cells are quoted, and subTitle fills the
        // formatter's report-name argument.
        exportWithOptions(reportName, new JTableFormatter(table, title, subTitle, isCSV), reportFilePath, isCSV, cs, null);
    }
}
