package app.admin;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/** Trailing-aligned label with white text on a gray or highlighted background. */
public final class ColoredLabel extends JLabel {
    /** serialized version UID. */
    private static final long serialVersionUID = 8512048130862506306L;
    /** the highlight color. */
    private static final Color highlightColor = Color.decode("0xFF7D23");

    /** constructor. */
    public ColoredLabel(final String string, final int mid) {
        super(string, null, SwingConstants.TRAILING);
        super.setOpaque(true);
        super.setBackground(Color.GRAY);
        super.setForeground(Color.WHITE);
    }

    /** constructor. */
    public ColoredLabel(final String string, final int mid, final boolean requires) {
        super(string, null, SwingConstants.TRAILING);
        super.setOpaque(true);
        // requires selects the highlight background; the mid argument is unused in both
        // constructors.
        super.setBackground(requires ? highlightColor : Color.GRAY);
        super.setForeground(Color.WHITE);
    }
}
