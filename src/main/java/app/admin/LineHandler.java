/*
 * Receives each line LineReader keeps, with its one-based number and trimmed text.
 */
package app.admin;

public interface LineHandler
{
    void onLine(int number, String line);
}
