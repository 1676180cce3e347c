package app.admin;

/**
 * Shows a save error of the trader editor as a warning over the panel. This is a runnable so that
 * it can be invoked later, after the event that found the error has been handled.
 */
final class ErrorDialogTask implements Runnable {
    private final TraderEditorPanel tab;
    private final StringBuilder message;

    ErrorDialogTask(TraderEditorPanel tab, StringBuilder message) {
        this.tab = tab;
        this.message = message;
    }

    @Override
    public final void run() {
        // The message builder is read only when the task runs, so text appended after construction
        // still shows in the dialog.
        ModalMessageDialog messageDialog = new ModalMessageDialog(this.tab, "Save Trader Details", this.message.toString(), -1, true);
        messageDialog.show();
    }
}
