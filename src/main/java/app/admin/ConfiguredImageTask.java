/*
 * Supplies the download location for an image from the root configuration. getUrl looks up
 * configKey on every call and falls back to defaultValue when the key is not set, such as
 * images/company-icon.gif for Image.Icon.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.configuration.ConfigurationRegistry;
import com.obvevex.ostp.configuration.ConfigurationSource;

final class ConfiguredImageTask extends InMemoryDownloadTask
{

  private String configKey;
  private String defaultValue;

  ConfiguredImageTask(BootLauncherTask owner, String description, String configKey, String defaultValue)
  {
    super(description);
    this.configKey = configKey;
    this.defaultValue = defaultValue;
  }

  public final String getUrl()
  {
    DictionaryUtils.getInstance();
    final ConfigurationSource appcfg = ConfigurationRegistry.getRoot();
    String url = (String) appcfg.getValue(String.class, configKey, defaultValue);
    return url;
  }

}
