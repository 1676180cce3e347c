package com.obvevex.ostp.clientserver.settings.instrumentviewer;

import java.io.Serializable;

/**
 * The saved label of one row of an instrument viewer tab.
 */
public class InstrumentViewerRowSettings implements Serializable {

    /**
     * With a fixed UID, fields can be added later and older streams still read.
     */
    private static final long serialVersionUID = 1L;
}
