/*
 * ByteArrayFactory that returns a new zero-filled array per call.
 */
package app.admin;

public final class DefaultByteArrayFactory implements ByteArrayFactory
{
   @Override
   public final byte[] newArray( int size )
   {
      return new byte[size];
   }
}
