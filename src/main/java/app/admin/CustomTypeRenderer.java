package app.admin;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * One label is reused for every cell, so every call resets the icon, font, text, alignment,
 * colours and border.
 */
public class CustomTypeRenderer extends JLabel implements TableCellRenderer {
    private static final long serialVersionUID = -7151023435151943096L;

    /**
     * Constructor
     */
    public CustomTypeRenderer() {
        this(false);        
    } 

    /**
     * Constructor
     * @param focusHighlightOnly
     */
    private CustomTypeRenderer(final boolean focusHighlightOnly) {
        this.focusHighlightOnly = false;
        this.setBorder(defaultBorder);
        this.setOpaque(true);
    } 
 
    /** 
     * @see javax.swing.JLabel#setForeground(java.awt.Color)
     * 
     * Stores the foreground color to determine whether the default
     * has been set externally
     * 
     * @param color 
     *          The foreground <code>Color</code> 
     */ 
    @Override
    public void setForeground(final Color color) {
        super.setForeground(color);
        // Records a colour set from outside. The render method calls super.setForeground, so
        // per-cell colours never overwrite this default.
        this.assignedForeground = color;
    }
    
    /** 
     * @see javax.swing.JLabel#setBackground(java.awt.Color)
     * 
     * Stores the background color to determine whether the default
     * has been set externally
     * 
     * @param color 
     *          The background <code>Color</code> 
     */ 
    @Override
    public void setBackground(final Color color) {
        super.setBackground(color);
        // Same as setForeground: it keeps the externally set background for cells that are not a
        // CustomType.
        this.assignedBackground = color;
    }
    
    /**
     * Prepare to draw required contents of the table.
     * see javax.swing.table.TableCellRenderer#
     * getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, 
     *           boolean, boolean, int, int)
     * 
     * @param table 
     *      The table into which we are drawing.
     * @param value 
     *      The object to be rendered.
     * @param isSelected 
     *      Is this cell selected?
     * @param hasFocus 
     *      Does this cell have focus?
     * @param row 
     *      The cell's row.
     * @param column 
     *      The cell's column.
     */
    @Override
    public Component getTableCellRendererComponent(final JTable table, 
            final Object value, final boolean isSelected,
            final boolean hasFocus, final int row, final int column) {

        // Derive colour attributes, which may be over-ridden below
        super.setForeground(isSelected ? table.getSelectionForeground() 
                : value instanceof CustomType 
                ? ((CustomType)value).getForeground()
                : this.assignedForeground != null ? 
                        this.assignedForeground : table.getForeground());            
        
        // Colour precedence for both foreground and background: selection colour, then the
        // CustomType's own colour, then the assigned default, then the table's colour.
        super.setBackground(isSelected ? table.getSelectionBackground() 
                : value instanceof CustomType 
                ? ((CustomType)value).getBackground()
                : this.assignedBackground != null ? 
                        this.assignedBackground : table.getBackground());

        // A border on the CustomType replaces the focus border. The focus border is used only when
        // focusHighlightOnly is set and the cell has focus.
        if (value instanceof CustomType && ((CustomType)value).getBorder() != null && 
            !(this.focusHighlightOnly && hasFocus)) {
            this.setBorder(((CustomType)value).getBorder());
        } else {
            if (hasFocus) {
                // Focused cell: use the focus border and, for editable
                // cells, the focus colours.
                this.setBorder(UIManager.getBorder(
                                    "Table.focusCellHighlightBorder"));
                // Only editable focused cells get the focus colours, which override even the
                // selection colours.
                if (table.isCellEditable(row, column)) {
                    super.setForeground(
                        UIManager.getColor(
                                "Table.focusCellForeground"));
                    super.setBackground(
                        UIManager.getColor(
                                "Table.focusCellBackground"));
                }
            } else {
                // No focus, so only the margin is required.
                this.setBorder(defaultBorder);
            }
        }
        
        // A CustomType supplies all display attributes.
        if (value instanceof CustomType) {
            this.setIcon(((CustomType)value).getIcon());
            this.setFont(((CustomType)value).getFont());
            this.setText(((CustomType)value).getText());
            this.setHorizontalAlignment(((CustomType)value).getAlignment());
            this.setHorizontalTextPosition(((CustomType)value).getTextPosition());
        } else {
            // Other values get defaults: no icon, no font of their own, centred, and an empty
            // string for null.
            this.setIcon(null);
            this.setFont(null);
            this.setText(value == null ? 
                    "" : value.toString());
            this.setHorizontalAlignment(SwingConstants.CENTER);
            this.setHorizontalTextPosition(SwingConstants.LEFT);
        }

        return this;
    }

    /**
     * Gives default (user settings) foreground 
     * colour, if assigned.
     */
    private Color assignedForeground;
    
    /**
     * Gives default (user settings) background 
     * colour, if assigned.
     */
    private Color assignedBackground;
   
    /**
     * The 'normal' border, margin only.
     */
    private Border defaultBorder = new EmptyBorder(1, 1, 1, 1);
    
    private final boolean focusHighlightOnly;
}
