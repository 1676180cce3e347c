package app.admin;

import java.awt.Color;
import java.util.Map;
import java.util.Vector;

/**
 * Builds an HTML table report from the data a report source fills: the title, the text grid
 * (first row the column names) and the grids of cell foreground and background colours. Rows are
 * handed to flushBuffer as they are built.
 */
public abstract class ReportWriterBase {

    private String title;
    private TableData tableData;
    private TableData foreColors;
    private TableData backColors;

    /**
     * "#rrggbb" of a colour, as HTML and the colour grids take it.
     */
    public static String toColorString(Color color) {
        // For example, Color(255, 128, 0) gives "#ff8000". Alpha is dropped.
        return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
    }

    /**
     * A missing key leaves its field null, which the row methods read as no title, no rows or no
     * colours. A value of another type throws ClassCastException.
     */
    protected final void loadData(Map data) {
        title = (String) data.get("TITLE");
        tableData = (TableData) data.get("TABLE_DATA");
        foreColors = (TableData) data.get("CELL_FORE_COLOR");
        backColors = (TableData) data.get("CELL_BACK_COLOR");
    }

    protected final String htmlHead() {
        return "<HTML>\n<HEAD>\n<TITLE>" + text(title) + "</TITLE>\n</HEAD>";
    }

    protected final String bodyStart() {
        return "<BODY>";
    }

    protected final String tableStart() {
        return "<TABLE BORDER=\"1\" CELLSPACING=\"0\" CELLPADDING=\"2\">\n";
    }

    /**
     * A row spanning the table with the title, or nothing without a title.
     */
    protected final String titleRow() {
        // Spans the width of the column-name row: for example, 4 names give COLSPAN="4". Without a
        // grid it spans 1 column.
        final int columns = tableData == null || tableData.isEmpty() ? 1 : ((Vector) tableData.firstElement()).size();
        return title == null ? "" : "<TR><TH COLSPAN=\"" + columns + "\">" + text(title) + "</TH></TR>\n";
    }

    protected final String columnRow() {
        final StringBuilder buf = new StringBuilder();
        if (tableData != null && !tableData.isEmpty()) {
            appendRow(buf, 0, "TH");
        }
        return buf.toString();
    }

    /**
     * Every row after the column names, each handed to flushBuffer once built.
     */
    protected final void writeRows() {
        final StringBuilder buf = new StringBuilder();
        // Row 0 holds the column names, which columnRow writes.
        for (int row = 1; tableData != null && row < tableData.size(); row++) {
            appendRow(buf, row, "TD");
            // The same buffer is passed for every row. The base flushBuffer keeps it, so rows pile
            // up until a subclass empties it.
            flushBuffer(buf);
        }
    }

    /**
     * Receives the text built so far; subclasses write it out and empty the buffer.
     */
    protected void flushBuffer(StringBuilder buf) {
    }

    private void appendRow(StringBuilder buf, int row, String cellTag) {
        // The colour grids use the same row and column as the text, the name row included.
        final Vector cells = (Vector) tableData.elementAt(row);
        buf.append("<TR>");
        for (int col = 0; cells != null && col < cells.size(); col++) {
            buf.append('<').append(cellTag);
            appendColor(buf, " BGCOLOR", backColors, row, col);
            buf.append('>');
            final boolean colored = appendColor(buf, "<FONT COLOR", foreColors, row, col);
            // Each cell must be a String or null. Null shows as empty.
            buf.append(text((String) cells.elementAt(col)));
            buf.append(colored ? "</FONT>" : "").append("</").append(cellTag).append('>');
        }
        buf.append("</TR>\n");
    }

    /**
     * Adds the attribute when the grid has a colour for the cell; a FONT tag is closed here.
     */
    private static boolean appendColor(StringBuilder buf, String attribute, TableData colors, int row, int col) {
        // Missing grids, rows or cells, and colours that Checks.hasText rejects, add nothing.
        if (colors == null || row >= colors.size()) {
            return false;
        }
        final Vector cells = (Vector) colors.elementAt(row);
        final String color = cells == null || col >= cells.size() ? null : (String) cells.elementAt(col);
        if (!Checks.hasText(color)) {
            return false;
        }
        // " BGCOLOR" goes inside the open cell tag. "<FONT COLOR" is a tag of its own and gets its
        // closing ">" here. Returning true tells the caller to close FONT after the text.
        buf.append(attribute).append("=\"").append(color).append('"').append(attribute.startsWith("<") ? ">" : "");
        return true;
    }

    private static String text(String value) {
        return value == null ? "" : Sanitizer.encodeForHtml(value);
    }
}
