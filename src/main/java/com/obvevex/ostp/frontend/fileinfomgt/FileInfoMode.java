/*
 * Modes that FileInfoDialog and FileInfoPanel switch on, each carrying the label that toString
 * returns for titles.
 */
package com.obvevex.ostp.frontend.fileinfomgt;

public enum FileInfoMode {
    ADD("Add"), UPLOAD("Upload"), UPLOAD_DIR("Upload Dir"), RENAME("Rename");

    private final String description;

    FileInfoMode(final String desc) {
        this.description = desc;
    }

    @Override
    public final String toString() {
        return description;
    }

    /**
     * Only UPLOAD locks the dialog's path field.
     */
    public static boolean isEditable(final FileInfoMode mode){
        return mode != FileInfoMode.UPLOAD;
    }

}
