package app.admin;

/**
 * Char lookup over the NTypeTable
 * @see CharMapper
 */
public final class NFieldLookup extends CharMapper {

  private static final NFieldLookup instance;

  static {
    // One shared instance, built at class load over a new NTypeTable.
    instance = new NFieldLookup();
  }

  private NFieldLookup() {
    super(new NTypeTable());
  }

  public static NFieldLookup getInstance() {
    return instance;
  }

}
