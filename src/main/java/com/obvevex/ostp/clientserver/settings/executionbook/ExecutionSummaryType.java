package com.obvevex.ostp.clientserver.settings.executionbook;

/**
 * What a group of the execution book sums up its executions to.
 */
public enum ExecutionSummaryType {
    /**
     * Java serializes enum constants by name, so renaming one breaks older streams.
     */
    TOTAL,
    AVERAGE_PRICE
}
