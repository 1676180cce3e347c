/*
 * Keys of a TradeContext's map, each carrying a label string in its package-visible name field.
 */
package app.admin;

public enum ContextKey {
    GLCONTRACT("GLContract"),
    EXCHANGE("Exchange"),
    GROUP("Group"),
    INSTRUMENT("Instrument"),
    STRATEGY("Strategy"),
    SUBTRADE_TYPE("Type");

    final String name;

    private ContextKey(final String name) {
        this.name = name;
    }
}
