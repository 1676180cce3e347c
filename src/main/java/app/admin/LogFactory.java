/*
 * Lazily creates one shared Slf4jLog named after the first requested class, then asks it for a new
 * Log for each name. Being synchronized, the shared instance is created once.
 */
package app.admin;

public final class LogFactory
{
   private static LogFactory instance = null;
   private Log logImpl = null;

   private LogFactory()
   {
   }

   public static synchronized Log getLog( final String clazz )
   {
      if( instance == null )
      {
         instance = new LogFactory();
      }

      if( instance.logImpl == null )
      {
         instance.logImpl = new Slf4jLog( clazz );
      }

      return instance.logImpl.getLog( clazz );
   }
}
