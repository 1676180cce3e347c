/*
 * XStream mapper that AliasingXStream installs. It keeps only members whose field is declared
 * directly by the class given as their owner, and logs each member it skips.
 */
package app.admin;

import com.thoughtworks.xstream.mapper.Mapper;
import com.thoughtworks.xstream.mapper.MapperWrapper;

final class FieldFilterMapper extends MapperWrapper
{
   FieldFilterMapper( AliasingXStream owner, Mapper wrapped )
   {
      super( wrapped );
   }

   @Override
   public final boolean shouldSerializeMember( Class definedIn, String fieldName )
   {
      boolean include = true;

      // Members that the class does not declare itself are skipped
      try {
         // getDeclaredField finds fields of any visibility but not inherited ones, so a failed
         // lookup means definedIn itself has no such field.
         definedIn.getDeclaredField( fieldName );
      }
      catch( NoSuchFieldException e ) {
         XmlSerializer.LOG.info( "xstream - ignored un-mapped field: " + fieldName + " - in class: " + definedIn );
         include = false;
      }

      return include;
   }
}
