/*
 * Renders table cells, colouring plain values by a stripe pattern chosen by mode and painting
 * CustomType values from their own colours, font, text, icon and alignment. For each cell,
 * DefaultTableCellRenderer first sets the text and selection colours, and this class then
 * overrides them. One renderer instance is reused for every cell, so each call must reset what an
 * earlier cell changed. Foreground and background follow the same pattern: even and odd rows, a
 * checkerboard of row and column parity, or a single pair picked by the selected flag.
 */
package app.admin;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ZebraCellRenderer extends DefaultTableCellRenderer
{
    private static final long serialVersionUID = 1L;
    private Color oddForeground;
    private Color oddBackground;
    private Color evenForeground;
    private Color evenBackground;
    /**
     * A StripeMode value; anything other than CHECK or GROUP behaves as ODD_EVEN.
     */
    private int mode;
    /**
     * Picks the pair used in GROUP mode: the even colours when true, the odd colours when false.
     */
    private boolean selected = false;
    private boolean useCellValue;
    public ZebraCellRenderer(Color oddForeground,
                             Color oddBackground,
                             Color evenForeground,
                             Color evenBackground)
    {
        // The public constructor always selects ODD_EVEN row striping.
        this(StripeMode.ODD_EVEN, oddForeground, oddBackground, evenForeground, evenBackground, false);
    }

    private ZebraCellRenderer(int mode,
                              Color oddForeground,
                              Color oddBackground,
                              Color evenForeground,
                              Color evenBackground,
                              boolean useCellValue)
    {
        this.mode = mode;
        this.oddForeground = oddForeground;
        this.oddBackground = oddBackground;
        this.evenForeground = evenForeground;
        this.evenBackground = evenBackground;
        this.useCellValue = false;
    }

    @Override
    public Component getTableCellRendererComponent(
            JTable table,
            Object obj,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column)
    {
        // Sets the text from the value, plus the selection colours, font and focus border, before
        // the overrides below.
        super.getTableCellRendererComponent(table, obj, isSelected, hasFocus, row, column);
        if (!(obj instanceof CustomType))
        {
            // Clears the icon and alignment that a previously rendered CustomType cell may have
            // left on this shared component.
            this.setIcon(null);
            this.setHorizontalAlignment(LEADING);
        }
        if (obj instanceof CustomType)
        {
            if (useCellValue)
            {
                // The background comes from the stripe pattern; the font, text, icon, text
                // position and alignment come from the cell.
                CustomType cellValue = (CustomType) obj;
                JTable currentTable = table;
                CustomType cell = cellValue;
                boolean selectedState = isSelected;
                int columnIndex = column;
                int rowIndex = row;
                ZebraCellRenderer renderer = this;
                Color color = cell.getBackground();
                Color color1 = renderer.pickBackground(rowIndex, columnIndex);
                renderer.setForeground(selectedState ? currentTable.getSelectionForeground() : color);
                renderer.setBackground(selectedState ? currentTable.getSelectionBackground() : color1);
                renderer.setFont(cell.getFont());
                renderer.setText(cell.getText());
                renderer.setHorizontalTextPosition(cell.getTextPosition());
                renderer.setHorizontalAlignment(cell.getAlignment());
                renderer.setIcon(cell.getIcon());
                renderer.setOpaque(true);
            }
            else
            {
                // Uses the cell's own colours instead of the stripe pattern.
                paintCell((CustomType)obj, table, isSelected);
            }
        }
        else if (!isSelected)
        {
            // Selected plain cells skip this block and keep the table's selection colours set by
            // super.
            Color fg;
            int columnIndex = column;
            int rowIndex = row;
            ZebraCellRenderer renderer = this;
            switch (renderer.mode)
            {
                default:
                {
                    // Rows 0, 2 and 4 use the even colour; rows 1, 3 and 5 use the odd colour.
                    if (rowIndex == 0 || rowIndex % 2 == 0) fg = (renderer.evenForeground);
                    else                       fg = (renderer.oddForeground);
                    break;
                }
                case StripeMode.CHECK:
                {
                    // Checkerboard: the colour flips with both row and column parity; for example,
                    // row 3, column 2 takes oddForeground, and row 2, column 2 takes
                    // evenForeground.
                    if (rowIndex == 0 || rowIndex % 2 == 0)
                    {
                        if (columnIndex == 0 || columnIndex % 2 == 0) fg = (renderer.evenForeground);
                        else                           fg = (renderer.oddForeground);
                    }
                    else
                    {
                        if (columnIndex == 0 || columnIndex % 2 == 0) fg = (renderer.oddForeground);
                        else                           fg = (renderer.evenForeground);
                    }
                    break;
                }
                case StripeMode.GROUP:
                {
                    // GROUP ignores position and depends only on the selected field.
                    if (renderer.selected) fg = (renderer.evenForeground);
                    else              fg = (renderer.oddForeground);
                    break;
                }
            };
            super.setForeground(fg);
            // The background follows the same pattern through pickBackground, keeping the text and
            // fill colours in step.
            super.setBackground(pickBackground(row, column));
        }
        return this;
    }

    private Color pickBackground(int row, int column)
    {
        Color bg;
        switch (mode)
        {
            default:
            {
                // Example: row 4 gives evenBackground, and row 5 gives oddBackground.
                if (row == 0 || row % 2 == 0) bg = (evenBackground);
                else                       bg = (oddBackground);
                break;
            }
            case StripeMode.CHECK:
            {
                if (row == 0 || row % 2 == 0)
                {
                    if (column == 0 || column % 2 == 0) bg = (evenBackground);
                    else                        bg = (oddBackground);
                }
                else
                {
                    // Odd rows invert the column rule, so row 1, column 0 gets oddBackground.
                    if (column == 0 || column % 2 == 0) bg = (oddBackground);
                    else                        bg = (evenBackground);
                }
                break;
            }
            case StripeMode.GROUP:
            {
                if (selected) bg = (evenBackground);
                else              bg = (oddBackground);
                break;
            }
        }
        return bg;
    }

    protected final void paintCell(CustomType cellValue, JTable table, boolean isSelected)
    {
        // Selection colours override the cell's own colours when the row is selected; the font,
        // text and icon always come from the cell.
        this.setForeground(isSelected ? table.getSelectionForeground() : cellValue.getForeground());
        this.setBackground(isSelected ? table.getSelectionBackground() : cellValue.getBackground());
        this.setFont(cellValue.getFont());
        this.setText(cellValue.getText());
        this.setHorizontalTextPosition(cellValue.getTextPosition());
        this.setHorizontalAlignment(cellValue.getAlignment());
        this.setIcon(cellValue.getIcon());
        // Opaque, so the chosen background is actually painted.
        this.setOpaque(true);
    }
}
