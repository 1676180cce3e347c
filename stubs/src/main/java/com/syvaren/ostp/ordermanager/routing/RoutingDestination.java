package com.syvaren.ostp.ordermanager.routing;

import java.io.Serializable;

/**
 * Stand-in for the order manager's routing destination, which is outside code that cannot be had
 * here. The callers only hold destinations in arrays, so it carries nothing.
 */
public class RoutingDestination implements Serializable {

    private static final long serialVersionUID = 1L;
}
