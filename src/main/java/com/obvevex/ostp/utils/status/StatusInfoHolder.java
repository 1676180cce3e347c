/*
 * Holds one StatusInfo in a Serializable wrapper; the field is set once by the constructor and
 * only read afterwards.
 */
package com.obvevex.ostp.utils.status;

import java.io.Serializable;

/**
 * Carries a node status inside a message.
 */
public final class StatusInfoHolder implements Serializable {

    private static final long serialVersionUID = 1L;

    private final StatusInfo statusInfo;

    public StatusInfoHolder(StatusInfo statusInfo) {
        this.statusInfo = statusInfo;
    }

    public StatusInfo getStatusInfo() {
        return statusInfo;
    }
}
