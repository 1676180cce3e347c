package app.admin;

/**
 * Char lookup over the XTypeTable
 * @see CharMapper
 */
public final class XFieldLookup extends CharMapper {

  private static final XFieldLookup instance;

  static {
    // One shared instance, built at class load over a new XTypeTable.
    instance = new XFieldLookup();
  }

  private XFieldLookup() {
    super(new XTypeTable());
  }

  public static XFieldLookup getInstance() {
    return instance;
  }

}
