/*
 * Client side of a session with a remote service. The constructor checks its arguments, then wires
 * a SessionMessageHandler, the ClientSession2 state machine, a transport that reports to that
 * state machine, and a heartbeat sender. Outgoing envelopes go through send, which encodes them
 * and writes them to the transport. login sends an encrypted copy of the settings, using two
 * public keys read from the transport info. disconnect queues a disconnect message when a
 * handshake exists, and then marks the state SHUTDOWN.
 */
package app.admin;

import java.io.IOException;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.configuration.ConfigurationSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ClientSession
{
   static final Logger LOG = LoggerFactory.getLogger( ClientSession.class );
   private final MessageCodec serializer;
   final Transport clientTransport;
   final ClientSession2 stateMachine;
   private final MessageHandler messageHandler;
   /**
    * Last heartbeat message handed to HeartbeatSender, stored even when sending it is refused, and
    * reported by logStats.
    */
   volatile HeartbeatMessage heartbeat;
   /**
    * Wall-clock time of the last send that returned without error.
    */
   private volatile long lastSentMillis;
   private final SessionConfig clientDetails;
   private volatile Disconnect shutdownMessage;

   public ClientSession( ConfigurationSource config, SessionConfig clientDetails, TransportType clientTransportType, SessionListener sessionListener )
   {
      this.serializer = MessageCodec.getInstance();
      DictionaryUtils.requireNonNull( config );
      DictionaryUtils.requireNonNull( clientDetails );
      DictionaryUtils.requireNonNull( clientTransportType );
      DictionaryUtils.requireNonNull( sessionListener );
      // A non-empty password is refused on a non-secure transport. The check runs before the
      // handler, transport or heartbeat sender are created, so a rejected session registers
      // nothing.
      if( !clientTransportType.isSecure() && Checks.hasText( clientDetails.getEncryptedPassword() ) )
      {
         throw new IllegalArgumentException( "cannot use sessionId over un-secure connection: " + clientTransportType );
      }
      else
      {
         this.messageHandler = new SessionMessageHandler( this );
         this.clientDetails = clientDetails;
         this.stateMachine = new ClientSession2( this, sessionListener );
         this.clientTransport = TransportFactory.create( config, clientDetails, clientTransportType, this.stateMachine );
         // Registration happens at construction, but HeartbeatSender refuses to send until the
         // state machine reports LOGICAL_CONNECTED.
         HeartbeatManager.getInstance().register( new HeartbeatSender( this, clientDetails ) );
      }
   }

   /**
    * Gathers the settings, the last heartbeat, and the state machine's and transport's own state
    * into one DetailMap, and logs it under the service type. The caller's text is HTML-encoded
    * first.
    */
   public final void logStats( String message )
   {
      DetailMap clientState = new DetailMap();
      clientState.put( DetailKind.CLIENT_DETAILS, this.clientDetails );
      clientState.put( DetailKind.HEARTBEAT_LAST_SENT, this.heartbeat );
      this.stateMachine.writeState( clientState );
      this.clientTransport.writeState( clientState );
      LOG.info( "### session stats " + this.clientDetails.getServiceType() + " [" + Sanitizer.encodeForHtml( message ) + "]: " + clientState );
   }

   public final SessionConfig getClientDetails()
   {
      return this.clientDetails;
   }

   public final SessionState getState()
   {
      return this.stateMachine.getStatus();
   }

   public final void sendBytes( byte[] bytes ) throws IOException, InterruptedException
   {
      this.messageHandler.handleBytes( (Object)null, bytes);
   }

   void send( Envelope message ) throws IOException, InterruptedException
   {
      byte[] bytes = this.serializer.encode( message );
      this.clientTransport.send( bytes );
      // Updated only after the transport send returns, so a send that throws leaves the previous
      // time in place.
      this.lastSentMillis = System.currentTimeMillis();
   }

   final void login() throws Exception
   {
      // The details are sent as a copy encrypted with the keys published by the transport
      SessionConfig encryptedClientDetails = new SessionConfig( this.clientDetails );
      // Both keys are fetched before anything is encrypted, so a missing key aborts the login
      // without sending.
      RsaEncryptor sessionKey = getKey( this.clientTransport, "PUBLIC_KEY_SERVER", "Error: server public key not returned" );
      RsaEncryptor serviceKey = getKey( this.clientTransport, "PUBLIC_KEY_SERVICE", "Error: service public key not returned, service might not be connected: " + this.clientDetails.getServiceType() );
      // The session key encrypts the user id and the service key encrypts the password, all on the
      // copy; this.clientDetails keeps its plain values.
      encryptedClientDetails.encrypt( sessionKey, serviceKey );
      this.send( new SessionHandshakeClient( encryptedClientDetails, this.clientTransport.getType() ) );
   }

   /**
    * Looks up keyName in the transport's info list and wraps the value in an RsaEncryptor. An
    * absent or empty value throws a plain Exception carrying errorMessage.
    */
   private static RsaEncryptor getKey( Transport transport, String keyName, String errorMessage ) throws Exception
   {
      KeyValueList keyList = transport.getInfo();
      String key = keyList.get( keyName );
      if( !Checks.hasText( key ) )
      {
         throw new Exception( errorMessage );
      }
      else
      {
         return new RsaEncryptor( key );
      }
   }

   /**
    * Returns at once; a new thread waits one second and then calls disconnect on the transport.
    */
   public final void start2()
   {
      Thread thread = new Thread( new DelayedConnectTask( this ) );
      thread.start();
   }

   public final Disconnect getShutdownMessage()
   {
      return this.shutdownMessage;
   }

   public final void shutdown()
   {
      this.disconnect( (Disconnect)null );
   }

   /**
    * A non-null message is recorded as the shutdown reason, while null keeps any earlier reason.
    * If a handshake was received, a disconnect carrying its session id is encoded; otherwise null
    * bytes are queued. Exceptions are logged, not thrown, and one raised before setStatus leaves
    * the state unchanged.
    */
   final void disconnect( Disconnect message )
   {
      try
      {
         byte[] bytes = null;
         if( message != null )
         {
            this.shutdownMessage = message;
         }

         SessionHandshakeServer session = this.stateMachine.getHandshake();
         if( session != null )
         {
            DisconnectMessage disconnect = new DisconnectMessage( session.getSessionId() );
            bytes = this.serializer.encode( (Envelope)disconnect );
         }

         this.clientTransport.queue( bytes );
         this.stateMachine.setStatus( SessionState.SHUTDOWN );
      }
      catch( Exception e )
      {
         LOG.error( e.getMessage(), e );
      }

   }

   @Override
   public final String toString()
   {
      StringBuilder sb = new StringBuilder();
      sb.append( "clientDetails: " ).append( this.clientDetails );
      sb.append( ", clientTransport: " ).append( this.clientTransport );
      return sb.toString();
   }
}
