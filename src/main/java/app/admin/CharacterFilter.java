/*
 * Integer constants naming a case mode: upper, lower or no conversion.
 */
package app.admin;

public final class CharacterFilter {
   public static final int UPPER = 1;
   public static final int LOWER = 2;
   public static final int NONE = 3;

   private CharacterFilter() {
   }
}
