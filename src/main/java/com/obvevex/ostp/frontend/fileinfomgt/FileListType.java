/*
 * Picks which table panel FileInfoServiceImpl.createTablePanel builds: current files or audit.
 */
package com.obvevex.ostp.frontend.fileinfomgt;

public enum FileListType {
    CURRENT,
    AUDIT
}
