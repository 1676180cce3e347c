/*
 * Sign-in frame: openUrl remembers an address and opens it in the system browser, the button opens
 * the remembered address again, and handleLoginComplete replaces the prompt with a starting
 * message.
 */
package app;

import app.admin.AppConfig;
import app.admin.DesktopLauncher;
import app.admin.FrameIcons;
import app.admin.ThreadUtil;

import com.obvevex.ostp.configuration.ConfigurationSource;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Shown while the user signs in through the system browser: says so, and can open the sign-in
 * page again. Closing it ends the program.
 */
public final class LoginWindow extends JFrame
{
  private static final long serialVersionUID = 1L;

  private final JLabel messageLabel = new JLabel(" ", SwingConstants.CENTER);
  /**
   * Written by openUrl and read by the button's listener on the event thread; volatile makes the
   * latest address visible there.
   */
  private volatile String pageUrl;

  public LoginWindow(AppConfig appType, ConfigurationSource config)
  {
    super(appType.getAppName() + " - Sign in");
    FrameIcons.setFrameIconFromConfig(LoginWindow.class, this, "icon.url", "images/company_icon.png", config);

    messageLabel.setText("Please sign in to " + appType.getAppName() + " in your web browser.");
    messageLabel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));

    final JButton reopenButton = new JButton("Open the sign-in page again");
    reopenButton.addActionListener(event -> {
      // Before the first openUrl call there is no address, so the button does nothing.
      if (pageUrl != null)
      {
        DesktopLauncher.browseUrl(pageUrl);
      }
    });
    final JPanel buttons = new JPanel(new FlowLayout());
    buttons.add(reopenButton);

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(messageLabel, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    // Packing first gives the frame its final size, so setLocationRelativeTo(null) centres that
    // size on the screen.
    pack();
    setLocationRelativeTo(null);
  }

  /** Opens the page in the system browser. */
  public final void openUrl(String url)
  {
    // Stored before the browser is opened, so the button can reopen the same page later.
    pageUrl = url;
    DesktopLauncher.browseUrl(url);
  }

  public final void handleLoginComplete()
  {
    ThreadUtil.runLater(() -> messageLabel.setText("Signed in, starting..."));
  }
}
