/*
 * Collects a report table as three parallel grids, each sized to the column count given at
 * construction: cell text, foreground colour strings and background colour strings. It also holds
 * a title and formatting options. For each row, a subclass calls clear, adds cells with addHeader,
 * addForeColor and addBackColor, then calls startRow. getSettings bundles the options and all
 * three grids into one attributes table for the report writers.
 */
package app.admin;

import com.obvevex.ostp.clientserver.i18n.MessagesDatabase;

import java.util.Hashtable;
import java.util.Map;

public abstract class AbstractTableFormatter implements ReportSource {

    static {
        String[] columnNames = {"Order", "Contract", "BS", "Volume", "Price", "Strike", "Trader", "Acc", "Broker", "Time", MessagesDatabase.MSG_1000626.getText(), "Status", "Fill Special"};
    }

    /**
     * Holds the title as soon as setTitle is called; the options and the three grids are added
     * only when getSettings runs.
     */
    private final Hashtable attributes = new Hashtable();
    private final Hashtable formattingOptions = new Hashtable();
    /**
     * clear and startRow act on all three grids together so their rows stay at the same positions;
     * only the add methods touch a single grid.
     */
    private TableData tableData, foreColors, backColors;
    protected boolean selectedOnly;

    public AbstractTableFormatter(int colCount) {
        tableData = new TableData(colCount);
        foreColors = new TableData(colCount);
        backColors = new TableData(colCount);
    }

    public final void clear() {
        tableData.endRow();
        foreColors.endRow();
        backColors.endRow();
    }

    public void addHeader(String s) {
        tableData.addCell(s);
    }

    public final void addForeColor(String hexVal) {
        foreColors.addCell(hexVal);
    }

    public final void addBackColor(String hexVal) {
        backColors.addCell(hexVal);
    }

    public final void startRow(int rowNum) {
        tableData.insertRow(rowNum);
        foreColors.insertRow(rowNum);
        backColors.insertRow(rowNum);
    }

    /**
     * Returns the live attributes table, not a copy, so a later setTitle changes what an earlier
     * caller already holds.
     */
    public final Map getSettings() {
        attributes.put("FORMATTING_OPTIONS", formattingOptions);

        attributes.put("TABLE_DATA", tableData);

        attributes.put("CELL_FORE_COLOR", foreColors);

        attributes.put("CELL_BACK_COLOR", backColors);

        return attributes;
    }

    public final void setTitle(String title) {
        attributes.put("TITLE", title);
    }

    public final void setBorderWidth(int borderWidth) {
        // The border width is boxed as an Integer, while font and font size are stored as strings.
        formattingOptions.put("border_width", new Integer(borderWidth));
    }

    public final void setFont(String fontFaceName) {
        formattingOptions.put("font", fontFaceName);
    }

    public final void setFontSize(String size) {
        formattingOptions.put("fontsize", size);
    }

    /**
     * Read by subclasses while filling, to decide between all rows and selected rows only.
     */
    public final void setSelectedOnly(boolean val) {
        selectedOnly = val;
    }

}
