package com.obvevex.ostp.frontend.fileinfomgt;

/**
 * The files kept by the static data server. Every change is followed by the new file list being
 * passed to the listeners.
 */
public interface FileInfoService {

    void addListener(FileInfoListener listener);

    /**
     * Returns the same list that listeners receive after each change.
     */
    FileInfo[] loadFiles();

    /**
     * The versions the file has had, newest first.
     */
    FileInfo[] loadFileAudit(FileInfo fileInfo);

    void uploadFiles(FileInfoWithContent[] files);

    FileInfoWithContent[] downloadContents(FileInfo[] files);

    /**
     * Both paths use the "/dir/name" form that FileInfo holds.
     */
    void updatePath(String oldPath, String newPath);

    void deleteFiles(FileInfo[] files);
}
