package app.admin;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter that shows folders and the files whose extension is one of the given
 * ones. Extensions are compared without regard to case, so "HTM" also accepts "a.htm".
 */
public final class ExtensionFileFilter extends FileFilter {

    private final Set<String> extensions = new LinkedHashSet<>();

    /**
     * Null until setDescription is called; getDescription returns it as it is.
     */
    private String description;

    public ExtensionFileFilter(String extension) {
        addExtension(extension);
    }

    public final void addExtension(String extension) {
        // Lower-casing with the root locale keeps matching independent of the default locale; an
        // extension added twice is kept once.
        extensions.add(extension.toLowerCase(Locale.ROOT));
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    @Override
    public final String getDescription() {
        return description;
    }

    @Override
    public final boolean accept(File f) {
        // Folders always pass so the chooser can still open them.
        if (f.isDirectory()) {
            return true;
        }
        final String ext = getExtension(f);
        return ext != null && extensions.contains(ext);
    }

    /**
     * The lower-cased text after the last dot of the file name, or null when there is none, by the
     * rule of TraderSettingsImporter.
     */
    public static String getExtension(File f) {
        return TraderSettingsImporter.getExtension(f);
    }
}
