/*
 * Builds a complete HTML table report inside the constructor. It fills the source, loads its
 * settings into the base class and writes the head, title row, column row and data rows. The
 * output stream is closed before the constructor returns.
 */
package app.admin;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Map;

public final class HtmlTableReport extends ReportWriterBase
{
  public HtmlTableReport(OutputStream stream, ReportSource reportSource)
  {
    final Map data;

    // fill() must run before getSettings() so the map holds the report's data.
    reportSource.fill();
    data = reportSource.getSettings();
    loadData(data);
    // The writer has to exist before writeRows runs, because that call goes through flushBuffer,
    // which writes to it.
    writer = new PrintWriter(stream);
    writer.println(htmlHead());
    writer.println(bodyStart());
    writer.print(tableStart());
    writer.print(titleRow());
    writer.print(columnRow());
    writeRows();
    writer.print("</TABLE>\n</BODY>\n</HTML>");
    writer.flush();
    writer.close();
  }

  @Override
  protected final void flushBuffer(StringBuilder buf)
  {
    super.flushBuffer(buf);
    writer.println(buf);
    writer.flush();
    // The buffer is cleared after writing so the next flush does not repeat rows already written.
    buf.delete(0, buf.length());
  }

  private PrintWriter writer;
}
