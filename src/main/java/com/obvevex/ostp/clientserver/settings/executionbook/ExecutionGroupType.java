package com.obvevex.ostp.clientserver.settings.executionbook;

/**
 * What the execution book groups executions by.
 */
public enum ExecutionGroupType {
    /**
     * Java serializes enum constants by name, so renaming one breaks older streams.
     */
    CONTRACT,
    ACCOUNT,
    TRADER
}
