/*
 * A single EnumLookup over GroupingScope, created eagerly when the class loads and shared through
 * getInstance.
 */
package app.admin;

public final class TradeTypeCache extends EnumLookup {

private static final TradeTypeCache instance = new TradeTypeCache();

private TradeTypeCache() {
    super(GroupingScope.class);
}

public static TradeTypeCache getInstance() {
    return instance;
}
}
