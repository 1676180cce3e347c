/*
 * An XStream built on a given stream driver whose mapper chain is topped by FieldFilterMapper, so
 * member filtering applies whenever objects are written.
 */
package app.admin;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.HierarchicalStreamDriver;
import com.thoughtworks.xstream.mapper.MapperWrapper;

final class AliasingXStream extends XStream
{
   AliasingXStream( XmlSerializer owner, HierarchicalStreamDriver driver )
   {
      super( driver );
   }

   @Override
   protected final MapperWrapper wrapMapper( MapperWrapper next )
   {
      return new FieldFilterMapper( this, next );
   }
}
