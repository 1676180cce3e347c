package app.admin;

/**
 * Char lookup over the CTypeTable
 * @see CharMapper
 */
public final class CharFieldLookup extends CharMapper {

  private static final CharFieldLookup instance;

  static {
    // One shared instance, built at class load over a new CTypeTable.
    instance = new CharFieldLookup();
  }

  private CharFieldLookup() {
    super(new CTypeTable());
  }

  public static CharFieldLookup getInstance() {
    return instance;
  }

}
