/*
 * Range modes for RangeValidator: inside or outside, with or without the endpoints.
 */
package app.admin;

public enum RangeType {

    INSIDE_INCLUSIVE,

    OUTSIDE_INCLUSIVE,

    INSIDE_EXCLUSIVE,

    OUTSIDE_EXCLUSIVE
}
