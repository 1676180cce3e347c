package app.admin;

import java.io.IOException;

/**
 * Wraps outgoing bytes in client messages, split into chunks when they are too large, and hands
 * each message to handleMessage.
 */
abstract class MessageHandler extends MessageSender
{
   /**
    * The context is the list of connection ids, or null for the session's own connection.
    */
   final void handleBytes( Object context, byte[] data ) throws IOException, InterruptedException
   {
      // Null passes the cast. Any context other than Integer[] throws ClassCastException.
      this.send( (Integer[])context, data );
   }

   @Override
   protected final Envelope buildMessage( Integer[] connectionIds, byte[] data, ChunkInfo chunkInfo )
   {
      // The connection ids are not put into the message; each call yields its own ClientMessage.
      return new ClientMessage( data, chunkInfo );
   }

   @Override
   protected final void doSend( Envelope envelope ) throws IOException, InterruptedException
   {
      // Every envelope built by send arrives here, one per chunk.
      this.handleMessage( envelope );
   }

   protected abstract void handleMessage( Envelope message ) throws IOException, InterruptedException;
}
