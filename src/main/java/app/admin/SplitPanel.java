/*
 * Split pane that defers proportional divider calls made before it is first drawn, because
 * JSplitPane computes a proportional location from its current size, which is zero until the pane
 * is laid out.
 */
package app.admin;

import java.awt.Graphics;

import javax.swing.JSplitPane;

// Holds back a proportional divider location until the first paint.
public final class SplitPanel extends JSplitPane
{
    private static final long serialVersionUID = 1L;
    private boolean locationPending;
    private boolean painted;
    private double dividerLocation;
    
    public SplitPanel(final int orientation) {
        super(orientation);
    }
    
    @Override
    public final void setDividerLocation(final double proportionalLocation) {
        // Before the first paint only the last requested proportion is kept; the int overload of
        // setDividerLocation is not intercepted.
        if (!this.painted) {
            this.locationPending = true;
            this.dividerLocation = proportionalLocation;
        }
        else {
            super.setDividerLocation(proportionalLocation);
        }
    }
    
    @Override
    public final void paint(final Graphics g) {
        if (!this.painted) {
            if (this.locationPending) {
                // Applied just before the first super.paint so the divider is placed using the
                // laid-out size; painted is set even when nothing was pending, so later calls go
                // straight to JSplitPane.
                super.setDividerLocation(this.dividerLocation);
            }
            this.painted = true;
        }
        super.paint(g);
    }
}
