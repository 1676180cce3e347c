/*
 * MessageHandler that passes each message to the session's send only while the session is
 * LOGICAL_CONNECTED.
 */
package app.admin;

import java.io.IOException;

final class SessionMessageHandler extends MessageHandler
{
   private ClientSession session;

   SessionMessageHandler( ClientSession session )
   {
      this.session = session;
   }

   @Override
   protected final void handleMessage( Envelope message ) throws IOException, InterruptedException
   {
      // The cast runs before the state check, so an envelope that is not a ClientMessage throws
      // ClassCastException whatever the state.
      ClientMessage msg = (ClientMessage)message;
      if( this.session.stateMachine.getStatus() != SessionState.LOGICAL_CONNECTED )
      {
         throw new IllegalStateException( "session not established" );
      }
      else
      {
         this.session.send( msg );
      }
   }
}
