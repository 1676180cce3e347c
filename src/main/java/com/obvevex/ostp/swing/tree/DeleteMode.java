package com.obvevex.ostp.swing.tree;

/**
 * How a tree node may be deleted.
 */
public enum DeleteMode {
    NONE, SINGLE
}
