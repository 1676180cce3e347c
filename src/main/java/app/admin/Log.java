/*
 * Logging abstraction with level methods, plus getLog, which produces another Log for a class
 * name.
 */
package app.admin;

public interface Log
{
   boolean isDebugEnabled();

   void debug( Object message );

   void info( Object message );

   void warn( Object message );

   void error( Object message );

   void error( Object message, Throwable t );

   Log getLog( String className );
}
