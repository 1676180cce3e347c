package app.admin;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/** Panel that paints an image scaled to its size. */
public final class ImagePanel extends JPanel {
    /** out serialized Version ID. */
    private static final long serialVersionUID = -876144899782917817L;

    /** our image. */
    private final Image image;

    /**
     * Constructor.
     *
     * @param im the background image
     */
    public ImagePanel(final Image im) {
        super();
        this.image = im;
    }

    @Override
    public void paintComponent(final Graphics g) {
        // Null image paints nothing, and the background is not painted either. The image is
        // stretched to the panel size, ignoring aspect ratio.
        if (image != null) {
            g.drawImage(image, 0, 0, this.getWidth(), this.getHeight(), this);
        }
    }
}
