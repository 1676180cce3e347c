package app.admin;

import java.awt.Cursor;

import javax.swing.SwingWorker;

/**
 * Hands the credentials to the status panel's connection listener off the event thread; a failure
 * is shown on the panel. The wait cursor goes when it is done.
 */
final class LoginWorker extends SwingWorker<Object, Object>
{
  private final StatusPanel statusPanel;
  private final Credentials credentials;

  LoginWorker(StatusPanel statusPanel, Credentials credentials)
  {
    this.statusPanel = statusPanel;
    this.credentials = credentials;
  }

  @Override
  protected final Object doInBackground()
  {
    // Failures are caught here, so they are logged and shown on the panel instead of being left in
    // the worker's result.
    try
    {
      statusPanel.context.handleRequest(credentials, statusPanel);
    }
    catch (Exception ex)
    {
      StatusPanel.log.error("login failed for " + credentials, ex);
      statusPanel.showStartupError(ex.getMessage());
    }
    return null;
  }

  @Override
  protected final void done()
  {
    // done runs on the event thread after both success and failure, so the wait cursor always
    // goes.
    statusPanel.setCursor(Cursor.getDefaultCursor());
  }
}
