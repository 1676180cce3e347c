/*
 * Binds the trader-settings import hooks to a static data server given at construction, so group
 * lookup, saving keys under a section and deleting configs each become one server call, made in
 * the order the base importSettings drives them.
 */
package app.admin;

import com.obvevex.ostp.clientserver.failover.ConnectionObjectConfig;
import com.obvevex.ostp.clientserver.price.PriceServiceConfig;
import com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF;
import com.obvevex.ostp.clientserver.user.TraderGroup;
import com.obvevex.ostp.clientserver.user.TraderINIKey;

import java.util.List;

import lombok.SneakyThrows;

public final class StaticDataTraderSettingsImporter extends TraderSettingsImporter {

  private final StaticDataServerIF server;

  /**
   * Instantiates a new static data trader settings importer.
   *
   * @param server the server
   */
  public StaticDataTraderSettingsImporter(final StaticDataServerIF server) {
    this.server = server;
  }

  /*
   * (non-Javadoc)
   * @see app.admin.TraderSettingsImporter#saveValues(com.obvevex.ostp.clientserver.user.TraderINIKey[], java.lang.String)
   */
  @Override
  protected final void saveValues(final TraderINIKey[] tik, final String section) {
    server.saveINIValues(section, tik, 1);
  }

  /*
   * (non-Javadoc)
   * @see app.admin.TraderSettingsImporter#getTraderGroups()
   */
  @Override
  @SneakyThrows
  protected final TraderGroup[] getTraderGroups() {
    // SneakyThrows lets checked exceptions from the server call propagate although the overriding
    // signature declares none.
    return server.getTraderGroups();
  }

  /*
   * (non-Javadoc)
   * @see app.admin.TraderSettingsImporter#deleteConfigs(java.util.List)
   */
  @Override
  protected final void deleteConfigs(final List list) {
    // The base class passes PriceServiceConfig objects and only calls this when the list is
    // non-empty; the typed array is cast to its ConnectionObjectConfig supertype for the server
    // call.
    server.deleteConnectionObjects((ConnectionObjectConfig[]) list.toArray(new PriceServiceConfig[list.size()]));
  }
}
