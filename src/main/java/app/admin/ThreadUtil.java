package app.admin;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helpers for running work on the Swing event dispatch thread.
 */
public final class ThreadUtil {

   private static final Logger LOG = LoggerFactory.getLogger(ThreadUtil.class);

   private ThreadUtil() {
   }

   /**
    * Invokes a a Callable on the swing event thread synchronously rethrowing
    * any checked exceptions as runtime exceptions
    * 
    * @param callable - the Callable
    * @return - the expression result
    */
   public static Object callOnEventThread(Callable callable) {
      try {
         return callOnEventThreadChecked(callable);
      } catch(Exception e) {
         // Any exception, including the wrapper from the checked variant, becomes a
         // RuntimeException.
         throw new RuntimeException(e);
      }
   }

   /**
    * Invokes a a Callable on the swing event thread synchronously throwing
    * checked exceptions instead of wrapping in a runtime exception
    * 
    * @param callable - the Callable
    * @return - the expression result
    */
   public static Object callOnEventThreadChecked(Callable callable) throws Exception {
      AtomicReference result = new AtomicReference();
      AtomicReference error = new AtomicReference();
      runAndWait(new CallableTask(result, callable, error));
      // A callable failure comes back wrapped in a new Exception whose cause is the original.
      if(error.get() != null)
         throw new Exception((Throwable)error.get());
      else
         return result.get();
   }

   /**
    * Invokes the runnable on the swing event thread and waits for it to finish
    * 
    * @param runnable - the runnable
    */
   public static void runAndWait(Runnable runnable) {
      Runnable task = runnable;
      // Runs directly when already on the event thread, where invokeAndWait would throw an Error.
      if(SwingUtilities.isEventDispatchThread()) {
         task.run();
      } else {
         try {
            SwingUtilities.invokeAndWait(task);
         } catch(Exception e) {
            // Interruption and task failures are only logged, so callers return as if the task had
            // finished.
            LOG.error(new StringBuilder().append(e.getMessage()).toString(), e);
         }
      }
   }

   /**
    * Runs the Runnable on the swing event thread and returns immediately
    * 
    * @param runnable - the Runnable to run
    */
   public static void runLater(Runnable runnable) {
      // On the event thread this runs synchronously instead of being queued.
      if(SwingUtilities.isEventDispatchThread())
         runnable.run();
      else
         SwingUtilities.invokeLater(runnable);
   }
}
