/*
 * Supplies only the file path as filter text, so text filtering over FileInfo rows matches on the
 * path alone.
 */
package com.obvevex.ostp.frontend.fileinfomgt;

import ca.odell.glazedlists.TextFilterator;

import java.util.List;

public final class FileInfoTextFilter implements TextFilterator {

    @Override
    public final void getFilterStrings(final List strings, final Object object) {
        final FileInfo fileInfo = (FileInfo)object;
        strings.add(fileInfo.getPath());
    }
}
