/*
 * Defines the table source a report is written from: set whether only selected rows count, fill
 * it, then read its settings map.
 */
package app.admin;

import java.util.Map;

public interface ReportSource {
	void setSelectedOnly(boolean val);
	Map getSettings();
    void fill();
}
