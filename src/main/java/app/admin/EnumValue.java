package app.admin;

/**
 * A setting value chosen from a fixed list, stored by its constant name. No setting of this kind
 * is declared here, so the list is empty and every stored name is unknown.
 */
public enum EnumValue {
}
