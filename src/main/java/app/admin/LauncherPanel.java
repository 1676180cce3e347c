/*
 * Lays out the launcher window's content: a background image above a status area with a step
 * description and a 0–100 progress bar. It takes progress callbacks from any thread and hands each
 * widget update to ThreadUtil.runLater. The frame, title and icon are kept for the code that shows
 * the window.
 */
package app.admin;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Window content shown while the launcher checks for updates: the background image from the
 * server with the current step and a progress bar under it. FrameShower puts it in its frame.
 */
final class LauncherPanel extends JPanel implements ProgressListener
{
  private static final long serialVersionUID = 1L;

  static final Logger logger = LoggerFactory.getLogger(LauncherPanel.class);

  final JFrame frame = new JFrame();
  final String title;
  final ImageIcon frameIcon;

  private final JProgressBar progressBar = new JProgressBar(0, 100);
  /**
   * Starts as a single space, so the label keeps one line's height before the first description
   * arrives.
   */
  private final JLabel descriptionLabel = new JLabel(" ");

  LauncherPanel(String title, ImageIcon frameIcon, ImageIcon background)
  {
    super(new BorderLayout());
    this.title = title;
    this.frameIcon = frameIcon;

    final ImagePanel imagePanel = new ImagePanel(background == null ? null : background.getImage());
    // Without an image, or when its width is unknown (getIconWidth gives -1 while the image is not
    // loaded), the image area falls back to 500 by 250 pixels.
    imagePanel.setPreferredSize(background == null || background.getIconWidth() <= 0
      ? new Dimension(500, 250)
      : new Dimension(background.getIconWidth(), background.getIconHeight()));

    final JPanel statusPanel = new JPanel(new BorderLayout(5, 5));
    statusPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    statusPanel.add(descriptionLabel, BorderLayout.NORTH);
    statusPanel.add(progressBar, BorderLayout.SOUTH);

    add(imagePanel, BorderLayout.CENTER);
    add(statusPanel, BorderLayout.SOUTH);
  }

  @Override
  public final void setPercent(int percent)
  {
    // Values outside 0–100 are clamped by the bar's model, e.g. 120 shows a full bar.
    ThreadUtil.runLater(() -> progressBar.setValue(percent));
  }

  @Override
  public final void setDescription(String description)
  {
    // Logs the text HTML-encoded on the caller's thread before the label update is queued.
    logger.info(Sanitizer.encodeForHtml(description));
    ThreadUtil.runLater(() -> descriptionLabel.setText(description));
  }
}
