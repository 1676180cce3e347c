/*
 * Shared fonts held in static fields that are set when the class loads. Some are fixed, with the
 * style argument 1 being Font.BOLD, 0 being Font.PLAIN and the last argument the point size.
 * Others are derived from the Swing look-and-feel defaults read by UIManager.
 */
package app.admin;

import java.awt.Font;

import javax.swing.UIManager;

public final class UiFonts
{
  /**
   * UIManager.getFont returns null when a key is not defined as a Font. The static block calls
   * methods on these four fonts, so the installed look and feel must define each of these keys.
   */
  private static Font radioButtonFont = UIManager.getFont("RadioButton.font");

  private static Font labelFont = UIManager.getFont("Label.font");
  private static Font buttonFont = UIManager.getFont("Button.font");
  private static Font panelFont = UIManager.getFont("Panel.font");

  public static final Font title18 = new Font("Arial", 1, 18);
  public static final Font smallBoldFont = new Font("Dialog", 1, 10);

  public static final Font boldFont = new Font("Dialog", 1, 12);

  public static final Font tinyFont = new Font("Dialog", 0, 8);

  public static final Font smallFont = new Font("Dialog", 0, 10);

  public static final Font plainFont = new Font("Dialog", 0, 12);
  public static final Font largeFont = new Font("Dialog", 0, 14);
  public static final Font headingFont = new Font("Dialog", 1, 14);
  public static final Font tahomaBoldFont = new Font("Tahoma", 1, 11);
  public static final Font helveticaSmallFont = new Font("Helvetica", 0, 10);
  public static final Font helveticaFont = new Font("Helvetica", 0, 12);
  public static final Font helveticaBoldFont = new Font("Helvetica", 1, 12);
  public static final Font helveticaTitleFont = new Font("Helvetica", 1, 20);
  public static final Font trebuchetFont = new Font("Trebuchet MS", 0, 18);

  static
  {
    // fonts that are created but not kept
    new Font("Arial", 1, 10);
    new Font("Arial", 1, 11);
    new Font("Arial", 1, 12);
    new Font("Arial", 1, 14);
    new Font("Arial", 1, 16);
    new Font("Arial", 0, 12);
    new Font("Arial", 0, 14);
    new Font("Monospaced", 1, 9);
    new Font("Monospaced", 0, 10);
    new Font("Monospaced", 0, 12);
    new Font("Serif", 1, 12);
    new Font("Serif", 0, 16);
    new Font("Courier", 0, 12);
    new Font("Monospaced", 1, 12);
    new Font("", 1, 14);
    new Font("Dialog", 1, 5);
    new Font("Dialog", 1, 8);
    new Font("Dialog", 1, 20);
    new Font("Tahoma", 1, 10);
    new Font("Tahoma", 1, 12);
    new Font("Tahoma", 1, 13);
    new Font("Times New Roman", 0, 11);
    new Font(null, 0, 12);

    buttonFont.deriveFont(Font.BOLD);
    labelFont.deriveFont(11);
    labelFont.deriveFont(Font.BOLD, 11.0F);
    // Keeps the family of the Label.font default but sets it to bold at 14 point.
    labelLargeFont = labelFont.deriveFont(Font.BOLD, 14.0F);
    labelFont.deriveFont(Font.BOLD, labelFont.getSize() - 1);
    // Keeps the Label.font default size and adds only bold.
    labelBoldFont = labelFont.deriveFont(Font.BOLD);
    labelFont.deriveFont(Font.BOLD, 16.0F);

    panelFont.deriveFont(Font.BOLD);
    panelFont.deriveFont(Font.BOLD, panelFont.getSize() * 5);
    panelFont.deriveFont(Font.BOLD, (int)(panelFont.getSize() * 2.5D));
    panelFont.deriveFont(Font.BOLD, (int)(panelFont.getSize() * 1.5D));

    radioButtonFont.deriveFont(10);
  }

  /**
   * Declared after the static block but assigned exactly once within it, as Java requires for
   * static finals.
   */
  public static final Font labelLargeFont;
  public static final Font labelBoldFont;
}
