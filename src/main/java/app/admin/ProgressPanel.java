/*
 * Lays out a status label above a progress bar that runs from 0 to 100, and hands out both
 * components so callers can update them directly.
 */
package app.admin;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/** Status bar of the login window: a message line above a progress bar. */
final class ProgressPanel extends JPanel
{
  private static final long serialVersionUID = 1L;

  private final JProgressBar progressBar = new JProgressBar(0, 100);
  /**
   * Starts as a single space rather than empty, so the label keeps its text height and the layout
   * does not jump when the first message is set.
   */
  private final JLabel statusLabel = new JLabel(" ");

  ProgressPanel()
  {
    super(new BorderLayout(5, 5));
    setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    progressBar.setStringPainted(false);
    add(statusLabel, BorderLayout.NORTH);
    add(progressBar, BorderLayout.SOUTH);
  }

  final JProgressBar getProgressBar()
  {
    return progressBar;
  }

  final JLabel getStatusLabel()
  {
    return statusLabel;
  }

  final void setMessage(String message)
  {
    statusLabel.setText(message);
  }
}
