package com.obvevex.ostp.frontend.fileinfomgt;

import java.io.Serializable;
import java.util.Date;

/**
 * A file kept by the static data server: its path ("/dir/name"), when it was created and last
 * updated, its size and the digest of its content. Files are equal and sorted by path, which is
 * also their string form.
 */
public class FileInfo implements Serializable, Comparable<FileInfo> {

    private static final long serialVersionUID = -4790316744525617013L;

    private String path;
    private Date created;
    private Date updated;
    /**
     * Stays 0, and the dates and digest stay null, for a file built from a path only.
     */
    private long size;
    private String digest;

    public FileInfo() {
    }

    /**
     * A file not stored yet.
     */
    public FileInfo(String path) {
        this.path = path;
    }

    public FileInfo(String path, Date created, Date updated, long size, String digest) {
        this.path = path;
        this.created = created;
        this.updated = updated;
        this.size = size;
        this.digest = digest;
    }

    public String getPath() {
        return path;
    }

    public Date getCreated() {
        return created;
    }

    public Date getUpdated() {
        return updated;
    }

    public long getSize() {
        return size;
    }

    public String getDigest() {
        return digest;
    }

    @Override
    public int compareTo(FileInfo other) {
        // Throws NullPointerException when either path is null, although equals and hashCode
        // accept a null path.
        return path.compareTo(other.path);
    }

    @Override
    public int hashCode() {
        // Must agree with equals. Both use only the path, so two versions of one file are equal.
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FileInfo && (path == null ? ((FileInfo) obj).path == null : path.equals(((FileInfo) obj).path));
    }

    @Override
    public String toString() {
        // Null for an instance built with the no-argument constructor.
        return path;
    }
}
