/*
 * Runs a Callable as a Runnable, storing its return value in one shared reference or any Exception
 * it throws in the other, so the caller can read the outcome after run returns.
 */
package app.admin;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

final class CallableTask
   implements Runnable
{

   private AtomicReference result;
   private Callable callable;
   private AtomicReference error;

   CallableTask(AtomicReference result, Callable callable, AtomicReference error)
   {
      this.result = result;
      this.callable = callable;
      this.error = error;
   }

   @Override
   public final void run()
   {
      try
      {
         this.result.set(this.callable.call());
      }
      catch (Exception e)
      {
         this.error.set(e);
      }
   }
}
