/*
 * Hosts the file information manager inside an admin tab. The constructor builds a FileInfoPanel
 * from the static data server and the company icon, places it in the centre of a BorderLayout and
 * registers it as a property change listener on this panel. If any step throws, an error dialog is
 * shown and the error is logged.
 */
package app.admin;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.frontend.fileinfomgt.FileInfoPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The File Manager Panel
 */
public final class FileManagerPanel extends JPanel {

    private static final long serialVersionUID = -5955159363007783290L;

    private static final Logger LOG = LoggerFactory.getLogger(WorkspaceManagerPanel.class);

    private final JLabel title = DictionaryUtils.createLabel("File Manager");

    private final JPanel contentPanel = new JPanel();

    private FileInfoPanel fileInfoPanel;

    /**
     * Creates the File Manager Panel.
     */
    public FileManagerPanel() {
        setLayout(new BorderLayout());
        try {
            fileInfoPanel = new FileInfoPanel(AdminTool.getStaticDataServer(), AdminTool.getInstance().getCompanyIcon());
            contentPanel.setLayout(new BorderLayout());
            contentPanel.add(title, BorderLayout.NORTH);
            add(fileInfoPanel, BorderLayout.CENTER);

            // Property changes fired on this panel are passed on to fileInfoPanel.
            this.addPropertyChangeListener(fileInfoPanel);
        } catch (final Exception ex) {
            final String msg = "Error loading file info manager: " + ex.getLocalizedMessage();
            ErrorDialog.showErrorDialog(null, "Error", msg, ex);
            LOG.error(msg, ex);
        }
    }
}
