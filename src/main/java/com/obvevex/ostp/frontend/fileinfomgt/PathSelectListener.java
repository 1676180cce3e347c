/*
 * Handles the dialog's Select button. In UPLOAD_DIR mode it asks for a directory, in any other
 * mode for a file, and it writes the choice into the dialog's contentField, replacing its text.
 */
package com.obvevex.ostp.frontend.fileinfomgt;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PathSelectListener implements ActionListener {
    /**
     * Fixed for each dialog, which passes its own mode when it creates this listener.
     */
    private FileInfoMode mode;
    private FileInfoDialog dialog;

    PathSelectListener(final FileInfoDialog fileInfoDialog, final FileInfoMode fileInfoMode) {
        this.dialog = fileInfoDialog;
        this.mode = fileInfoMode;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        if (mode == FileInfoMode.UPLOAD_DIR) {
            this.dialog.contentField.setText(DictionaryUtils.chooseExportDirectory());
        } else {
            this.dialog.contentField.setText(DictionaryUtils.chooseUploadFile((Component) dialog));
        }
    }
}
