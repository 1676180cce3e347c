package com.obvevex.ostp.frontend.fileinfomgt;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.io.File;
import java.io.Serializable;

/**
 * A server file with its content, gzipped, as uploaded and downloaded.
 */
public class FileInfoWithContent implements Serializable {

    private static final long serialVersionUID = 2713064551580357282L;

    private FileInfo fileInfo;
    private byte[] content;

    public FileInfoWithContent() {
    }

    public FileInfoWithContent(FileInfo fileInfo, byte[] content) {
        this.fileInfo = fileInfo;
        this.content = content;
    }

    /**
     * Reads the local file for upload onto the target; null when its digest equals the target's,
     * i.e. the file has not changed.
     */
    public static FileInfoWithContent create(String localFilePath, FileInfo target) {
        File file = new File(localFilePath);
        // A target that has never been stored has a null digest, so equals is false and the file
        // is uploaded.
        if (DictionaryUtils.computeFileChecksum(file).equals(target.getDigest())) {
            return null;
        }
        // Holds the compressed bytes, so getContent returns them compressed as well.
        return new FileInfoWithContent(target, DictionaryUtils.compressFile(file));
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public byte[] getContent() {
        return content;
    }
}
