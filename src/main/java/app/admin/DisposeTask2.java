/*
 * Runnable that performs the splash frame's real dispose once the event queue runs it.
 */
package app.admin;

final class DisposeTask2
   implements Runnable {

   private SplashFrame owner;

   DisposeTask2(SplashFrame owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.disposeFrame();
   }
}
