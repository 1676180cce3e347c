package app.admin;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Exits the Admin Tool when its window is closed. */
final class WindowCloseAdapter extends WindowAdapter {
    /** Constructor. */
    WindowCloseAdapter(final AdminTool tool) {
    }

    @Override
    public void windowClosing(final WindowEvent we) {
        // Ignores the tool passed in; always exits with code 0.
        AdminTool.exit(0);
    }
}
