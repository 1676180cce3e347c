/*
 * Callback receiving credentials and a StatusPanel; may throw MalformedURLException.
 */
package app.admin;

import java.net.MalformedURLException;

public interface ConnectionListener
{
   void handleRequest(Credentials credentials, StatusPanel statusPanel) throws MalformedURLException;
}
