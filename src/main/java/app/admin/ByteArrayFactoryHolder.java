/*
 * Static holder whose getFactory returns a shared DefaultByteArrayFactory created when the class
 * loads.
 */
package app.admin;

public final class ByteArrayFactoryHolder
{
   private static ByteArrayFactory factory = new DefaultByteArrayFactory();
   private static ByteArrayFactory DEFAULT = factory;

   public static ByteArrayFactory getFactory()
   {
      return ByteArrayFactoryHolder.DEFAULT;
   }
}
