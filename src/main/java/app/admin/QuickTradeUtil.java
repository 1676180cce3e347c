package app.admin;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javafx.scene.paint.Color;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.obvevex.ostp.configuration.ConfigurationSource;

/**
 * The Class QuickTradeUtil.
 */
public final class QuickTradeUtil {

  @SuppressWarnings("unused")
  private static final Logger log = LoggerFactory.getLogger(QuickTradeUtil.class);
  private static final Map<String, String> orderMappings = new HashMap<>();

  private QuickTradeUtil() {
  }

  /**
   * Gets the ladder url.
   *
   * @param configSource the config source
   * @return the ladder url
   * @throws MalformedURLException the malformed url exception
   */
  public static URL getLadderUrl(ConfigurationSource configSource) throws MalformedURLException {
    return (URL) configSource.getProperty(URL.class, "ladderURL", new URL("https://ladder.example/quicktrade"));
  }

  /**
   * To hex.
   *
   * @param color the color
   * @return the string
   */
  public static String toHex(Color color) {
    // Components are 0..1 doubles scaled to 0..255, e.g. red 1.0 gives FF, 0.5 gives 7F after
    // truncation.
    return color == null ? null : String.format("#%02X%02X%02X", (int) (color.getRed() * 255), (int) (color.getGreen() * 255),
        (int) (color.getBlue() * 255));
  }

  /**
   * Parses the color.
   *
   * @param color the color
   * @return the color
   */
  public static Color parseColor(String color) {
    // Color.web throws IllegalArgumentException for text it cannot parse; null passes through as
    // null.
    return color == null ? null : Color.web(color);
  }

}
