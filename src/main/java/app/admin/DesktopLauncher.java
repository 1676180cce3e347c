/*
 * Opens a local file or a URL through the platform desktop browser. Both public entry points catch
 * every exception and send it to one shared handler. That handler writes the error to the log and
 * also shows it in a dialog, so a failed launch never reaches the caller.
 */
package app.admin;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;

import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DesktopLauncher
{
  private DesktopLauncher() { }

  public static void browseFile(final File file)
  {
    try
    {
      Desktop.getDesktop().browse(file.toURI());
    }
    catch (Exception ex)
    {
      reportLaunchFailure(ex, file.toURI().toString());
    }
  }

  public static void browseUrl(final String url)
  {
    try
    {
      // A URL that Checks.toUri cannot parse throws here and is reported through the same handler
      // as a failed browse.
      final URI uri = Checks.toUri(url);
      final Desktop desktop = Desktop.getDesktop();

      desktop.browse(uri);
    }
    catch (Exception ex)
    {
      reportLaunchFailure(ex, url);
    }
  }

  private static void reportLaunchFailure(Exception ex, String item)
  {
    // The item is HTML-encoded before it goes into the message, because the same text is shown in
    // a Swing dialog.
    final String errorText = "Failed to launch: " + Sanitizer.encodeForHtml(item);

    logger.error(errorText, ex);

    ErrorDialog.showErrorDialog(JOptionPane.getRootFrame(), "Error", errorText, ex);
  }

  private static final Logger logger = LoggerFactory.getLogger(DesktopLauncher.class);
}
