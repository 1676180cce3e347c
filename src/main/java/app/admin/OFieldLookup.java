package app.admin;

/**
 * Char lookup over the OTypeTable
 * @see CharMapper
 */
public final class OFieldLookup extends CharMapper {

  private static final OFieldLookup instance;

  static {
    // One shared instance, built at class load over a new OTypeTable.
    instance = new OFieldLookup();
  }

  private OFieldLookup() {
    super(new OTypeTable());
  }

  public static OFieldLookup getInstance() {
    return instance;
  }

}
