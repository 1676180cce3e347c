/*
 * Renders any table value on one reusable label: StyledCell values bring their own colours, icon,
 * text and positions, while other values use colours set on the renderer or else the table's.
 * Selection darkens the background, and focus on an editable cell swaps in the look-and-feel focus
 * colours. The overridden colour setters record explicit colours in fields, while painting calls
 * super's setters so per-cell colours never overwrite those fields.
 */
package app.admin;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * This allows displaying a cell with a specified color.
 *
 * {@link StyledCell} values supply their own colors, text, icon and alignment;
 * other values use the renderer's or the table's colors. Selected cells are
 * shown darkened.
 */
public class StyledCellRenderer extends JLabel implements Serializable, TableCellRenderer {
    private static final long serialVersionUID = 2674191331615718471L;
    private static Border emptyBorder;
    private Color foreground;
    private Color background;

    public StyledCellRenderer() {
        // 0 is SwingConstants.CENTER; the 1-pixel vertical and 2-pixel horizontal empty border is
        // also what unfocused cells get back.
        this.setHorizontalAlignment(0);
        emptyBorder = new EmptyBorder(1, 2, 1, 2);
        this.setOpaque(true);
        this.setBorder(emptyBorder);
    }

    @Override
    public void setForeground(Color color) {
        super.setForeground(color);
        this.foreground = color;
    }

    @Override
    public void setBackground(Color color) {
        super.setBackground(color);
        this.background = color;
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // Clearing both stored colours after a look-and-feel change makes plain values follow the
        // table's colours again.
        this.setForeground(null);
        this.setBackground(null);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Color bg;
        if (value instanceof StyledCell) {
            super.setForeground(((StyledCell)value).getForeground());
            bg = ((StyledCell)value).getBackground();
            super.setBackground(isSelected ? StyledCellRenderer.darken(bg) : bg);
        } else {
            super.setForeground(this.foreground != null ? this.foreground : table.getForeground());
            bg = this.background != null ? this.background : table.getBackground();
            super.setBackground(isSelected ? StyledCellRenderer.darken(bg) : bg);
        }
        // Focus handling runs after the colour step so the look-and-feel focus colours win for
        // editable cells.
        this.setFont(table.getFont());
        if (hasFocus) {
            this.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
            if (table.isCellEditable(row, column)) {
                super.setForeground(UIManager.getColor("Table.focusCellForeground"));
                super.setBackground(UIManager.getColor("Table.focusCellBackground"));
            }
        } else {
            this.setBorder(emptyBorder);
        }
    	Object value2 = value;
        if (value2 instanceof StyledCell) {
            StyledCell sc = (StyledCell)value;
            this.setIcon(sc.getIcon());
            this.setText(sc.getText());
            // StyledCell's constructors hand their horizontal alignment to CustomType's textPosition
            // and their text position to CustomType's alignment.
            this.setHorizontalAlignment(sc.getTextPosition());
            this.setHorizontalTextPosition(sc.getAlignment());
        } else {
            this.setIcon(null);
            this.setText(value2 == null ? "" : value2.toString());
            // Plain values are centred with the text on the left of any icon, and null shows as an
            // empty cell.
            this.setHorizontalAlignment(0);
            this.setHorizontalTextPosition(2);
        }
        return this;
    }

    /**
     * Scales each channel by 0.7 and truncates, treating null as white: (200,100,50) becomes
     * (140,70,35), and white becomes (178,178,178).
     */
    private static Color darken(Color color) {
        Color c = color;
        if (c == null) {
            c = Color.WHITE;
        }
        return new Color(Math.max((int)((double)c.getRed() * 0.7), 0), Math.max((int)((double)c.getGreen() * 0.7), 0), Math.max((int)((double)c.getBlue() * 0.7), 0));
    }
}
