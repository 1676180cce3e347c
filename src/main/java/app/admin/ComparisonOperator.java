/*
 * Comparisons InequalityValidator applies between a checked value and its bound.
 */
package app.admin;

public enum ComparisonOperator {


    GREATER_OR_EQUALS,

    GREATER_THAN,

    LESS_OR_EQUALS,

    LESS_THAN
}
