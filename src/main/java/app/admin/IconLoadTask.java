/*
 * Turns the bytes an InMemoryDownloadTask put into the shared context into an ImageIcon stored
 * under iconKey. It must therefore run after that download, in the same context.
 */
package app.admin;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.swing.ImageIcon;

final class IconLoadTask extends BaseTask {

    private String iconKey;
    IconLoadTask(BootLauncherTask launcherTask, String name, String iconKey) {
        super(name);
        this.iconKey = iconKey;
    }

    @Override
    protected final boolean doExecute(
            final AttributeMap context,
            final ProgressListener progressListener) {
        byte[] bytes = (byte[]) context.get(InMemoryDownloadTask.fileBytesKey);
        InputStream is = new ByteArrayInputStream(bytes);
        ImageIcon icon = UiResources.readIcon(BootLauncherTask.class, is, null);
        context.put(iconKey, icon);
        return true;
    }
}
