package app.admin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.syvaren.dictionary.util.DictionaryUtils;

import lombok.SneakyThrows;

public final class ExtractZipTask extends BaseTask {

    private final String outputKey;

    public ExtractZipTask(final String name, final String outputKey) {
        super(name);
        DictionaryUtils.requireVisibleText(outputKey);
        this.outputKey = outputKey;
    }

    @Override
    @SneakyThrows
    protected final boolean doExecute(
            final AttributeMap context,
            final ProgressListener progressListener) {
        // Opens the zip from "WRITE_FILE" and extracts it to a sibling directory named after the
        // zip's canonical path plus "-dir". For example, /cache/jre.zip goes to
        // /cache/jre.zip-dir. That directory is published under outputKey.
        ZipFile zipFile = null;
        try {
            File zip = context.getFile("WRITE_FILE");
            zipFile = new ZipFile(zip);

            File targetDir = new PathResolver().canonicalizePath(zip.getCanonicalPath() + "-dir", false);
            // The target is published before extraction starts, so it is set even if extraction
            // later fails.
            context.put(outputKey, targetDir);

            // delete any previous extraction
            FileUtil.deleteDirectory(targetDir.getAbsolutePath());
            final Enumeration<?> zipFileEntries = zipFile.entries();

            // we are only interested in total progress here; we report progress percent based on bytes extracted / total zip file size
            final long totalEntrySizeOnDisk = zip.length();
            int totalBytesExtractedSoFar = 0;

            while (zipFileEntries.hasMoreElements()) {
                final ZipEntry entry = (ZipEntry) zipFileEntries.nextElement();
                final String currentEntry = entry.getName();

                File destFile = new File(targetDir, currentEntry);

                File destinationParent = destFile.getParentFile();

                // Make sure that the file that will be extracted will be inside the target directory. Prevents Zip Slip.
                String destDirPath = targetDir.getCanonicalPath();
                String destFilePath = destFile.getCanonicalPath();

                // The separator is appended so a sibling like "jre.zip-dir2" does not pass as a
                // path inside "jre.zip-dir".
                if (!destFilePath.equals(destDirPath) && !destFilePath.startsWith(destDirPath + File.separator)) {
                    throw new IOException("The zip contains an entry that would be extracted outside of the target directory: " + currentEntry);
                }

                // create the parent directory structure if needed
                destinationParent.mkdirs();

                // Directory entries write nothing; their folders come into being only through
                // mkdirs on the parents of the files inside them.
                if (!entry.isDirectory()) {
                    try (BufferedInputStream is = new BufferedInputStream(zipFile.getInputStream(entry));
                         FileOutputStream fos = new FileOutputStream(destFile);
                         BufferedOutputStream dest = new BufferedOutputStream(fos, 2048)) {
                        // write the current file to disk
                        final byte[] bs = new byte[2048];

                        // size of the compressed zip file on disk - used to report progress; relative size of compressed file to total zip file size
                        final long entrySizeOnDisk = entry.getCompressedSize();

                        // bytes extracted so far for this entry
                        long bytesReadForEntry = 0;

                        // size of the current entry, -1 if unknown - used to report progress
                        final long entrySize = entry.getSize();
                        int read;

                        // read until -1 is returned
                        while ((read = is.read(bs, 0, 2048)) != -1) {
                            bytesReadForEntry += read;

                            // write what was read to the file
                            dest.write(bs, 0, read);

                            // update the progress percentage and caption using the size of the
                            // uncompressed source file over the size of this entry on disk
                            if (entrySize != -1) {
                                // This scales the entry's uncompressed fraction onto its
                                // compressed share. For example, reading 500 of 1000 bytes gives
                                // 50%, and 50% of a 400-byte compressed entry adds 200 to the
                                // running total.
                                reportExtractProgress(bytesReadForEntry,
                                        entrySize,
                                        totalBytesExtractedSoFar + (long) (CompositeTask.percentOf(bytesReadForEntry, entrySize) * entrySizeOnDisk / 100D),
                                        totalEntrySizeOnDisk,
                                        progressListener,
                                        entry.getName());
                            }
                        }

                        dest.flush();

                        // After the entry finishes, its full compressed size is added so the next
                        // entry starts from the right base.
                        totalBytesExtractedSoFar += entrySizeOnDisk;

                        // now that this entry is extracted, report progress based on size of this entry on disk over the total size
                        // of all content to be extracted
                        reportExtractProgress(bytesReadForEntry, entrySize, totalBytesExtractedSoFar, totalEntrySizeOnDisk, progressListener, entry.getName());
                    }
                }
            }
        } finally {
            LineReader.closeQuietly(zipFile);
        }

        return true;
    }

    /**
     * The description shows overall progress first and then per-entry progress; the percent uses
     * only the overall figures.
     */
    private static void reportExtractProgress(
            final long currentEntryBytes,
            final long entrySize,
            final long resultBytes,
            final long targetBytes,
            final ProgressListener progressListener,
            final String name) {

        StringBuilder sb = new StringBuilder();
        sb.append(formatProgress(resultBytes, targetBytes, "Extracting JRE: "));
        sb.append(formatProgress(currentEntryBytes, entrySize, " - " + name + ": "));

        progressListener.setDescription(sb.toString());
        progressListener.setPercent(CompositeTask.percentOf(resultBytes, targetBytes));
    }

    /**
     * Builds the prefix followed by "current/total", with both counts formatted by
     * formatByteCount.
     */
    public static String formatProgress(final long currentEntryBytes, final long entrySize, final String prefix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);

        // show the formatted byte count so far over the total
        StringBuilder append = sb.append(DictionaryUtils.formatByteCount(currentEntryBytes, true));
        StringBuilder append1 = append.append("/");
        String formatByteCount = DictionaryUtils.formatByteCount(entrySize, true);
        append1.append(formatByteCount);
        return sb.toString();
    }
}
