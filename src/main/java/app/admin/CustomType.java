/*
 * Holds a comparable cell value together with the display settings that a table renderer and
 * editor read from it: colours, icon, font, text position, alignment, border and an emphasis flag.
 * Equality, hashing and ordering use only the value, so two cells with different styling but equal
 * values are equal and sort together.
 */
package app.admin;

import java.awt.Color;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.border.Border;

public abstract class CustomType implements Cloneable, Comparable {

    /**
     * Constructor, not emphasized.
     */
    public CustomType(final Comparable value, final Color foreground, 
                      final Color background, final int textPosition, 
                      final ImageIcon icon, final Font font, final int alignment) {
        // Delegates with emphasized set to false; the border starts null for both constructors.
        this(value, foreground, background, textPosition, icon, font, alignment, false);
    }
    
    /**
     * Constructor
     */
    public CustomType(final Comparable value, final Color foreground, 
                      final Color background, final int textPosition, 
                      final ImageIcon icon, final Font font, final int alignment, 
                      final boolean emphasized) {
        
        // The arguments are stored as given, so the instance shares the caller's Color, ImageIcon
        // and Font objects.
        this.value = value;
        this.foreground = foreground;
        this.background = background;
        this.textPosition = textPosition;
        this.icon = icon;
        this.font = font;
        this.alignment = alignment; 
        this.emphasized = emphasized; 
    }
    
    /**
     * getForeground
     * @return
     */
    public final Color getForeground() {
        return foreground;
    }
    
    /**
     * setForeground
     * @param foreground
     */
    public final void setForeground(final Color foreground) {
        this.foreground = foreground;
    }
    
    /**
     * getBackground
     * @return
     */
    public final Color getBackground() {
        return background;
    }
    
    /**
     * setBackground
     * @param background
     */
    public final void setBackground(final Color background) {
        this.background = background;
    }
    
    /**
     * getAlignment
     * @return
     */
    public final int getAlignment() {
        return alignment;
    }
    
    /**
     * setAlignment
     * @param alignment
     */
    public final void setAlignment(final int alignment) {
        this.alignment = alignment;
    }
    
    /**
     * getTextPosition
     * @return
     */
    public final int getTextPosition() {
        return textPosition;
    }
    
    /**
     * setTextPosition
     * @param textPosition
     */
    public final void setTextPosition(final int textPosition) {
        this.textPosition = textPosition;
    }
    
    /**
     * getIcon
     * @return
     */
    public final ImageIcon getIcon() {
        return icon;
    }
    
    /**
     * setIcon
     * @param icon
     */
    public final void setIcon(final ImageIcon icon) {
        this.icon = icon;
    }
    
    /**
     * getFont
     * @return
     */
    public final Font getFont() {
        return font;
    }
    
    /**
     * getText
     * @return
     */
    public final String getText() {
        // A null value shows as an empty string rather than the text "null".
        if (value != null) {
            return value.toString();
        }
        return "";
    }
    
    /**
     * setValue
     * @param value
     */
    public void setValue(final Comparable value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // The text comes first and is followed by the icon's own string form when an icon is set.
        String str = getText(); 
        if (icon == null) {
            return str;
        } else {
            return str + icon.toString();
        }
    }
    
    @Override
    public int hashCode() {
        // Delegates to the value, so the value must be non-null here; instances with equal values
        // get equal hash codes, matching equals.
        return value.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof CustomType)) {
            return false;
        }
        // Compares only the values and ignores every display setting, so instances of different
        // subclasses can be equal.
        return value.equals(((CustomType) obj).value);
    }

    @Override
    public int compareTo(final Object obj) {
        // Stays 0 when the argument is not a CustomType, so such objects sort as equal to this
        // one.
        int compareTo = 0;
        
        if (obj instanceof CustomType) {
            // Both values must be non-null and comparable with each other, or the value's
            // compareTo fails.
            compareTo = this.value.compareTo(((CustomType) obj).value);
        }
        
        return compareTo;
    }

    @Override
    public Object clone() {
        try {
            // Object.clone gives a shallow copy: the clone shares the same value, colours, icon,
            // font and border references.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
    
    /**
     * getBorder
     * @return
     */
    public final Border getBorder() {
        return border;
    }
    
    /**
     * setBorder
     * @param border
     */
    public final void setBorder(final Border border) {
        this.border = border;
    }
    
    /**
     * isEmphasized
     * @return
     */
    public final boolean isEmphasized() {
        return emphasized;
    }

    /**
     * Protected so that subclasses can read and replace the value directly; setValue is also left
     * overridable.
     */
    protected Comparable value;   
    private Color foreground;  
    private Color background;  
    private ImageIcon icon;  
    private Font font;  
    private int textPosition;  
    private int alignment;
    private Border border;
    private boolean emphasized;
}
