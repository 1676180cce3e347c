/*
 * HeartbeatTarget that ClientSession registers with the HeartbeatManager. It sends heartbeats
 * through the session only while the session is LOGICAL_CONNECTED.
 */
package app.admin;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

final class HeartbeatSender implements HeartbeatTarget
{
   private final AtomicLong counter;
   private SessionConfig config;
   private ClientSession session;

   HeartbeatSender( ClientSession session, SessionConfig config )
   {
      this.session = session;
      this.config = config;
      this.counter = new AtomicLong( 0L );
   }

   @Override
   public final long getId()
   {
      // Returns 0, 1, 2 and so on. AtomicLong gives concurrent callers distinct ids.
      return this.counter.getAndIncrement();
   }

   @Override
   public final String getName()
   {
      return "[" + this.config.getServiceType() + "]";
   }

   @Override
   public final void sendHeartbeat( HeartbeatMessage message ) throws IOException, InterruptedException
   {
      ClientSession.LOG.info( "sending heartbeat: " + message );
      // Stored before the state check, so logStats shows the latest heartbeat even when the send
      // is refused.
      this.session.heartbeat = message;
      if( this.session.stateMachine.getStatus() != SessionState.LOGICAL_CONNECTED )
      {
         throw new IllegalStateException( "session not established" );
      }
      else
      {
         this.session.send( message );
      }
   }

   @Override
   public final boolean isReady()
   {
      // Uses the same condition that sendHeartbeat enforces, so a ready target will not hit the
      // IllegalStateException unless the state changes in between.
      return this.session.getState() == SessionState.LOGICAL_CONNECTED?true:false;
   }
}
