/*
 * Passes each call on to the static data server. After an upload, a path change or a delete, it
 * fetches the whole file list again and hands the same array to every registered listener; the
 * read calls notify nobody.
 */
package com.obvevex.ostp.frontend.fileinfomgt;

import com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * FileInfoService over the static data server.
 */
public final class FileInfoServiceImpl implements FileInfoService {

    private final StaticDataServerIF server;
    /**
     * Copy-on-write, so a listener added while a notification runs does not disturb that loop; it
     * is first told on the next change.
     */
    private final List<FileInfoListener> listeners = new CopyOnWriteArrayList<>();

    public FileInfoServiceImpl(StaticDataServerIF server) {
        this.server = server;
    }

    /**
     * The table of the current files, or of the versions of one file.
     */
    public static FileInfoTablePanel createTablePanel(FileListType type, FileInfoService service) {
        // A null type fails at the switch with a NullPointerException before default is reached.
        switch (type) {
            case CURRENT:
                return new CurrentFileInfoTable(service);
            case AUDIT:
                return new AuditFileInfoTable(service);
            default:
                throw new IllegalArgumentException("unknown list type: " + type);
        }
    }

    @Override
    public void addListener(FileInfoListener listener) {
        listeners.add(listener);
    }

    @Override
    public FileInfo[] loadFiles() {
        return server.loadFiles();
    }

    @Override
    public FileInfo[] loadFileAudit(FileInfo fileInfo) {
        return server.loadFileAudit(fileInfo.getPath());
    }

    @Override
    public void uploadFiles(FileInfoWithContent[] files) {
        server.uploadFiles(files);
        filesChanged();
    }

    @Override
    public FileInfoWithContent[] downloadContents(FileInfo[] files) {
        return server.downloadContents(files);
    }

    @Override
    public void updatePath(String oldPath, String newPath) {
        server.updatePath(oldPath, newPath);
        filesChanged();
    }

    @Override
    public void deleteFiles(FileInfo[] files) {
        server.deleteFiles(files);
        filesChanged();
    }

    private void filesChanged() {
        // Runs only after the server call has returned, so if that call throws, listeners keep
        // their old list; a single fetch serves all listeners.
        final FileInfo[] files = server.loadFiles();
        for (FileInfoListener listener : listeners) {
            listener.setFiles(files);
        }
    }
}
