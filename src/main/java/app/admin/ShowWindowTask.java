package app.admin;

/** The Task for showing the Admin Tool window. */
final class ShowWindowTask implements Runnable {
    /** Constructor. */
    ShowWindowTask(final AdminTool tool) {
    }

    @Override
    public void run() {
        // Uses the static instance, not the tool passed to the constructor.
        AdminTool.instance.setVisible(true);
    }
}
