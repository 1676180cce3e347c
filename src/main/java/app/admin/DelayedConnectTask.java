/*
 * Task started by ClientSession.start2. It waits one second, then disconnects the session's
 * transport, logging any failure, including interruption, instead of throwing.
 */
package app.admin;

final class DelayedConnectTask implements Runnable
{
   private ClientSession session;

   DelayedConnectTask( ClientSession session )
   {
      this.session = session;
   }

   @Override
   public final void run()
   {
      try {
         Thread.sleep( 1000L );
         this.session.clientTransport.disconnect();
      }
      catch( Exception e ) {
         ClientSession.LOG.error( e.getMessage(), e );
      }

   }
}
