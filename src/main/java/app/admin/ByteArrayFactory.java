/*
 * Abstraction for allocating byte arrays of a requested size.
 */
package app.admin;

public interface ByteArrayFactory
{
   byte[] newArray( int size );
}
