package com.syvaren.ostp.ordermanager.routing;

import java.io.Serializable;

/**
 * Stand-in for the order manager's routing destination, which is outside code that cannot be had
 * here. The callers only hold destinations in arrays, so it carries its name alone.
 */
public class RoutingDestination implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;

    public RoutingDestination(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
