/*
 * Callback given the old and new SessionState when the state changes.
 */
package app.admin;

public interface SessionStateListener
{
   void onStateChanged( SessionState oldState, SessionState newState );
}
