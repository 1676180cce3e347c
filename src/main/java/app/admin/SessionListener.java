/*
 * SessionStateListener that also gets byte arrays through receive.
 */
package app.admin;

public interface SessionListener extends SessionStateListener
{
   void receive( byte[] bytes );
}
