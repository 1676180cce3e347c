package app.admin;

import java.awt.Color;

/**
 * Named dark colours. Text drawn on them is white (OrderDisplayUtil).
 */
public final class Palette {

    private Palette() {
    }

    /**
     * Any colour added here must suit the white text drawn over it.
     */
    public static final Color NAVY = new Color(0, 0, 128);

    public static final Color DARK_RED = new Color(139, 0, 0);
}
