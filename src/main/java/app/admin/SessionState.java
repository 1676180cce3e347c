/*
 * Session states; LOGICAL_CONNECTED gates sending, and disconnect sets SHUTDOWN.
 */
package app.admin;

public enum SessionState
{
   PHYSICAL_CONNECTED,
   PHYSICAL_DISCONNECTED,
   LOGICAL_CONNECTED,
   LOGICAL_DISCONNECTED,
   SHUTDOWN
}
