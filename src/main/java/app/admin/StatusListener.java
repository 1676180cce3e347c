package app.admin;

import java.util.EventListener;

/**
 * Listener notified of status changes.
 */
public interface StatusListener extends EventListener {

  public void onStatusChanged(boolean status, int sourceListId);
}
