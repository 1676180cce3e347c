package com.obvevex.ostp.frontend.fileinfomgt;

/**
 * Told the current list of files whenever the files kept by the server change.
 */
public interface FileInfoListener {

    /**
     * Receives the complete list every time, not just the changes, so the listener should replace
     * what it holds.
     */
    void setFiles(FileInfo[] fileInfo);
}
