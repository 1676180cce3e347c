package app.admin;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import com.syvaren.dictionary.util.DictionaryUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Processes system properties for use in the applet.
 * Sets a variety of system properties describing the applet's document and code base, and builds
 * https URLs from the applet host and port.
 */
public final class AppletProperties{
	private static final Logger LOG = LoggerFactory.getLogger( AppletProperties.class );
	/**
	 * Host addresses are looked up once per host name and reused; the map is shared by all callers
	 * without locking.
	 */
	private static Map hostAddressCache = new HashMap();

	private AppletProperties(){
	}

	/**
	 * Reads documentUrl to extract relevant system properties for use by this applet.
	 * @param  documentUrl url of html page where applet placed
	 * @throws MalformedURLException if supplied a bad url
	 */
	public static void configureApplet( String documentUrl )
	throws MalformedURLException{
		String docBase = documentUrl;
		// A URL with no slash gives idx -1 and substring throws StringIndexOutOfBoundsException.
		int idx = documentUrl.lastIndexOf( '/' );
		// Example: ".../app/index.html" gives code base ".../app/lib".
		String codeBase = docBase.substring( 0,idx ) + "/lib";
		URL codeUrl = new URL( codeBase );
		URL docUrl = new URL( docBase );

		setHostProperties( "DocumentBase",docUrl,"APPLET_DOCBASE_HOST","APPLET_DOCBASE_HOST_IP","APPLET_DOCBASE_URL" );
		setHostProperties( "CodeBase",codeUrl,"APPLET_CODEBASE_HOST","APPLET_CODEBASE_HOST_IP","APPLET_CODEBASE_URL" );

		// APPLET_HOST copies the code base host, which setHostProperties has already set.
		setSystemProperty( "APPLET_HOST",System.getProperty( "APPLET_CODEBASE_HOST" ),null );
		setSystemProperty( "APPLET_HOST_IP",System.getProperty( "APPLET_CODEBASE_HOST_IP" ),null );
		// Without an explicit port the protocol default is used, for example 443 for https.
		String appletPort = ( codeUrl.getPort() == -1
					? String.valueOf( codeUrl.getDefaultPort() )
					: String.valueOf( codeUrl.getPort() ) );
		setSystemProperty( "APPLET_PORT",appletPort,null );

		setSystemProperty( "APPLET_PROTOCOL",codeUrl.getProtocol(),null );
		String s = docUrl.toString();
		int i = s.lastIndexOf( '/' );
		// Keeps everything up to and including the last slash, so the directory URL ends with "/".
		setSystemProperty( "APPLET_DOCBASE_DIR_URL",
							i == -1 ? docUrl.toString() : docUrl.toString().substring( 0,i + 1 ),
							null );
	}
	private static void setHostProperties( String baseName,URL url,String nameProperty,String ipProperty,String urlProperty ){
		if( url == null ){
			LOG.info( "no url for: " + Sanitizer.encodeForHtml( baseName ) );
			return;
		}
		String host = url.getHost();
		setSystemProperty( nameProperty,host,"localhost" );
		try{
			String address = (String)hostAddressCache.get( host );
			if( address == null ){
				InetAddress ia = InetAddress.getByName( host );
				address = ia.getHostAddress();
				hostAddressCache.put( host,address );
			}

			setSystemProperty( ipProperty,address,"127.0.0.1" );
		}
		catch( Exception e ){
			LOG.error( "error occurred setting: " + Sanitizer.encodeForHtml( ipProperty ) + " - using host: " + host,e );
		}

		setSystemProperty( urlProperty,url.toString(),null );
	}

	/**
	 * Sets System property.
	 * @param key propertyKey
	 * @param value value of property.
	 * @param defaultValue if value is empty, use defaultValue.
	 */
	private static void setSystemProperty( String key,String value,String defaultValue ){
		// Empty or blank values use defaultValue; with no default nothing is set and any earlier
		// value stays.
		String value2 = Checks.hasText( value ) ? value : defaultValue;
		if( value2 == null ){
			LOG.info( "no value for key: " + Sanitizer.encodeForHtml( key ) );
			return;
		}
		LOG.info( "Setting sys property [" + Sanitizer.encodeForHtml( key ) + "=" + value2 + "]" );
		System.setProperty( key,value2 );
	}

	/**
	 * Builds an https URL on the applet host and port for the path of the supplied config.
	 *
	 * @param  config  must NOT be null.
	 */
	public static String buildPathUrl( final AppConfig config )
	throws URISyntaxException{
		DictionaryUtils.requireNonNull( config );
		// The slash is prepended without checking, so a path already starting with "/" gives "//",
		// which normalize leaves in place.
		final String path = '/' + config.getPath();
		return buildUrl( path );
	}

	public static String buildDefaultUrl( final AppConfig config )
	throws URISyntaxException{
		DictionaryUtils.requireNonNull( config );
		// config is checked for null but not otherwise used.
		final String path = AppConfig.getDefaultPath();
		return buildUrl( path );
	}


	public static String buildUrl( final String path )
	throws URISyntaxException{
		// Relies on configureApplet having set APPLET_HOST and APPLET_PORT; a missing port makes
		// parseInt throw NumberFormatException.
		final String host = System.getProperty( "APPLET_HOST" );
		final int port = Integer.parseInt( System.getProperty( "APPLET_PORT" ) );
		final String scheme = "https";
		// The scheme is always https, whatever protocol the applet was loaded with.
		return new URI( scheme,null,host,port,path,null,null ).normalize().toString();
	}
}
