/*
 * Holds shared Swing look resources (padding and bevel borders, fonts taken from UiFonts, colours,
 * filler dimensions and insets) and loads icons. An icon is read by copying a resource or URL
 * stream into a byte array and building an ImageIcon from it, optionally scaled; failures are
 * logged and give null rather than throwing. Four icon getters load lazily through privileged
 * actions and cache the first non-null result. loadIconOrDefault chooses between a given URL and a
 * bundled default, and warns the user with a dialog when the URL fails.
 */
package app.admin;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.AccessController;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class UiResources
{

    private UiResources()
    {    // to prevent instantiation
    }

    static
    {
        // Runs once, on first use of the class, so disabled combo boxes draw black text from then
        // on; it executes before the static fields below are set.
        UIManager.getDefaults().put("ComboBox.disabledForeground",
                Color.BLACK);
    }

    private static final Logger log = LoggerFactory.getLogger(UiResources.class);


    /*--- Borders --------------------------------------------------------*/
    private static Border noBorder = new EmptyBorder(0, 0, 0, 0);
    /**
     * Empty borders only reserve space; the four numbers are the top, left, bottom and right
     * insets in pixels.
     */
    private static Border microPadding = new EmptyBorder(1, 1, 1, 1);
    private static Border smallPadding = new EmptyBorder(5, 5, 5, 5);
    private static Border mediumPadding = new EmptyBorder(10, 10, 10, 10);
    private static Border largePadding = new EmptyBorder(15, 15, 15, 15);
    private static Border extraLargePadding = new EmptyBorder(20, 20, 20, 20);
    private static Border raisedBevelBorder = new SoftBevelBorder(
            BevelBorder.RAISED);
    /**
     * CompoundBorder draws the raised bevel outside and adds the 5-pixel padding inside it.
     */
    private static Border standardButtonBorder = new CompoundBorder(raisedBevelBorder, smallPadding);
    private static Border loweredBevelBorder = new SoftBevelBorder(
            BevelBorder.LOWERED);
    private static Border loweredButtonBorder = new CompoundBorder(loweredBevelBorder, smallPadding);
    /**
     * A plain lowered bevel with a fixed white highlight and gray shadow, unlike the soft bevels
     * above, which take their colours from the component.
     */
    private static Border reversedButtonBorder = new BevelBorder(BevelBorder.LOWERED, Color.white, Color.gray);
    /**
     * An etched line around zero extra padding.
     */
    public static final Border etchedBorder =
            new CompoundBorder(
                    new EtchedBorder(),
                    noBorder);
    private static Border smallEtchedBorder = new CompoundBorder(new EtchedBorder(), smallPadding);
    private static Border mediumEtchedBorder = new CompoundBorder(new EtchedBorder(), mediumPadding);

    /*--- Fonts ----------------------------------------------------------*/
    private static final Font smallBoldFont = UiFonts.smallBoldFont;
    /**
     * Public fonts: titleFont reuses the small Helvetica font from UiFonts, and labelFont its tiny
     * font.
     */
    public static final Font titleFont = UiFonts.helveticaSmallFont;
    private static final Font helveticaFont = UiFonts.helveticaFont;
    private static final Font helveticaBoldFont = UiFonts.helveticaBoldFont;
    private static final Font helveticaTitleFont = UiFonts.helveticaTitleFont;
    public static final Font labelFont = UiFonts.tinyFont;
    private static final Font smallFont = UiFonts.smallFont;
    private static final Font plainFont = UiFonts.plainFont;
    private static final Font boldFont = UiFonts.boldFont;
    private static final Font largeFont = UiFonts.largeFont;
    private static final Font headingFont = UiFonts.headingFont;
    /** Bold font of the Y/N/? flag cells. */
    public static final Font FLAG_STYLE = UiFonts.boldFont;

    /*--- Colors-- -------------------------------------------------------*/
    public static final Color darkGreen = new Color(0, 100, 0);
    private static final Color forestGreen = new Color(34, 117, 36);
    private static final Color navyColor = Palette.NAVY;
    private static final Color brownColor = new Color(165, 42, 42);
    public static final Color darkOrange = new Color(255, 140, 0);
    private static final Color dusterColor = new Color(176, 48, 96);
    private static final Color dustyColor = new Color(205, 92, 92);
    /**
     * accentColor and navyColor come from Palette rather than fixed RGB triples.
     */
    public static final Color accentColor = Palette.DARK_RED;
    private static final Color lightRedColor = new Color(248, 48, 48);
    public static final Color aquaColor = new Color(17, 255, 170);
    private static final Color brightRed = new Color(237, 28, 36);
    public static final Color paleCyan = new Color(160, 240, 240);
    private static final Color darkLilac = new Color(255, 190, 40);
    public static final Color lightRed = new Color(255, 100, 100);
    private static final Color lightLilac = new Color(255, 160, 160);
    private static final Color zLightColor = new Color(229, 229, 229);
    private static final Color yLightColor = new Color(225, 225, 225);
    private static final Color lightBlueColor = new Color(204, 204, 255);
    private static final Color xLightColor = new Color(128, 0, 128);
    /**
     * Price cell backgrounds under black text: bid and up moves (red), ask and down moves (green),
     * last and no change (blue).
     */
    public static final Color red = new Color(255, 170, 170);
    public static final Color green = new Color(170, 255, 170);
    public static final Color blue = new Color(170, 200, 255);
    /** Text colour of implied prices. */
    public static final Color strike_though_bold = Color.gray;

    /*--- Strips -- ------------------------------------------------------*/
    private static final Dimension tinyHorizontalStrip = new Dimension(5, 1);
    /**
     * Each strip is width by height in pixels and one pixel thick in the other direction; for
     * example, smallHorizontalStrip is 10 wide and 1 high.
     */
    private static final Dimension smallHorizontalStrip = new Dimension(10, 1);
    private static final Dimension mediumHorizontalStrip = new Dimension(20, 1);
    private static final Dimension largeHorizontalStrip = new Dimension(25, 1);
    private static final Dimension wideHorizontalStrip = new Dimension(30, 1);
    private static final Dimension xxlHorizontalStrip = new Dimension(40, 1);
    private static final Dimension huge1HorizontalStrip = new Dimension(80, 1);
    private static final Dimension smallVerticalStrip = new Dimension(1, 5);
    private static final Dimension mediumVerticalStrip = new Dimension(1, 10);
    private static final Dimension largeVerticalStrip = new Dimension(1, 20);
    private static final Dimension extraLargeVerticalStrip = new Dimension(1, 25);
    private static final Dimension wideVerticalStrip = new Dimension(1, 30);
    private static final Dimension xxlVerticalStrip = new Dimension(1, 40);
    private static final Dimension huge1VerticalStrip = new Dimension(1, 80);

    /*--- Insets ---------------------------------------------------------*/
    private static final Insets verySmallInsets = new Insets(0, 0, 0, 0);
    /**
     * Insets of one pixel on each side; verySmallInsets above is zero.
     */
    private static final Insets smallInsets = new Insets(1, 1, 1, 1);

    /**
     * Cache for getUpArrowIcon, null until the first successful load.
     */
    private static ImageIcon upArrowIcon = null;

    public static ImageIcon getUpArrowIcon()
    {
        // Loads through AccessController.doPrivileged, so the resource read runs with this code's
        // permissions. Because the test is for non-null, a failed load is tried again on the next
        // call.
        return (upArrowIcon != null) ? upArrowIcon :
                (upArrowIcon =
                        (ImageIcon) AccessController.doPrivileged(new UpArrowIconLoader()));
    }

    private static ImageIcon altIcon = null;
    public static ImageIcon getAltIcon()
    {
        // Same lazy caching, retried on null, as getUpArrowIcon, using AltIconLoader.
        return (altIcon != null) ? altIcon :
                (altIcon =
                        (ImageIcon) AccessController.doPrivileged(new AltIconLoader()));
    }

    private static ImageIcon thirdIcon = null;

    public static ImageIcon getThirdIcon()
    {
        // Same lazy caching as getUpArrowIcon, using ThirdIconLoader.
        return (thirdIcon != null) ? thirdIcon :
                (thirdIcon =
                        (ImageIcon) AccessController.doPrivileged(new ThirdIconLoader()));
    }

    public static void setFrameIcon(Class baseClass, String resource, JFrame frame)
    {
        try
        {
            // FileUtil.openResource supplies the stream; try-with-resources closes it on every
            // path.
            try(InputStream is = FileUtil.openResource(resource))
            {
                ImageIcon icon;
                // A null icon, from a null stream or empty data, leaves the frame's icon
                // unchanged.
                if ((icon = readIcon(baseClass, is, null)) != null)
                {
                    frame.setIconImage(icon.getImage());
                    frame.repaint();
                }
            }
        }
        catch (IOException ex)
        {
            // Only IOException from opening or closing is caught; the frame keeps its previous
            // icon.
            log.error("failed set icon: " + resource, ex);
        }
    }

    public static ImageIcon loadIcon(Class baseClass,
                                     String resource,
                                     String description)
    {
        // Returns the decoded icon with the given description, or null when the resource cannot be
        // opened or holds no data.
        try (InputStream is = FileUtil.openResource(resource))
        {
            final ImageIcon icon = readIcon(baseClass, is, description);
            return icon;
        } catch (IOException ex)
        {
            log.error("failed to make icon: " + resource, ex);
        }
        return null;
    }

    public static ImageIcon loadIcon(Class baseClass,
                                     String resource)
    {
        // Uses an empty description rather than null.
        return loadIcon(baseClass, resource, "");
    }

    private static ImageIcon loadSmallIcon(Class baseClass, String resource)
    {
        // Fixed 14 by 14 pixel icon, used for the small defaults in loadIconOrDefault.
        return loadScaledIcon(baseClass, resource, 14, 14);
    }

    public static ImageIcon loadScaledIcon(Class baseClass,
                                           String resource,
                                           int dx,
                                           int dy)
    {
        // Delegates with a null description, and the scaled icon is always given a null
        // description.
        return loadScaledFrameIcon(baseClass, resource, dx, dy, null);

    }

    private static ImageIcon loadScaledFrameIcon(Class baseClass,
                                                 String resource,
                                                 int dx,
                                                 int dy,
                                                 String description)
    {
        try (final InputStream is = FileUtil.openResource(resource))
        {
            ImageIcon icon;
            if ((icon = readIcon(baseClass, is, null)) != null)
            {
                // getScaledInstance stretches the image to exactly dx by dy with smooth filtering.
                // For example, a 32 by 32 image asked for at 14, 14 becomes 14 by 14, and a
                // different aspect ratio is not preserved.
                icon.setImage(icon.getImage().getScaledInstance(dx, dy, Image.SCALE_SMOOTH));
            }

            return icon;
        } catch (IOException ex)
        {
            // A failure to open or close is logged and null is returned.
            log.error("failed to make frame icon: " + resource, ex);
        }
        return null;
    }

    public static void useSystemLookAndFeel()
            throws ClassNotFoundException,
            IllegalAccessException, InstantiationException,
            UnsupportedLookAndFeelException
    {
        final String slnfName;
        // Installs the platform look and feel; any failure propagates to the caller, and
        // components created earlier keep their old UI until they are updated.
        UIManager.setLookAndFeel(slnfName = UIManager.getSystemLookAndFeelClassName());
    }

    private static InputStream openUrlStream(String urlStr)
    {
        InputStream is = null;
        try
        {
            URL url = new URL(urlStr);
            URLConnection con = url.openConnection();
            // Both limits are 10000 milliseconds, that is 10 seconds, which bounds how long
            // connecting and each read may wait.
            con.setConnectTimeout(10000); //set the timeout in milliseconds
            con.setReadTimeout(10000); //set the timeout in milliseconds
            is = con.getInputStream();  // Throws an exception if it can't read from the remote file
        } catch (Exception encountered)
        {
            // Any failure, including a malformed URL, is logged with the URL HTML-encoded by
            // Sanitizer, and null is returned; readIcon turns that null into a null icon.
            log.error("Error occured loading resource from url: " + Sanitizer.encodeForHtml(urlStr) + " - err: " + encountered.getMessage(), encountered);
        }
        return is;
    }

    public static ImageIcon readIcon(
            Class baseClass,
            InputStream is,
            String description)
    {
        // A one-element array that holds first the scratch buffer and then the full image bytes.
        final byte imageData[][] = new byte[1][];
        // A null stream, such as one from a failed openUrlStream, gives null without logging.
        if (is == null)
        {
            return null;
        } else
        {
            // Closing the BufferedInputStream also closes the stream passed in.
            try (BufferedInputStream in = new BufferedInputStream(is))
            {
                ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
                imageData[0] = new byte[1024];
                int count;
                // Copies the stream in chunks of up to 1024 bytes until read returns -1; for
                // example, a 2500-byte image may arrive as 1024, 1024 and 452 bytes.
                while ((count = in.read(imageData[0])) > 0)
                {
                    out.write(imageData[0], 0, count);
                }
                out.flush();
                // Replaces the scratch buffer with exactly the bytes that were read.
                imageData[0] = out.toByteArray();
            } catch (IOException e)
            {
                // Read failures are logged as warnings and give null.
                log.warn(e.getMessage(),e);
                return null;
            }
            if ((imageData[0]) == null)
            {
                log.warn("no icon found for " + baseClass.getName());
                return null;
            } else if (imageData[0].length == 0)
            {
                log.warn(Sanitizer.encodeForLog(imageData[0]) + " is zero-length");
                return null;
            }
        }
        // ImageIcon decodes the bytes with the AWT toolkit; a null description is allowed.
        ImageIcon imageIcon = new ImageIcon(imageData[0]);
        imageIcon.setDescription(description);
        return imageIcon;
    }

    public static ImageIcon loadIconOrDefault(
            Class baseClass,
            String image,
            String defaultImage,
            String iconParameter,
            boolean asSmallIcon)
    {
        ImageIcon imageIcon = null;
        if (image == null)        // no URL given: use the bundled default
        {
            // Logs which parameter fell back to the default, for example "logo == null" followed
            // by a new line and "Using the default logo".
            log.info(iconParameter + " == null" + describeDefault(iconParameter, false));
            if (asSmallIcon)
            {
                // Small requests are scaled to 14 by 14; otherwise the default is read at its own
                // size.
                imageIcon = loadSmallIcon(baseClass, defaultImage);
            }
            else
            {
                try (InputStream is = FileUtil.openResource(defaultImage))
                {
                    imageIcon = readIcon(baseClass, is, null);
                } catch (IOException ex)
                {
                    log.error("failed to make frame icon: " + defaultImage, ex);
                }
            }
        } else    // load from the given URL, falling back to the default
        {
            // Fetches the URL with 10-second timeouts; a failed fetch or an empty body gives null
            // here.
            imageIcon = readIcon(baseClass, openUrlStream(image), null);
            if (imageIcon == null)
            {
                log.warn(describeParameter(iconParameter, true) + describeUrl(image, true) + describeDefault(iconParameter, true));
                // The modal warning has no parent frame and blocks until dismissed. Its text uses
                // the raw parameter and URL, while the log line above uses the HTML-encoded forms.
                JOptionPane.showMessageDialog(null, describeParameter(iconParameter, false) + describeUrl(image, false) + describeDefault(iconParameter, false), describeParameter(iconParameter, false), JOptionPane.WARNING_MESSAGE);
                // The fallback is always the 14 by 14 default, whatever asSmallIcon says.
                imageIcon = loadSmallIcon(baseClass, defaultImage);
            }
        }
        // May still be null when the default resource is also unreadable.
        return imageIcon;
    }

    private static String describeParameter(String param, boolean bForLog)
    {
        StringBuilder sb = new StringBuilder().append("Failed to load the parameter [");
        // Example: the parameter logo gives "Failed to load the parameter [logo]"; with bForLog
        // true the name is HTML-encoded first.
        return sb.append(bForLog ? Sanitizer.encodeForHtml(param) : param).append("]").toString();
    }

    private static String describeUrl(String url, boolean bForLog)
    {
        StringBuilder sb = new StringBuilder().append(" from ").append("url: [");
        // Example: the url u gives " from url: [u]", with the leading space included so it can
        // follow describeParameter.
        return sb.append(bForLog ? Sanitizer.encodeForHtml(url) : url).append("]").toString();
    }

    private static String describeDefault(String param, boolean bForLog)
    {
        StringBuilder sb = new StringBuilder().append("\nUsing the default ");
        // Starts with a new line, so the default note appears on its own line; for example, it
        // gives a new line followed by "Using the default logo".
        return sb.append(bForLog ? Sanitizer.encodeForHtml(param) : param).toString();
    }

    private static ImageIcon fourthIcon = null;

    public static ImageIcon getFourthIcon()
    {
        // Same lazy caching as the other getters, through FourthIconLoader.
        return (fourthIcon != null) ? fourthIcon :
                (fourthIcon =
                        (ImageIcon) AccessController.doPrivileged(new FourthIconLoader()));
    }
}
