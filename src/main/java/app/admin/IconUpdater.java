/*
 * Runnable that sets a status light's icon from a state code: 0 off, 1 red, 2 yellow, 3 green, and
 * any other value red.
 */
package app.admin;

final class IconUpdater implements Runnable {
   private int state;
   private StatusLight light;

   IconUpdater(StatusLight light, int state) {
      this.light = light;
      this.state = state;
   }

   @Override
   public final void run() {
      switch (this.state) {
      case 0:
         this.light.setIcon(this.light.offIcon);
         break;
      case 1:
         this.light.setIcon(this.light.redIcon);
         break;
      case 2:
         this.light.setIcon(this.light.yellowIcon);
         break;
      case 3:
         this.light.setIcon(this.light.greenIcon);
         break;
      default:
         this.light.setIcon(this.light.redIcon);
      }
   }
}
