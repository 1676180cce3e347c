/*
 * Table stored as a Vector of row Vectors and built one cell at a time. endRow must be called once
 * before the first addCell, because it is what opens a row. Each later endRow appends the finished
 * row, and insertRow places it at a given index instead.
 */
package app.admin;

import java.util.Vector;

public final class TableData extends Vector
{
  public TableData(int rowLength)
  {
    super();
    this.rowLength = rowLength;
  }

  /**
   * A row one cell short is padded at the end: with rowLength 3, the row a, b becomes a, b and an
   * empty cell. Then a fresh empty row is opened.
   */
  public final void endRow()
  {
    if (currentRow != null)
    {
      if (currentRow.size() < rowLength)
      {
        insertCell("", rowLength - 1);
      }

      addElement(currentRow);
      currentRow = null;
    }

    currentRow = new Vector(rowLength);
  }

  public final void addCell(String cellText)
  {
    currentRow.addElement(cellText);
  }

  private void insertCell(String cellText, int index)
  {
    int idx = index;

    while (idx > currentRow.size())
    {
      currentRow.addElement("");
    }

    currentRow.insertElementAt(cellText, index);
  }

  /**
   * Blank rows of rowLength are added until the table has row entries, and then the current row is
   * inserted at that index. Afterwards no row is open until endRow is called again.
   */
  public final void insertRow(int row)
  {
    int idx = row;

    while (idx > size())
    {
      Vector vector = new Vector(rowLength);

      while (rowLength > vector.size())
      {
        vector.addElement("");
      }

      addElement(vector);
    }

    if (currentRow.size() < rowLength)
    {
      insertCell("", rowLength - 1);
    }

    insertElementAt(currentRow, row);
    currentRow = null;
  }

  private final int rowLength;
  private Vector currentRow = null;
  private static final long serialVersionUID = (long)929045955147548067L;
}
