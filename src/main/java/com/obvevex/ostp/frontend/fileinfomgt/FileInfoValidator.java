/*
 * Static size checks that reject files through DictionaryUtils.checkArgumentWithMessage, passing
 * it the condition and the message to report.
 */
package com.obvevex.ostp.frontend.fileinfomgt;

import app.admin.Checks;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.io.File;
import java.util.regex.Pattern;

public final class FileInfoValidator {

    private static final Pattern FILE_NAME_PATTERN = Pattern.compile("^((\\/[A-Za-z0-9-]+)*)\\/([A-Za-z0-9]+[A-Za-z0-9-.]+)+[^.\\/]$");

    public static void validateUncompressedSize(final long fileSize, final File file) {
        // 1048576 bytes is 1 MiB; a size exactly equal to it still passes.
        final long sizeLimit = 1048576L;
        DictionaryUtils.checkArgumentWithMessage(fileSize <= sizeLimit,
            "Uncompressed file size cannot exceed: " + DictionaryUtils.formatByteCount(sizeLimit, true) + " - file: " + file);
    }

    public static void validateCompressedSize(final byte[] content) {
        // First rejects zero-length content, then anything longer than 307200 bytes (300 KiB).
        DictionaryUtils.checkArgumentWithMessage(Checks.length(content) > 0, "empty bytes");
        final int contentSizeLimit = 307200;
        DictionaryUtils.checkArgumentWithMessage(Checks.length(content) <= contentSizeLimit, "Compressed file size cannot exceed: "
            + DictionaryUtils.formatByteArraySize(content, true));
    }


}
