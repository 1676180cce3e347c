package com.sungard.valdilator.rpc;

/**
 * Stand-in for the Valdilator RPC exception checks, which are outside code that cannot be had
 * here: the exception classes a service may send back to its clients.
 */
public final class ExceptionChecks {

    private ExceptionChecks() {
    }

    /**
     * A server may send exceptions, not errors or other throwables.
     */
    public static void requireServerExceptionClass(Class type) {
        if (!Exception.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException("not a server exception class: " + type);
        }
    }
}
