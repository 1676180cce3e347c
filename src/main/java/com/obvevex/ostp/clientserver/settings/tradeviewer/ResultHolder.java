package com.obvevex.ostp.clientserver.settings.tradeviewer;

import java.io.Serializable;

/**
 * The result of monitoring one contract.
 */
public class ResultHolder implements Serializable {

    /**
     * With a fixed UID, fields can be added later and older streams still read.
     */
    private static final long serialVersionUID = 1L;
}
