/*
 * A lowered bevel border that reserves a fixed 10-pixel margin on every side.
 */
package app.admin;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.border.BevelBorder;

final class InsetBevelBorder extends BevelBorder {
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     */
    InsetBevelBorder(final int bevelType) {
        super(BevelBorder.LOWERED);
    }

    @Override
    public Insets getBorderInsets(final Component c) {
        // The inset ignores the component, so every bordered component gets the same padding.
        return new Insets(10, 10, 10, 10);
    }
}
