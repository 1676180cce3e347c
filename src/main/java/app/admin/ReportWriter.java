/*
 * Writes a report as comma-separated text while the constructor runs. After fill(), it reads
 * TITLE, REPORTDATE, TABLE_DATA and PAGENUM from the settings map. It then prints the date, page
 * and title lines, followed by row 0 of the table as the header and the remaining rows as data.
 * The writer is flushed per row but never closed here, so the stream stays open.
 */
package app.admin;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

public final class ReportWriter
{
  public ReportWriter(OutputStream stream, ReportSource reportSource)
  {
    final Map data;

    reportSource.fill();
    data = reportSource.getSettings();
    writer = new PrintWriter(stream);
    title = (String)data.get("TITLE");
    reportDate = (Date)data.get("REPORTDATE");
    tableData = (TableData)data.get("TABLE_DATA");

    // A missing PAGENUM becomes -1, which suppresses the page line; 0 and above are printed.
    Integer pageNumberInteger = (Integer)data.get("PAGENUM");

    if (pageNumberInteger != null)
    {
      pageNumber = pageNumberInteger;
    }
    else
    {
      pageNumber = -1;
    }

    writer.println("");

    if (reportDate != null)
    {
      writer.print("Date: ");
      // Uses the medium date style of the default locale.
      writer.print(DateFormat.getDateInstance(DateFormat.MEDIUM).format(reportDate));
      writer.println("");
    }

    if (pageNumber >= 0)
    {
      writer.print("Page: ");
      writer.print(pageNumber);
    }

    if (title != null)
    {
      writer.println(title);
    }

    writer.println("");
    writer.println("");
    printHeader();
    writer.println("");
    printRows();
  }

  /**
   * Every cell is followed by a comma, the last one included, and blank cells are written as
   * empty. For example, the row a, an empty cell, b prints a,,b, and each row is flushed once it
   * is written.
   */
  private void printRows()
  {
    String value = new String();

    if (tableData != null && !tableData.isEmpty())
    {
      // start with 1 since the first row is a header
      for (int i = 1; i < tableData.size(); i ++)
      {
        Vector vector = (Vector)tableData.elementAt(i);

        if (vector != null && !vector.isEmpty())
        {
          for (int idx = 0; idx < vector.size();idx++)
          {
            if (Checks.hasText((String)vector.elementAt(idx)))
            {
              value = (String)vector.elementAt(idx);
            }
            else
            {
              value = "";
            }

            writer.print(value);
            writer.print(",");
          }

          writer.println("");
          writer.flush();
        }
      }
    }
  }

  /**
   * Separates cells with commas only between them and ends with a newline after the last cell, so
   * Name, Qty prints Name,Qty.
   */
  private void printHeader()
  {
    Vector vector = null;
    String value = null;
    boolean isLast = false;

    if (tableData != null && !tableData.isEmpty())
    {
      vector = (Vector)tableData.firstElement();
    }

    if (vector != null)
    {
      for (int i = 0; i < vector.size();i++)
      {
        value = (String)vector.elementAt(i);
        isLast = (i == vector.size() - 1);
        writer.print(value);

        if (!isLast)
        {
          writer.print(',');
        }
        else
        {
          writer.println("");
        }
      }
    }
  }

  private PrintWriter writer;
  private String title;
  private Date reportDate;
  private int pageNumber;
  private TableData tableData;
}
