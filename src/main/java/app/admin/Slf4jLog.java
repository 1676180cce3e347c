/*
 * Log implementation over an SLF4J Logger looked up by class name. Every message object is turned
 * into text with String.valueOf, so a null message logs as "null".
 */
package app.admin;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Slf4jLog implements Log
{
   private final Logger logger;

   /**
    * Leaves the logger null, so any logging or isDebugEnabled call on such an instance throws
    * NullPointerException; only getLog works.
    */
   protected Slf4jLog()
   {
      logger = null;
   }

   protected Slf4jLog( final String className )
   {
      this.logger = LoggerFactory.getLogger( className );
   }

   @Override
   public final boolean isDebugEnabled()
   {
      return this.logger.isDebugEnabled();
   }

   @Override
   public final void debug( Object message )
   {
      this.logger.debug( String.valueOf( message ) );
   }

   @Override
   public final void info( Object message )
   {
      this.logger.info( String.valueOf( message ) );
   }

   @Override
   public final void warn( Object message )
   {
      this.logger.warn( String.valueOf( message ) );
   }

   @Override
   public final void error( Object message )
   {
      this.logger.error( String.valueOf( message ) );
   }

   @Override
   public final void error( Object message, Throwable t )
   {
      this.logger.error( String.valueOf( message ), t );
   }

   @Override
   public final Log getLog( final String className )
   {
      // Returns a new wrapper on each call; the SLF4J logger behind it is looked up by name.
      return new Slf4jLog( className );
   }
}
