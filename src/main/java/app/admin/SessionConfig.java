/*
 * Session settings sent by the client: user, password, session name, service type, version,
 * application name, environment and an ordered string property map. The public constructors need a
 * plain user id and add several JVM and OS system properties; fromMessage rebuilds settings
 * holding only the encrypted user id. encrypt changes the user id and password fields in place,
 * and buildMessage writes the current state to a SessionConfigProto. buildMessage therefore needs
 * encrypt with a user key, or fromMessage, to have run first. ClientSession encrypts a copy made
 * by the copy constructor.
 */
package app.admin;

import com.google.protobuf.Message;
import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.configuration.ConfigurationSource;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class SessionConfig implements Envelope
{
   private final String sessionName;
   private final String serviceType;
   private final String serviceVersion;
   private final String appName;
   private final String environment;
   /**
    * Insertion-ordered, so buildMessage writes properties in the order they were added; it is also
    * compared in equals and hashCode.
    */
   private final Map properties = new LinkedHashMap();
   private String userId;
   private String password;
   private String encryptedUserId;

   public SessionConfig( String user, String password, String serviceName, String environment, ConfigurationSource config )
   {
      // The given serviceName becomes the session name, and its resolved form becomes the service
      // type.
      this( user, password, serviceName, resolveServiceName( serviceName, config ), environment );
   }

   public SessionConfig( String user, String password, String sessionName, String serviceType, String environment )
   {
      // HostDetails supplies the values stored as serviceVersion and appName. The encrypted user
      // id starts out null.
      this( user, null, password, sessionName, serviceType, HostDetails.getAddressDescription(), HostDetails.getIpAddress(), environment, (Map)null );
      // With the encrypted id null, the plain user id is the only identity, so it must be visible
      // text.
      DictionaryUtils.requireVisibleText( user );
      this.putSystemProperty( "java.version" );
      this.putSystemProperty( "java.runtime.version" );
      this.putSystemProperty( "java.vm.version" );
      this.putSystemProperty( "sun.arch.data.model" );
      this.putSystemProperty( "os.name" );
      this.putSystemProperty( "os.version" );
      this.putSystemProperty( "os.arch" );
   }

   public SessionConfig( SessionConfig that )
   {
      // Strings are shared, but the properties are copied into this instance's own map, so later
      // property changes on either object do not reach the other.
      this( that.userId, that.encryptedUserId, that.password, that.sessionName, that.serviceType, that.serviceVersion, that.appName, that.environment, that.properties );
   }

   private SessionConfig( String userId, String encryptedUserId, String password, String sessionName, String serviceType, String serviceVersion, String appName, String environment, Map properties )
   {
      // At least one form of the user id must have text; every other field except properties is
      // mandatory.
      DictionaryUtils.checkArgument( Checks.hasText( userId ) || Checks.hasText( encryptedUserId ) );
      DictionaryUtils.requireVisibleText( password );
      DictionaryUtils.requireVisibleText( sessionName );
      DictionaryUtils.requireVisibleText( serviceType );
      DictionaryUtils.requireVisibleText( serviceVersion );
      DictionaryUtils.requireVisibleText( appName );
      DictionaryUtils.requireVisibleText( environment );
      this.userId = userId;
      this.encryptedUserId = encryptedUserId;
      this.password = password;
      this.sessionName = sessionName;
      this.serviceType = serviceType;
      this.serviceVersion = serviceVersion;
      this.appName = appName;
      this.environment = environment;
      // A null or empty map leaves the properties empty.
      if( Checks.isNotEmpty( properties ) )
      {
         this.properties.putAll( properties );
      }

   }

   /**
    * Uses ServiceName from the session's group if it has text. Otherwise it uses the session name,
    * a dash and the top-level ServiceNameSuffix; for example, "pricing" with suffix "uat" gives
    * "pricing-uat". Failing both, it uses the session name, unless a blank ServiceName was read,
    * which is returned unchanged.
    */
   private static String resolveServiceName( String sessionName, ConfigurationSource config )
   {
      ConfigurationSource sessionSection = config.getGroup( sessionName );
      String serviceName = (String)sessionSection.get( String.class, "ServiceName", null );
      if( !Checks.hasText( serviceName ) )
      {
         String suffix = (String)config.get( String.class, "ServiceNameSuffix", null );
         if( Checks.hasText( suffix ) )
         {
            serviceName = sessionName + "-" + suffix;
         }
      }

      if( serviceName == null )
      {
         serviceName = sessionName;
      }

      return serviceName;
   }

   @Override
   public final MessageType getType()
   {
      return MessageType.NONE;
   }

   public final SessionConfigProto buildMessage()
   {
      SessionConfigProto.Builder builder = SessionConfigProto.newBuilder();
      // Fails unless encrypt with a user key, or fromMessage, has set the encrypted id; the plain
      // user id is not put in the message.
      DictionaryUtils.requireVisibleText( this.encryptedUserId );
      builder.setEncryptedUserId( this.encryptedUserId );
      builder.setPassword( this.password );
      builder.setSessionName( this.sessionName );
      builder.setServiceType( this.serviceType );
      builder.setServiceVersion( this.serviceVersion );
      builder.setAppName( this.appName );
      builder.setEnvironment( this.environment );
      Map map = this.properties;
      List list = new ArrayList();
      if( Checks.isNotEmpty( map ) )
      {
         // Each entry becomes a name/token pair in map order. Keys and values are cast to String,
         // so entries of any other type throw ClassCastException.
         for( Map.Entry entry : (Set<Map.Entry>)map.entrySet() )
         {
            SessionProtoBuilder propertyBuilder = SessionProto.newBuilder();
            propertyBuilder.setName( (String)entry.getKey() );
            propertyBuilder.setToken( (String)entry.getValue() ).build();
            list.add( propertyBuilder.build() );
         }
      }
      builder.addAllProperties( list );
      return builder.build();
   }

   public static SessionConfig fromMessage( SessionConfigProto message )
   {
      // The plain user id is null here, so getUserId and encrypt with a user key will fail on the
      // result.
      return new SessionConfig( (String)null, message.getEncryptedUserId(), message.getPassword(), message.getSessionName(), message.getServiceType(), message.getServiceVersion(), message.getAppName(), message.getEnvironment(), MessageParser.toMap( message.getPropertiesList() ) );
   }

   /**
    * A null key skips its step. With a user key the plain id must be present. The password is
    * replaced only when it has text, and calling twice encrypts the already encrypted password
    * again.
    */
   public final void encrypt( RsaEncryptor userKey, RsaEncryptor passwordKey ) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
   {
      if( userKey != null )
      {
         DictionaryUtils.requireVisibleText( this.userId );
         this.encryptedUserId = userKey.encrypt( this.userId );
      }

      if( passwordKey != null && Checks.hasText( this.password ) )
      {
         this.password = passwordKey.encrypt( this.password );
      }

   }

   public final String getUserId()
   {
      // Throws for settings built by fromMessage, whose plain user id is null.
      DictionaryUtils.requireVisibleText( this.userId );
      return this.userId;
   }

   /**
    * Returns the password field as it stands: plain text until encrypt has run with a password
    * key.
    */
   public final String getEncryptedPassword()
   {
      return this.password;
   }

   public final String getServiceType()
   {
      return this.serviceType;
   }

   private void putSystemProperty( String propertyName )
   {
      this.properties.put( propertyName, System.getProperty( propertyName, "?" ) );
   }

   @Override
   public final int hashCode()
   {
      final int prime = 31;
      int result = 1;
      result = prime * result + (this.appName == null?0:this.appName.hashCode());
      result = prime * result + (this.serviceVersion == null?0:this.serviceVersion.hashCode());
      result = prime * result + (this.password == null?0:this.password.hashCode());
      result = prime * result + (this.sessionName == null?0:this.sessionName.hashCode());
      result = prime * result + (this.serviceType == null?0:this.serviceType.hashCode());
      result = prime * result + (this.userId == null?0:this.userId.hashCode());
      result = prime * result + (this.encryptedUserId == null?0:this.encryptedUserId.hashCode());
      result = prime * result + (this.environment == null?0:this.environment.hashCode());
      result = prime * result + (this.properties == null?0:this.properties.hashCode());
      return result;
   }

   @Override
   public final boolean equals( Object obj )
   {
      if( this == obj )
      {
         return true;
      }
      else if( obj == null )
      {
         return false;
      }
      else if( this.getClass() != obj.getClass() )
      {
         return false;
      }
      else
      {
         SessionConfig other = (SessionConfig)obj;
         // Compares all nine fields null-safely in a fixed order and returns false at the first
         // mismatch.
         return !Checks.equalsNullSafe( this.userId, other.userId )?false:(!Checks.equalsNullSafe( this.encryptedUserId, other.encryptedUserId )?false:(!Checks.equalsNullSafe( this.password, other.password )?false:(!Checks.equalsNullSafe( this.sessionName, other.sessionName )?false:(!Checks.equalsNullSafe( this.serviceType, other.serviceType )?false:(!Checks.equalsNullSafe( this.appName, other.appName )?false:(!Checks.equalsNullSafe( this.serviceVersion, other.serviceVersion )?false:(!Checks.equalsNullSafe( this.environment, other.environment )?false:Checks.equalsNullSafe( this.properties, other.properties ))))))));
      }
   }

   @Override
   public final String toString()
   {
      // Leaves out the password and the encrypted user id.
      StringBuilder sb = new StringBuilder();
      sb.append( this.userId ).append( ", " );
      sb.append( this.sessionName ).append( ", " );
      sb.append( this.serviceType ).append( ", " );
      sb.append( this.environment ).append( ", " );
      sb.append( this.appName ).append( ", " );
      sb.append( this.serviceVersion ).append( ", " );
      sb.append( this.properties );
      return sb.toString();
   }

   @Override
   public final Message toMessage()
   {
      return this.buildMessage();
   }
}
