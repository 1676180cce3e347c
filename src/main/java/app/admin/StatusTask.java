package app.admin;

import javax.swing.UIManager;

/** Shows a message on the login status line, in the error colour for errors. */
final class StatusTask implements Runnable
{
  private final StatusPanel owner;
  private final boolean error;
  private final String text;

  StatusTask(StatusPanel owner, boolean error, String text)
  {
    this.owner = owner;
    this.error = error;
    this.text = text;
  }

  @Override
  public final void run()
  {
    // The colour is set on every run, so a normal message after an error goes back to the look and
    // feel's label colour.
    owner.statusLabel.setForeground(error ? StatusPanel.errorColor : UIManager.getColor("Label.foreground"));
    owner.statusLabel.setText(text);
  }
}
