/*
 * Static factory that builds a ClientSession and logs it. One overload takes the transport type
 * and reads the configuration from the global registry; the other takes a configuration and reads
 * the transport type from it.
 */
package app.admin;

import com.obvevex.ostp.configuration.ConfigurationRegistry;
import com.obvevex.ostp.configuration.ConfigurationSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ClientSessionFactory
{
   private static final Logger LOG = LoggerFactory.getLogger( ClientSessionFactory.class );

   private ClientSessionFactory()
   {
   }

   public static ClientSession create( TransportType transportType, SessionListener listener, SessionConfig clientDetails )
   {
      // The configuration group is fetched from the registry under a fixed name.
      ConfigurationSource config = ConfigurationRegistry.getInstance().get( "ValdilatorService" );
      ClientSession session = new ClientSession( config, clientDetails, transportType, listener );
      LOG.info( "created client session: " + session );
      return session;
   }

   public static ClientSession create( ConfigurationSource config, SessionListener listener, SessionConfig clientDetails )
   {
      // Falls back to TransportType.getDefault() when ClientTransportType is not configured.
      TransportType transportType = (TransportType)config.get( TransportType.class, "ClientTransportType", TransportType.getDefault() );
      ClientSession session = new ClientSession( config, clientDetails, transportType, listener );
      LOG.info( "created client session: " + session );
      return session;
   }
}
