/*
 * Swing panel for managing server-side files, with a current-file table above an audit table and
 * buttons for rename, add, delete, upload, directory upload, download, refresh and a tree view.
 * Button presses reach actionPerformed keyed by action command, which routes them to
 * FileInfoDialog prompts, file choosers and FileInfoService calls. Selection events from the
 * current table return through propertyChange, which enables buttons and loads the audit table for
 * a single selected file. setFiles, the FileInfoListener callback, replaces the current rows.
 * Failures are shown in an error dialog and logged rather than rethrown.
 */
package com.obvevex.ostp.frontend.fileinfomgt;

import app.admin.ErrorDialog;
import app.admin.FileFactory;
import app.admin.Checks;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FileInfoPanel extends JPanel
    implements FileInfoListener, ActionListener, PropertyChangeListener {
    private static final long serialVersionUID = -1960105221176994766L;
    private static final Logger log = LoggerFactory.getLogger(FileInfoPanel.class);

    private final FileInfoTablePanel currentTable;
    private final FileInfoTablePanel auditTable;
    private final FileInfoService dataService;

    private final JButton renameButton = new JButton("Rename");
    private final JButton addButton = new JButton("Add");
    private final JButton deleteButton = new JButton("Delete");
    private final JButton uploadButton = new JButton("Upload");
    private final JButton uploadDirButton = new JButton("Upload Dir");
    private final JButton downloadButton = new JButton("Download");
    private final JButton refreshButton = new JButton("Refresh");
    private final JButton viewButton = new JButton("View");
    private final ImageIcon icon;

    public FileInfoPanel(StaticDataServerIF sdsif, ImageIcon icon) {
        this.setLayout(new BorderLayout());

        this.icon = icon;

        // Both tables are created over this one service instance.
        dataService = new FileInfoServiceImpl(sdsif);
        dataService.addListener(this);

        currentTable = FileInfoServiceImpl.createTablePanel(FileListType.CURRENT, dataService);
        // Only the current table is listened to; its SELECTED_FILE_INFO and
        // DOUBLE_CLICKED_FILE_INFO events drive propertyChange.
        currentTable.addPropertyChangeListener(this);
        auditTable = FileInfoServiceImpl.createTablePanel(FileListType.AUDIT, dataService);

        JPanel currentPanel = new JPanel();
        currentPanel.setLayout(new BoxLayout(currentPanel, BoxLayout.Y_AXIS));
        JPanel auditPanel = new JPanel();
        auditPanel.setLayout(new BoxLayout(auditPanel, BoxLayout.Y_AXIS));

        currentTable.setBorder(BorderFactory.createEmptyBorder());
        currentPanel.add(currentTable);

        final JPanel buttonPanel = new JPanel(new FlowLayout());
        setupButton(buttonPanel, renameButton, "Rename", "Rename path of selected file");
        setupButton(buttonPanel, addButton, "Add", "Add new file");
        setupButton(buttonPanel, deleteButton, "Delete", "Delete selected file(s)");
        setupButton(buttonPanel, uploadButton, "Upload", "Update selected file");
        setupButton(buttonPanel, uploadDirButton, "Upload Dir", "Upload all files in selected directory");
        setupButton(buttonPanel, downloadButton, "Download", "Download selected file(s)");
        setupButton(buttonPanel, refreshButton, "Refresh", "Refresh file list");
        setupButton(buttonPanel, viewButton, "View", "View file tree");
        currentPanel.add(buttonPanel);

        auditTable.setBorder(BorderFactory.createEmptyBorder());
        auditPanel.add(auditTable);

        final JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, currentPanel, auditPanel);
        // Requests a 70/30 split between the current and audit panels.
        splitPane.setDividerLocation(0.7);
        this.add(splitPane, BorderLayout.CENTER);

        // Nothing is selected at start. setButtonsEnabled never touches Add, Upload Dir, Refresh
        // or View, so those stay enabled.
        setButtonsEnabled(false);
    }

    /**
     * The action command given here must match a case label in actionPerformed, or the default
     * branch throws.
     */
    private void setupButton(JPanel panel, JButton button, String actionCommand, String toolTipText) {
        button.setActionCommand(actionCommand);
        button.addActionListener(this);
        button.setToolTipText(toolTipText);
        panel.add(button);
    }

    @Override
    public final void actionPerformed(final ActionEvent ae) {
        FileInfo[] fileInfo;
        final String command = ae.getActionCommand();
        switch (command) {
            case "Refresh":
                try {
                    // Refresh hands the current table to configureColumns, then clears the audit
                    // table and disables the selection buttons, because the audit rows belong to
                    // the earlier selection.
                    currentTable.configureColumns();
                    auditTable.clear();
                    setButtonsEnabled(false);
                } catch (Exception e) {
                    final String msg = "Unable to refresh files list " + e.getLocalizedMessage();
                    ErrorDialog.showError(this, "Error", msg, e);
                    log.error(msg, e);
                }
                break;
            case "View":
                // opens a separate window showing the current files as a tree
                final List fileItems = currentTable.getItems();
                final JFrame frame = new JFrame("File Viewer");
                frame.setForeground(Color.black);
                frame.setBackground(Color.lightGray);
                frame.getContentPane().add(FileTreePanel.fromFileInfos(fileItems));
                frame.pack();
                frame.setVisible(true);
                if (icon != null) {
                    frame.setIconImage(icon.getImage());
                }
                frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                frame.setLocationRelativeTo(null);
                break;
            case "Add":
                runMode(null, FileInfoMode.ADD);
                break;
            case "Upload Dir":
                runMode(null, FileInfoMode.UPLOAD_DIR);
                break;
            case "Delete":
                // getSelectedItems can return null or an empty array, so each selection-based case
                // checks it with Checks.isNotEmpty before use.
                fileInfo = (FileInfo[])currentTable.getSelectedItems();
                if (Checks.isNotEmpty(fileInfo)) {
                    try {
                        dataService.deleteFiles(fileInfo);
                    } catch (Exception e) {
                        final String msg = "Failed to delete file(s): " + e.getLocalizedMessage();
                        ErrorDialog.showError(this, "Error", msg, e);
                        log.error(msg, e);
                    }
                }
                break;
            case "Rename":
                fileInfo = (FileInfo[])currentTable.getSelectedItems();
                if (Checks.isNotEmpty(fileInfo)) {
                    // Only the first selected file is renamed; propertyChange disables Rename when
                    // more than one row is selected.
                    renameFile(fileInfo[0]);
                }
                break;
            case "Upload":
                fileInfo = (FileInfo[])currentTable.getSelectedItems();
                if (Checks.isNotEmpty(fileInfo)) {
                    runMode(fileInfo[0], FileInfoMode.UPLOAD);
                }
                break;
            case "Download":
                fileInfo = (FileInfo[])currentTable.getSelectedItems();
                if (Checks.isNotEmpty(fileInfo)) {
                    final String fileName = DictionaryUtils.chooseExportDirectory();
                    if (Checks.hasText(fileName)) {
                        try {
                            // Errors thrown inside downloadFiles, including a rejected path from
                            // resolveInside, land in this catch, possibly after earlier files have
                            // already been written.
                            downloadFiles(fileInfo, FileFactory.createTimestampedFile(fileName, "FileExport-"));
                            currentTable.clearSelection();
                        } catch (Exception e) {
                            final String msg = "Failed to download file: "  + e.getLocalizedMessage();
                            ErrorDialog.showError(this, "Error", msg, e);
                            log.error(msg, e);
                        }
                    }
                }
                break;
            default:
                // Reached only if a button's action command has no case here.
                throw new IllegalArgumentException("unknown action: " + command);
        }
    }

    /**
     * Opens the modal dialog in RENAME mode and calls updatePath with the old and new paths only
     * if OK was pressed and the text differs from the original. Both the Rename button and a
     * double-click use this.
     */
    private void renameFile(final FileInfo sdFile) {
        final FileInfoDialog dialog = new FileInfoDialog(sdFile, FileInfoMode.RENAME);
        dialog.setVisible(true);
        if (dialog.isConfirmed() && dialog.isPathChanged()) {
            try {
                dataService.updatePath(sdFile.getPath(), dialog.getPathText());
            } catch (Exception e) {
                final String msg = "Failed to update file " + sdFile + ", " + e.getLocalizedMessage();
                ErrorDialog.showError(this, "Error", msg, e);
                log.error(msg, e);
            }
        }
    }

    /**
     * Shared entry for the ADD, UPLOAD_DIR and UPLOAD flows. ADD asks the dialog for a path and a
     * local file, UPLOAD_DIR walks a chosen directory, and UPLOAD asks for a file to replace the
     * selected entry; each ends in uploadContents.
     */
    private void runMode(final FileInfo sdFile, final FileInfoMode mode) {
        switch (mode) {
            case ADD:
                final FileInfoDialog dialog = new FileInfoDialog(sdFile, mode);
                dialog.setVisible(true);
                if (dialog.isConfirmed()) {
                    // In ADD the path field becomes the new server path, and the content field
                    // names the local file to read.
                    final FileInfo fileInfo = new FileInfo(dialog.getPathText());
                    uploadFile(dialog.getContentText(), fileInfo);
                }
                break;
            case UPLOAD_DIR:
                final String fileName = DictionaryUtils.chooseExportDirectory();
                if (Checks.hasText(fileName) && Checks.hasText(fileName)) {
                    final List<File> allFiles = new ArrayList<>();
                    // collectFiles fills allFiles with the files found under the chosen directory.
                    DictionaryUtils.collectFiles(fileName, allFiles);
                    if (Checks.isNotEmpty(allFiles)) {
                        try {
                            final List<FileInfoWithContent> fileInfos = new ArrayList<>();
                            for (File file : allFiles) {
                                final Path relPath = Paths.get(file.getPath());
                                final Path localDir = Paths.get(fileName);
                                // For example, base "C:\data" and file "C:\data\sub\a.txt"
                                // relativize to "sub\a.txt", and the replacement gives
                                // "/sub/a.txt". The regex "\\\\" matches a single backslash.
                                final String path =
                                    "/" + localDir.relativize(relPath).toString().replaceAll("\\\\", "/");
                                final FileInfo fileInfo = new FileInfo(path);
                                // If the path already appears in the current table, that row's
                                // FileInfo is reused, so the upload targets the existing entry;
                                // otherwise a fresh FileInfo is used.
                                final FileInfo existingFileInfo = (FileInfo)currentTable.findMatch(fileInfo);
                                final FileInfo targetInfo =
                                    existingFileInfo == null ? new FileInfo(path) : existingFileInfo;
                                final FileInfoWithContent realContent =
                                    FileInfoWithContent.create(file.getPath(), targetInfo);
                                // A null from create means the file is skipped; uploadFile reports
                                // the same case as "File not changed".
                                if (realContent != null) {
                                    fileInfos.add(realContent);
                                }
                            }
                            if (Checks.isNotEmpty(fileInfos)) {
                                // All collected files go to the service in one uploadFiles call.
                                uploadContents(fileInfos.toArray(new FileInfoWithContent[fileInfos.size()]));
                            } else {
                                JOptionPane.showMessageDialog(this, "No files changed", "Information",
                                    JOptionPane.INFORMATION_MESSAGE);
                            }
                        } catch (Exception e) {
                            final String msg = "Failed to upload file(s): " + e.getLocalizedMessage();
                            ErrorDialog.showError(this, "Error", msg, e);
                            log.error(msg, e);
                        }
                    }
                }
                break;
            case UPLOAD:
                // The chosen local file's content is uploaded under the selected row's FileInfo,
                // so the server path stays the same.
                final String content = DictionaryUtils.chooseUploadFile(this);
                if (Checks.hasText(content)) {
                    uploadFile(content, sdFile);
                }
                break;
            default:
                throw new IllegalArgumentException("unknown mode: " + mode);
        }
    }

    /**
     * Wraps the local file as FileInfoWithContent and uploads it. A null result is reported as
     * unchanged, and errors while reading the file are caught here.
     */
    private void uploadFile(final String fileName, final FileInfo fileInfo) {
        try {
            final FileInfoWithContent realContent = FileInfoWithContent.create(fileName, fileInfo);
            if (realContent == null) {
                JOptionPane.showMessageDialog(this, "File not changed: " + fileInfo, "Information",
                    JOptionPane.INFORMATION_MESSAGE);
            } else {
                uploadContents(new FileInfoWithContent[] {realContent});
            }
        } catch (Exception e) {
            final String msg = "Failed to upload file " + fileInfo + ", " + e.getLocalizedMessage();
            ErrorDialog.showError(this, "Error", msg, e);
            log.error(msg, e);
        }
    }

    /**
     * Errors from the service call are caught here, so callers only see the error dialog.
     */
    private void uploadContents(final FileInfoWithContent[] fileInfoWithContents) {
        try {
            dataService.uploadFiles(fileInfoWithContents);
        } catch (Exception e) {
            final String msg = "Failed to upload file(s): " + e.getLocalizedMessage();
            ErrorDialog.showError(this, "Error", msg, e);
            log.error(msg, e);
        }
    }

    /**
     * For each returned item, resolves its path inside the target directory, creates parent
     * directories, writes the decompressed bytes and sets the file's modified time to the
     * FileInfo's updated timestamp. A null or empty result shows an error dialog, and exceptions
     * go to the caller.
     */
    private void downloadFiles(final FileInfo[] fileInfos, final File spcificDir) {
        final FileInfoWithContent[] downloaded = dataService.downloadContents(fileInfos);
        if (Checks.isNotEmpty(downloaded)) {
            for (FileInfoWithContent fileInfoWithContent : downloaded) {
                final FileInfo selected = fileInfoWithContent.getFileInfo();
                final byte[] content = fileInfoWithContent.getContent();
                // Server paths start with "/", yet with base "/tmp/out" the path "/sub/a.txt"
                // still resolves to "/tmp/out/sub/a.txt".
                final File file = resolveInside(spcificDir, selected.getPath());
                // Subdirectories in the server path are recreated locally before the file is
                // written.
                file.getParentFile().mkdirs();
                DictionaryUtils.decompressToFile(file, content);
                file.setLastModified(selected.getUpdated().getTime());
            }
        } else {
            JOptionPane.showMessageDialog(this, "Failed to download file(s)", "Error",
                JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Normalizes both base and target to absolute paths and throws IllegalArgumentException unless
     * the target lies strictly below base. startsWith compares whole path elements, so
     * "/tmp/outside" is not under "/tmp/out". With base "/tmp/out", "/../x" normalizes to "/tmp/x"
     * and "/" to the base itself, and both are rejected.
     */
    private static File resolveInside(final File baseDir, final String path) {
        final Path base = baseDir.toPath().toAbsolutePath().normalize();
        final File file = new File(baseDir, path);
        final Path target = file.toPath().toAbsolutePath().normalize();
        if (!target.startsWith(base) || target.equals(base)) {
            throw new IllegalArgumentException("Invalid file path: " + path);
        }
        return file;
    }

    @Override
    public final void propertyChange(final PropertyChangeEvent event) {
        if (Checks.equalsNullSafe(event.getPropertyName(), "SELECTED_FILE_INFO")) {
            // Selection events are handled only when they come from a CurrentFileInfoTable.
            if (event.getSource() instanceof CurrentFileInfoTable) {
                final FileInfo[] values = (FileInfo[])currentTable.getSelectedItems();
                if (!Checks.isNotEmpty(values)) {
                    setButtonsEnabled(false);
                    auditTable.clear();
                } else {
                    if (Checks.length(values) == 1) {
                        setButtonsEnabled(true);
                        auditTable.activateFile(values[0]);
                    } else {
                        renameButton.setEnabled(false);
                        uploadButton.setEnabled(false);
                        deleteButton.setEnabled(true);
                        downloadButton.setEnabled(true);
                    }
                }
            }
        } else if (Checks.equalsNullSafe(event.getPropertyName(), "DOUBLE_CLICKED_FILE_INFO")) {
            // A double-click opens the rename dialog only when exactly one row is selected.
            final FileInfo[] values = (FileInfo[])currentTable.getSelectedItems();
            if (Checks.length(values) == 1) {
                renameFile(values[0]);
            }
        }
    }


    @Override
    public final void setFiles(final FileInfo[] fileInfo) {
        if (Checks.isNotEmpty(fileInfo)) {
            currentTable.setFiles(fileInfo);
        }else {
            currentTable.configureColumns();
        }
        auditTable.clear();
    }

    /**
     * Enable/disable buttons
     * @param state boolean
     */
    private void setButtonsEnabled(final boolean state) {
        // Changes only the four buttons that need a selection.
        renameButton.setEnabled(state);
        deleteButton.setEnabled(state);
        uploadButton.setEnabled(state);
        downloadButton.setEnabled(state);
    }

}
