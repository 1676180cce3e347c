/*
 * Converts objects to and from XML with an AliasingXStream on an XPP3 driver. Reference tracking
 * is off, and reading accepts only types under two package wildcards. Aliases can be added through
 * alias before converting.
 */
package app.admin;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.Xpp3Driver;

import java.io.Reader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class XmlSerializer
{
   static final Logger LOG = LoggerFactory.getLogger( XmlSerializer.class );
   private final XStream xstream = new AliasingXStream( this, new Xpp3Driver() );

   private XmlSerializer()
   {
      // Without references, an object reached twice is written in full at each occurrence rather
      // than as a back-reference.
      xstream.setMode( XStream.NO_REFERENCES );
      // "**" matches subpackages too; XStream's type permissions make fromXml reject types outside
      // these patterns.
      xstream.allowTypesByWildcard( new String[] { "com.obvevex.ostp.**", "com.sungard.valdilator.common.message.external.test.**" } );
   }

   public static XmlSerializer create()
   {
      return new XmlSerializer();
   }

   public final void alias( String name, Class type )
   {
      xstream.alias( name, type );
   }

   public final String toXml( Object current )
   {
      return this.xstream.toXML( current );
   }

   public final Object fromXml( String xml )
   {
      return this.xstream.fromXML( xml );
   }

   public final Object fromXml( Reader xml )
   {
      return this.xstream.fromXML( xml );
   }
}
