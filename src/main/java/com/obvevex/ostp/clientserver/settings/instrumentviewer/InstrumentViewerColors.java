package com.obvevex.ostp.clientserver.settings.instrumentviewer;

import java.awt.Color;

/**
 * These are shared colour constants. Color objects cannot be changed, so they can be shared safely
 * across instances.
 */
public interface InstrumentViewerColors extends Cloneable {
    public final static Color PALE_CYAN = new Color(160, 240, 240);
    public final static Color SOFT_RED = new Color(255, 100, 100);
    public final static Color MINT_GREEN = new Color(17, 255, 170);
}
