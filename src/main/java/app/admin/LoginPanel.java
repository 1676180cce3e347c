/*
 * Builds a bordered panel with a large, centred status label and a clickable link label below it.
 * A click opens the URL last passed to showLink through DesktopLauncher, and does nothing while no
 * URL is set.
 */
package app.admin;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/** Content of the login window: the login state in large type and, once known, a source link. */
final class LoginPanel extends JPanel
{
  private static final long serialVersionUID = 1L;

  /**
   * A single space rather than empty text keeps each label one line tall before any real text
   * arrives.
   */
  private final JLabel statusLabel = new JLabel(" ", SwingConstants.CENTER);
  private final JLabel linkLabel = new JLabel(" ", SwingConstants.CENTER);
  private URL link;

  LoginPanel()
  {
    super(new BorderLayout());
    setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
    statusLabel.setFont(UiFonts.helveticaTitleFont);
    linkLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    linkLabel.addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseClicked(MouseEvent e)
      {
        if (link != null)
        {
          DesktopLauncher.browseUrl(link.toString());
        }
      }
    });
    add(statusLabel, BorderLayout.CENTER);
    add(linkLabel, BorderLayout.SOUTH);
  }

  final void showLink(URL url)
  {
    link = url;
    // The anchor only styles the text; it is the mouse listener, not the href, that opens the
    // link.
    linkLabel.setText(url == null ? " " : "<html><a href=\"\">" + Sanitizer.encodeForHtml(url.toString()) + "</a></html>");
  }

  final void setStatus(String text)
  {
    ThreadUtil.runLater(() -> statusLabel.setText(text));
  }
}
